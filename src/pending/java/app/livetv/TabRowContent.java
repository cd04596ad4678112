/*
 * Supplies the body of a three-argument composable lambda, chosen by variant, around one shared
 * int state. Variant 0 draws two tabs whose selection follows that state and whose click actions
 * are FocusSelector instances kept in composer slots. Any other variant draws a "Subtitle Size"
 * settings section whose content is built from the same state.
 */
package app.livetv;

import androidx.tv.material3.TabKt;
import androidx.tv.material3.TabRowScope;
import app.home3.ProfileComposablesKt;
import app.ui.FocusSelector;
import he.Function0;
import he.Function3;
import sd.Unit;
import w0.Composer;
import w0.ComposerImpl;

public final class TabRowContent implements Function3 {
    // Selects which of the merged content bodies runs.
    public final int variant;
    public final w0.y0_2 selectedTab;

    public TabRowContent(w0.y0_2 selectedTab, int i) {
        this.variant = i;
        this.selectedTab = selectedTab;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z;
        switch (this.variant) {
            case 0:
                TabRowScope Tab = (TabRowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                w0.y0_2 mutableIntState = this.selectedTab;
                w0.e1_2 intState = (w0.e1_2) mutableIntState;
                // The first tab is selected only when the state reads 0 through g, and the second
                // only when it reads 1, so any other value leaves both unselected.
                if (intState.g() == 0) {
                    z = true;
                } else {
                    z = false;
                }
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When the slot read equals the w0.k_2.a sentinel, a new FocusSelector is created
                // and written back through j0; otherwise the instance already in the slot is
                // reused.
                Object nextSlotForCache = composerImpl.M();
                if (nextSlotForCache == w0.k_2.a) {
                    nextSlotForCache = new FocusSelector(mutableIntState, 2);
                    composerImpl.j0(nextSlotForCache);
                }
                Function0 clickAction = (Function0) nextSlotForCache;
                e1.g_2 composableLambdaImpl = ChannelComposables.firstTabContent;
                // Keeps bits 1 to 3 of the incoming flags and adds fixed bits, and both tabs use
                // the same value. For example, an incoming 6 gives 0x6000186.
                final int i = (intValue & 0xe) | 0x6000180;
                TabKt.Tab(Tab, z, clickAction, null, null, false, null, null, composableLambdaImpl, composerImpl, i, 124);
                boolean z3 = true;
                if (intState.g() != 1) {
                    z3 = false;
                }
                Object nextSlotForCache2 = composerImpl.M();
                if (nextSlotForCache2 == w0.k_2.a) {
                    // The second selector is built with 3 where the first used 2, so the two tabs
                    // get different click actions over the same state.
                    nextSlotForCache2 = new FocusSelector(mutableIntState, 3);
                    composerImpl.j0(nextSlotForCache2);
                }
                TabKt.Tab(Tab, z3, (Function0) nextSlotForCache2, null, null, false, null, null, ChannelComposables.secondTabContent, composerImpl, i, 124);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Number) obj3).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                // For example, incoming flags of 16 give a false second argument, and the branch
                // calls S instead of drawing the section.
                if (composerImpl2.P(intValue2 & 1, (intValue2 & 17) != 16)) {
                    ProfileComposablesKt.SettingsSection("Subtitle Size", e1.h_2.c(-601067977, new androidx.media3.ui.compose.state.a_2(this.selectedTab, 22), composerImpl2), composerImpl2, 54);
                } else {
                    composerImpl2.S();
                }
                return Unit.INSTANCE;
        }
    }
}
