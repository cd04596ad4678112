/*
 * Two-argument callback that takes a Composer and change flags and draws one of three UI pieces: a
 * channel card, the onboarding avatar chooser or a search filter chip. The constructor used
 * decides which one by fixing caseId. The shared payload and callback fields hold different types
 * per case, and invoke casts them back by caseId. The numeric second argument is cast but its
 * value is not used; fixed flags are passed on instead.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;

import app.onboarding2.OnboardingScreens;
import app.slots.ComposeHelpers;
import app.slots.Composer;
import app.ui.search.SearchComponentsKt;
import core.Unit;
import functions.Action;
import functions.Function1;
import functions.Function2;
import modifiers.Modifier;

public final class ChannelAction implements Function2 {
    /**
     * Branch selector for invoke: 0 comes from the Channel constructor, 1 from the int-first
     * constructor and 2 from the String-first constructor.
     */
    public final int caseId;
    public final Object callback;
    public final Action action;
    public final int id;
    public final boolean enabled;

    /**
     * Holds a Channel for case 0 and a String for cases 1 and 2. A payload that does not match
     * caseId fails with ClassCastException in invoke.
     */
    public final Object payload;


    public ChannelAction(Channel obj, int i, boolean z, Action appendListLoadStateFooter, Modifier obj2, int i2) {
        caseId = 0;
        this.payload = obj;
        this.id = i;
        this.enabled = z;
        this.action = appendListLoadStateFooter;
        this.callback = obj2;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The casts in each branch depend on the constructor that set caseId. Any value other than
        // 0 or 1 falls through to the filter chip.
        switch(caseId) {
            case 0 :
                Channel channel = (Channel) this.payload;
                Modifier modifier = (Modifier) this.callback;
                Composer channelItem  = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = ComposeHelpers.changedFlags(1);
                ChannelItems.ChannelCard(channel, this.id, this.enabled, this.action, modifier, channelItem, changed);
                break;
            case 1:
                String programme = (String) this.payload;
                Function1 function1 = (Function1) this.callback;
                Composer onboardingScreensKt = (Composer) obj;
                ((Number) obj2).intValue();
                int changed3 = ComposeHelpers.changedFlags(3457);
                OnboardingScreens.ChooseAvatarScreen(this.id, programme, function1, this.action, this.enabled, onboardingScreensKt, changed3);
                break;
            default:
                String str = (String) this.payload;
                Modifier modifier22 = (Modifier) this.callback;
                Composer channelAction = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = ComposeHelpers.changedFlags(1);
                SearchComponentsKt.FilterChip(str, this.enabled, this.action, modifier22, channelAction, changed2, this.id);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Filter chip form: id is taken from the last parameter i2, and i is not stored.
     */
    public ChannelAction(String str, boolean z, Action appendListLoadStateFooter, Modifier modifier, int i, int i2) {
        caseId = 2;
        this.payload = str;
        this.enabled = z;
        this.action = appendListLoadStateFooter;
        this.callback = modifier;
        this.id = i2;
    }


    /**
     * Avatar chooser form: the callback slot holds a Function1 rather than a Modifier.
     */
    public ChannelAction(int i, String str, Function1 function1, Action appendListLoadStateFooter, boolean z, int i2) {
        caseId = 1;
        this.id = i;
        this.payload = str;
        this.callback = function1;
        this.action = appendListLoadStateFooter;
        this.enabled = z;
    }
}
