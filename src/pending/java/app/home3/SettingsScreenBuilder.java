/*
 * Fills a lazy list with the settings screen in a fixed order each time it is invoked. Two fixed
 * entries come first, then one item per group and one per playlist from playlistsState, with a
 * placeholder only when both are empty. Next come EPG update sections around a run of fixed
 * entries, then an info section, a toggle section and two more fixed entries. The list ends with
 * the status and detail texts when their states are non-null, or with a placeholder when both are
 * null. Both item builders share the selected, expanded, dialog and edit states.
 */
package app.home3;

import java.util.List;

import app.epg.EpgItemsLambda;
import app.home.HomeViewModel;
import app.ui.DialItemsLambda;
import app.ui.ListItemAccessor;
import app.ui.SettingsComposables;

public final class SettingsScreenBuilder implements he.l_2 {
    /**
     * Group entries shown as items; they are read directly, unlike the playlists, which come from
     * playlistsState.
     */
    public final List groups;
    public final w0.l2_2 selectedState;
    public final w0.l2_2 expandedState;
    public final w0.z0_2 dialogState;
    public final w0.l2_2 editState;
    public final w0.l2_2 playlistsState;
    public final HomeViewModel viewModel;
    public final boolean enabled;
    public final w0.l2_2 infoState;
    public final w0.z0_2 toggleState;
    public final w0.l2_2 statusTextState;
    public final w0.l2_2 detailTextState;

    public SettingsScreenBuilder(List groups, w0.z0_2 selectedState, w0.z0_2 expandedState, w0.z0_2 dialogState, w0.z0_2 editState,
            w0.z0_2 playlistsState, HomeViewModel viewModel, boolean enabled, w0.z0_2 infoState, w0.z0_2 toggleState,
            w0.z0_2 statusTextState, w0.z0_2 detailTextState) {
        this.groups = groups;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.dialogState = dialogState;
        this.editState = editState;
        this.playlistsState = playlistsState;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.infoState = infoState;
        this.toggleState = toggleState;
        this.statusTextState = statusTextState;
        this.detailTextState = detailTextState;
    }

    @Override
    public final Object invoke(Object scopeObject) {
        c0.h_2 lazyListScope = (c0.h_2) scopeObject;
        // Null check only; fails with NullPointerException when no scope is given.
        lazyListScope.getClass();
        // Entries are added in call order, so the order of these calls is the order of the
        // sections.
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$1, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$2, 3);
        List groupList = this.groups;
        boolean groupsEmpty = groupList.isEmpty();
        w0.l2_2 selectedState = this.selectedState;
        w0.l2_2 expandedState = this.expandedState;
        w0.z0_2 dialogState = this.dialogState;
        w0.l2_2 editState = this.editState;
        if (!groupsEmpty) {
            // The key builder, content-type accessor and item content all wrap the same groupList,
            // so entry i gets its key, type and content from the same group.
            ItemMapper keyMapper = new ItemMapper(4);
            int size = groupList.size();
            q6.d_2 keys = new q6.d_2(keyMapper, groupList, 14);
            ListItemAccessor contentTypes = new ListItemAccessor(groupList, 15);
            EpgItemsLambda itemContent = new EpgItemsLambda(groupList, selectedState, expandedState, dialogState, editState);
            // Items are added only for a non-empty list, one per entry, so 3 groups add 3 items.
            lazyListScope.o(size, keys, contentTypes, new e1.g_2(-632812321, itemContent, true));
        }
        w0.l2_2 playlistsState = this.playlistsState;
        boolean playlistsEmpty = ((List) playlistsState.getValue()).isEmpty();
        HomeViewModel viewModel = this.viewModel;
        if (!playlistsEmpty) {
            List playlists = (List) playlistsState.getValue();
            ItemMapper keyMapper = new ItemMapper(5);
            int size = playlists.size();
            q6.d_2 keys = new q6.d_2(keyMapper, playlists, 15);
            ListItemAccessor contentTypes = new ListItemAccessor(playlists, 16);
            // Playlist items also get the view model, on top of the four states shared with the
            // group items.
            DialItemsLambda itemContent = new DialItemsLambda(playlists, viewModel, selectedState, expandedState, dialogState, editState);
            lazyListScope.o(size, keys, contentTypes, new e1.g_2(-632812321, itemContent, true));
        }
        // Both lists are read again: the placeholder appears only when both are empty, so one
        // group with no playlists skips it.
        if (((List) playlistsState.getValue()).isEmpty() && groupList.isEmpty()) {
            c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$3, 3);
        }
        boolean enabled;
        // enabled is assigned inside the argument list so that the same value can feed the second
        // section below.
        EpgUpdateSection updateSection = new EpgUpdateSection(viewModel, enabled = this.enabled);
        c0.h_2.n(lazyListScope, null, new e1.g_2(-1729682778, updateSection, true), 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$4, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$5, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$6, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$7, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$8, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$9, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$10, 3);
        // The arguments are in reverse order from the first EpgUpdateSection, so this call uses
        // its other constructor.
        EpgUpdateSection updateSection2 = new EpgUpdateSection(enabled, viewModel);
        c0.h_2.n(lazyListScope, null, new e1.g_2(-900019323, updateSection2, true), 3);
        // The info section is StateTextSection variant 2; the status and detail sections below use
        // variants 0 and 1.
        StateTextSection infoSection = new StateTextSection(infoState, 2);
        c0.h_2.n(lazyListScope, null, new e1.g_2(-1883012700, infoSection, true), 3);
        SettingsComposables toggleSection = new SettingsComposables(toggleState, 4);
        c0.h_2.n(lazyListScope, null, new e1.g_2(1428961219, toggleSection, true), 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$11, 3);
        c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$12, 3);
        w0.l2_2 statusTextState = this.statusTextState;
        // Status text is added only for a non-null value; an empty string still counts as present.
        if ((String) statusTextState.getValue() != null) {
            StateTextSection textSection = new StateTextSection(statusTextState, 0);
            c0.h_2.n(lazyListScope, null, new e1.g_2(-252738678, textSection, true), 3);
        }
        w0.l2_2 detailTextState = this.detailTextState;
        if ((String) detailTextState.getValue() != null) {
            StateTextSection textSection = new StateTextSection(detailTextState, 1);
            c0.h_2.n(lazyListScope, null, new e1.g_2(-1235732055, textSection, true), 3);
        }
        // The closing placeholder appears only when both texts are null; if either one is set, it
        // is skipped.
        if ((String) statusTextState.getValue() == null && (String) detailTextState.getValue() == null) {
            c0.h_2.n(lazyListScope, null, ComposableSingletons$SettingsScreenBuilderKt.lambda$13, 3);
        }
        return sd.b0_2.a;
    }
}
