/*
 * Fills a lazy list with a fixed header and then one of three bodies. While loading, it shows one
 * loading slot. Otherwise, when editable or hasItems is set, it shows one keyed
 * PlaylistItemContent2 row per entry and then a TvScreenContent row wired to onAdd; if neither is
 * set, it shows a single ScreenComposables row wired to onAdd. A ComposeLambda row with onSelect
 * and onDelete is appended whenever items is non-empty, regardless of loading.
 */
package app.playlist.ui;

import app.analytics.PosthogSurveyMapper;
import app.compose.ComposableLambda;
import app.compose.lazy.ComposeScope;
import app.epg2.ChannelHubViewModel;
import app.home3.ScreenComposables;
import app.slots.BooleanState;
import app.slots.ItemKeyFunction;
import app.slots.SettableValue;
import app.di.TvScreenContent;
import app.ui.channels.ComposeLambda;
import app.ui.channels.ListItemGetter;
import app.ui.input.ViewModelJob;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class SettingsContent implements Function1 {
    public final boolean loading;
    public final boolean editable;
    public final boolean hasItems;
    public final List items;
    public final Function0 onAdd;
    public final Function1 onSelect;
    public final ChannelHubViewModel repository;
    public final SettableValue draft;
    public final BooleanState query;
    public final SettableValue selected;
    public final SettableValue active;
    public final SettableValue pending;
    public final SettableValue saved;
    public final ViewModelJob config;
    public final SettableValue onDelete;

    /**
     * The parameter named booleanState is a SettableValue and is stored as the query field.
     */
    public SettingsContent(boolean z, boolean z2, boolean z3, List list, Function0 action, Function1 function1, ChannelHubViewModel channelHubViewModel, SettableValue settableValue, SettableValue booleanState, SettableValue settableValue2, SettableValue settableValue3, SettableValue settableValue4, SettableValue settableValue5, ViewModelJob viewModelJob, SettableValue settableValue6) {
        this.loading = z;
        this.editable = z2;
        this.hasItems = z3;
        this.items = list;
        this.onAdd = action;
        this.onSelect = function1;
        this.repository = channelHubViewModel;
        this.draft = settableValue;
        this.query = booleanState;
        this.selected = settableValue2;
        this.active = settableValue3;
        this.pending = settableValue4;
        this.saved = settableValue5;
        this.config = viewModelJob;
        this.onDelete = settableValue6;
    }

    @Override
    public final Object invoke(Object obj) {
        ComposeScope composeScope = (ComposeScope) obj;
        composeScope.getClass();
        ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot20b, 3);
        if (this.loading) {
            ComposeScope.item(composeScope, null, AboutScreenKt.lambdaSlot21b, 3);
        } else {
            boolean z = this.editable;
            Function0 action = this.onAdd;
            // The branch depends on the flags, not the list. For example, editable true with an
            // empty list gives zero item rows plus the TvScreenContent row, while both flags false
            // gives only the ScreenComposables row.
            if (z || this.hasItems) {
                ComposeScope composeScope2 = composeScope;
                // The key function, item getter and item content share the same items list, so
                // indices line up across them.
                composeScope2.items(this.items.size(), new ItemKeyFunction(new PosthogSurveyMapper(23), this.items, 6), new ListItemGetter(this.items, 18), new ComposableLambda(-632812321, new PlaylistItemContent2(this.items, this.onSelect, this.repository, this.draft, this.query, this.selected, this.active, this.pending, this.saved), true));
                ComposeScope.item(composeScope2, null, new ComposableLambda(-1616395945, new TvScreenContent(this.config, action, 1), true), 3);
            } else {
                ComposeScope.item(composeScope, null, new ComposableLambda(1547862263, new ScreenComposables(2, action), true), 3);
            }
        }
        // Checked outside the loading branch; for example, loading with three items shows the
        // header, the loading slot and then this row.
        if (!this.items.isEmpty()) {
            ComposeScope.item(composeScope, null, new ComposableLambda(2129771625, new ComposeLambda(this.onSelect, this.onDelete, 7), true), 3);
        }
        return Unit.INSTANCE;
    }
}
