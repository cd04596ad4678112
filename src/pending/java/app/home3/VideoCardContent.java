/*
 * Composable content that draws an ActionSurface for a home section, using the captured click
 * action and the section's channel count. Mode 0 passes zero sizes together with the flag value
 * 58. Every other mode passes a 132 width and a height in 16:9 proportion. Both branches skip the
 * group when the composer reports nothing to do.
 */
package app.home3;

import app.media2.HomeSection;
import app.slots.Composer;
import app.slots.ComposerImpl;
import app.ui.channels.ChannelCardComponents;
import functions.Action;
import functions.ComposableFunction;
import lazy.BoxScope;
import runtime.Unit;

public final class VideoCardContent implements ComposableFunction {
    /**
     * Only 0 is distinguished; any other value selects the fixed-size card.
     */
    public final int mode;
    public final Action onClick;
    public final HomeSection section;

    public VideoCardContent(Action onClick, HomeSection homeSection, int mode) {
        this.mode = mode;
        this.onClick = onClick;
        this.section = homeSection;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.mode) {
            case 0:
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int changed = ((Integer) obj3).intValue();
                boxScope.getClass();
                // Skipping is possible only when the masked flags equal 16, meaning the tracked
                // bit is set and the force bit 1 is clear.
                if (((ComposerImpl) composer).shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Read on each composition, so the surface shows the section's current count.
                    int channelCount = this.section.channelCount;
                    ChannelCardComponents.ActionSurface(this.onClick, null, channelCount, 0.0f, 0.0f, null, (ComposerImpl) composer, 0, 58);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                BoxScope boxScope2 = (BoxScope) obj;
                Composer composer2 = (Composer) obj2;
                int changed2 = ((Integer) obj3).intValue();
                boxScope2.getClass();
                if (((ComposerImpl) composer2).shouldExecute(changed2 & 1, (changed2 & 17) != 16)) {
                    int channelCount2 = this.section.channelCount;
                    // A width of 132 gives a height of 132 × 9 / 16 = 74.25.
                    float f = 132;
                    // 16:9 card
                    ChannelCardComponents.ActionSurface(this.onClick, null, channelCount2, f, (f * 9) / 16.0f, null, (ComposerImpl) composer2, 27648, 34);
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
