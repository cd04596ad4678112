/*
 * Fills a lazy list in display order. It adds fixed header slots, then the profiles and the pinned
 * list as keyed item runs, and a placeholder when both are empty. After those come a column of
 * rows, including both EpgUpdateButton modes and two state-backed tiles. It ends with the subtitle
 * and error rows, plus a fallback slot when neither is present. pinned and errorMessage are read
 * from state during this call, so the content follows their current values.
 */
package app.playlist.ui;

import app.analytics.PosthogSurveyMapper;
import app.compose.ComposableLambda;
import app.compose.lazy.ComposeScope;
import epg.ChannelItemsLambda;
import app.epg2.ChannelHubViewModel;
import app.home3.TextRowContent;
import app.slots.BooleanState;
import app.slots.ItemKeyFunction;
import app.slots.SettableValue;
import app.ui.channels.DialListContent;
import app.ui.channels.ListItemGetter;
import app.ui.channels.ProfileContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class ProfileSectionsContent implements Function1 {
    public final List profiles;
    public final String subtitle;
    public final BooleanState favorites;
    public final BooleanState recents;
    public final SettableValue sortOrder;
    public final BooleanState filter;
    public final BooleanState pinned;
    public final ChannelHubViewModel viewModel;
    public final boolean showHeader;
    public final BooleanState timeout;
    public final SettableValue labels;
    public final BooleanState errorMessage;

    /**
     * The SettableValue arguments are stored in BooleanState fields, which compiles only because
     * SettableValue is assignable to BooleanState.
     */
    public ProfileSectionsContent(List profiles, String subtitle, SettableValue favorites, SettableValue recents, SettableValue sortOrder, SettableValue filter, SettableValue pinned, ChannelHubViewModel viewModel, boolean showHeader, SettableValue timeout, SettableValue labels, SettableValue errorMessage) {
        this.profiles = profiles;
        this.subtitle = subtitle;
        this.favorites = favorites;
        this.recents = recents;
        this.sortOrder = sortOrder;
        this.filter = filter;
        this.pinned = pinned;
        this.viewModel = viewModel;
        this.showHeader = showHeader;
        this.timeout = timeout;
        this.labels = labels;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        ComposeScope composeScope = (ComposeScope) obj;
        composeScope.getClass();
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot4, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.headerSlot, 3);
        if (!this.profiles.isEmpty()) {
            // The key function, item getter and item content all get the same profiles list, so
            // index i refers to the same entry in each.
            composeScope.items(this.profiles.size(), new ItemKeyFunction(new PosthogSurveyMapper(21), this.profiles, 4), new ListItemGetter(this.profiles, 15), new ComposableLambda(-632812321, new ChannelItemsLambda(this.profiles, this.favorites, this.recents, this.sortOrder, this.filter), true));
        }
        if (!((List) this.pinned.getValue()).isEmpty()) {
            // The pinned value read here supplies both the count and the list handed to the item
            // lambdas, keeping them in step.
            List list = (List) this.pinned.getValue();
            composeScope.items(list.size(), new ItemKeyFunction(new PosthogSurveyMapper(22), list, 5), new ListItemGetter(list, 16), new ComposableLambda(-632812321, new DialListContent(list, this.viewModel, this.favorites, this.recents, this.sortOrder, this.filter), true));
        }
        // The placeholder appears only when both runs are empty; for example, no profiles and one
        // pinned entry shows that entry and no placeholder.
        if (((List) this.pinned.getValue()).isEmpty() && this.profiles.isEmpty()) {
            ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot15, 3);
        }
        boolean z = this.showHeader;
        // showHeader becomes the button's updating flag. This constructor order selects the
        // settings-section mode, and the one further down selects the update-button mode.
        ComposeScope.item(composeScope, null, new ComposableLambda(-1729682778, new EpgUpdateButton(this.viewModel, z), true), 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot16, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.iconSlot, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot6, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.borderRole, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot8, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.defaultTextStyle, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot10, 3);
        ComposeScope.item(composeScope, null, new ComposableLambda(-900019323, new EpgUpdateButton(z, this.viewModel), true), 3);
        // The timeout state and the error state further down both go through TileContent, told
        // apart by the last argument (1 here, 0 there).
        ComposeScope.item(composeScope, null, new ComposableLambda(-1883012700, new TileContent(this.timeout, 1), true), 3);
        ComposeScope.item(composeScope, null, new ComposableLambda(1428961219, new ProfileContent(this.labels, 3), true), 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot11, 3);
        ComposeScope.item(composeScope, null, AboutScreenKt.aboutScreenTag, 3);
        if (this.subtitle != null) {
            ComposeScope.item(composeScope, null, new ComposableLambda(-252738678, new TextRowContent(this.subtitle, 1), true), 3);
        }
        // Any non-null string, even an empty one, adds the error tile.
        if (((String) this.errorMessage.getValue()) != null) {
            ComposeScope.item(composeScope, null, new ComposableLambda(-1235732055, new TileContent(this.errorMessage, 0), true), 3);
        }
        // For example, a null subtitle with error text shows only the error tile; the fallback
        // needs both to be null.
        if (this.subtitle == null && ((String) this.errorMessage.getValue()) == null) {
            ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot13, 3);
        }
        return Unit.INSTANCE;
    }
}
