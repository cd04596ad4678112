/*
 * Renders one of four cards or tabs as a two-argument composable lambda, chosen by variant.
 * Variant 0 draws ChannelsScreenKt.CategoryCard, 1 draws ChannelsScreenKt.CategoryTab, 2 draws
 * PlaylistItemKt.PlaylistItemSurface, and any other value draws DonateScreen.ProfileCard. The
 * subject and argument fields are untyped and cast per branch, so their contents must match the
 * variant. Every branch returns Unit.
 */
package app.livetv;

import app.home3.DonateScreen;
import app.home3.PlaylistItemKt;
import app.home3.ProfileItem;
import app.home3.PlaylistItem;
import he.Function0;
import he.Function1;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;

public final class EpgSectionContent implements Function2 {
    // Selects which of the merged content bodies runs.
    public final int variant;
    /**
     * Holds a String for variants 0 and 1, a PlaylistItem for 2, and a Function1 visibility
     * callback for 3.
     */
    public final Object subject;
    /**
     * Holds a Modifier for variant 0, a click action for 1, a focus requester for 2, and a
     * ProfileItem for 3.
     */
    public final Object argument;
    public final Function0 primaryAction;
    public final boolean selected;
    public final Function0 secondaryAction;

    /**
     * This profile form is always variant 3, and ProfileCard receives the primary action before
     * the selected flag, unlike the other branches.
     */
    public EpgSectionContent(Function1 onVisibilityChange, ProfileItem item, Function0 primaryAction, boolean selected, Function0 secondaryAction, int i) {
        this.variant = 3;
        this.subject = onVisibilityChange;
        this.argument = item;
        this.primaryAction = primaryAction;
        this.selected = selected;
        this.secondaryAction = secondaryAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                String str = (String) this.subject;
                Modifier modifier = (Modifier) this.argument;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = w0.v_2.G(1);
                // Each branch derives its flags from its own constant through w0.v_2.G, and the
                // incoming int is only read.
                ChannelsScreenKt.CategoryCard(str, this.selected, this.primaryAction, this.secondaryAction, modifier, composer, updateChangedFlags);
                break;
            case 1:
                String str2 = (String) this.subject;
                Function0 clickAction = (Function0) this.argument;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = w0.v_2.G(24577);
                ChannelsScreenKt.CategoryTab(str2, this.selected, this.primaryAction, this.secondaryAction, clickAction, composer2, updateChangedFlags2);
                break;
            case 2:
                PlaylistItem playlistItem = (PlaylistItem) this.subject;
                n1.r_2 focusRequester = (n1.r_2) this.argument;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = w0.v_2.G(1);
                PlaylistItemKt.PlaylistItemSurface(playlistItem, this.selected, this.primaryAction, this.secondaryAction, focusRequester, composer3, updateChangedFlags3);
                break;
            default:
                Function1 onVisibilityChange = (Function1) this.subject;
                ProfileItem item = (ProfileItem) this.argument;
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags4 = w0.v_2.G(24967);
                DonateScreen.ProfileCard(onVisibilityChange, item, this.primaryAction, this.selected, this.secondaryAction, composer4, updateChangedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General form for variants 0 to 2; a variant of 3 or more falls to the profile branch and
     * then expects a Function1 and a ProfileItem.
     */
    public EpgSectionContent(Object obj, boolean z, Function0 action, Function0 action2, Object obj2, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.selected = z;
        this.primaryAction = action;
        this.secondaryAction = action2;
        this.argument = obj2;
    }
}
