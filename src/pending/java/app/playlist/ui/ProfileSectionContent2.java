/*
 * Adds the rows of a playlist detail screen to the scope in a fixed order, each with a null key.
 * First come a header, an Xtream-only edit row, two PlaylistCountsRow variants and a divider. For
 * an XtreamGroup source it then adds lambdaSlot23b, a stats row for each non-null live, VOD and
 * series stat set, and headerRole. Standalone and Xtream sources then get the SectionKeyResolver
 * row, a footer, a show-all row, a hide-all row when a playlist resolves, a label and a confirm
 * row.
 */
package app.playlist.ui;

import com.evvatra.brariren.data.database.model.Playlist;

public final class ProfileSectionContent2 implements ag.Function1 {
    public final ag.Function1 onCancel;
    public final boolean editable;
    public final n1.r_2 listState;
    public final ag.Function2 onSelect;
    public final String headerTitle;
    public final ag.Function2 onEdit;
    public final String playlistUrl;
    public final ag.Function1 onHideAll;
    public final ag.Function0 onBack;
    public final Source playlistItem;
    public final app.epg2.RefreshState textFormatter;
    public final ag.Function0 onFilter;
    public final ag.Function1 onRemove;
    public final ag.Function0 onRefresh;
    public final ag.Function1 onShowAll;
    public final ag.Function0 onSearch;
    public final ag.Function0 onSort;
    public final ag.Function1 onPrimary;
    public final ag.Function1 onSecondary;
    public final ag.Function1 onConfirm;

    /**
     * Many parameters share a type (several Function0, Function1 and Function2 values and two
     * Strings), so swapping two of the same type still compiles; call sites must match this order
     * exactly.
     */
    public ProfileSectionContent2(Source source, n1.r_2 listState, ag.Function0 onBack, String playlistUrl, ag.Function2 onEdit,
            ag.Function1 onRemove, boolean editable, String headerTitle, app.epg2.RefreshState textFormatter, ag.Function2 onSelect,
            ag.Function1 onPrimary, ag.Function1 onSecondary, ag.Function0 onSearch, ag.Function0 onSort, ag.Function0 onFilter,
            ag.Function0 onRefresh, ag.Function1 onShowAll, ag.Function1 onHideAll, ag.Function1 onCancel, ag.Function1 onConfirm) {
        this.playlistItem = source;
        this.listState = listState;
        this.onBack = onBack;
        this.playlistUrl = playlistUrl;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
        this.editable = editable;
        this.headerTitle = headerTitle;
        this.textFormatter = textFormatter;
        this.onSelect = onSelect;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onSearch = onSearch;
        this.onSort = onSort;
        this.onFilter = onFilter;
        this.onRefresh = onRefresh;
        this.onShowAll = onShowAll;
        this.onHideAll = onHideAll;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj) {
        c0.h_2 scope = (c0.h_2) obj;
        // A null scope throws NullPointerException here, before any row is added.
        scope.getClass();
        Source source = this.playlistItem;
        app.livetv.ui.ScreenContentLambda header = new app.livetv.ui.ScreenContentLambda(this.listState, this.onBack, source, this.playlistUrl, 1);
        c0.h_2.n(scope, null, new e1.h_2(1214420072, header, true), 3);
        // The Xtream check is computed once and gates the edit row, the stats block and the
        // playlist lookup.
        boolean isXtream = source instanceof XtreamGroup;
        if (isXtream) {
            app.ui.channels.ComposeLambda xtreamHeader = new app.ui.channels.ComposeLambda(source, this.onEdit, 8);
            c0.h_2.n(scope, null, new e1.h_2(-1151401149, xtreamHeader, true), 3);
        }

        PlaylistCountsRow countsRow = new PlaylistCountsRow(source, 0);
        c0.h_2.n(scope, null, new e1.h_2(-492865761, countsRow, true), 3);
        PlaylistCountsRow countsRow2 = new PlaylistCountsRow(source, 1);
        c0.h_2.n(scope, null, new e1.h_2(-1848366176, countsRow2, true), 3);
        c0.h_2.n(scope, null, AboutScreenKt.dividerRole, 3);

        if (isXtream) {
            c0.h_2.n(scope, null, AboutScreenKt.lambdaSlot23b, 3);
            XtreamProviderGroup provider = ((XtreamGroup) source).group;
            app.media2.PlaylistCounts liveStats = provider.liveStats;
            ag.Function1 refAction = this.onRemove;
            // Each stats row is skipped when its counts are null. All three share onRemove and
            // differ only in the first CountsLambda argument: 0, 1 or 2.
            if (liveStats != null) {
                CountsLambda iter = new CountsLambda(0, refAction, liveStats);
                c0.h_2.n(scope, null, new e1.h_2(1246045340, iter, true), 3);
            }

            app.media2.PlaylistCounts vodStats = provider.vodStats;
            if (vodStats != null) {
                CountsLambda iter = new CountsLambda(1, refAction, vodStats);
                c0.h_2.n(scope, null, new e1.h_2(967564371, iter, true), 3);
            }

            app.media2.PlaylistCounts seriesStats = provider.seriesStats;
            if (seriesStats != null) {
                CountsLambda iter = new CountsLambda(2, refAction, seriesStats);
                c0.h_2.n(scope, null, new e1.h_2(192468820, iter, true), 3);
            }

            c0.h_2.n(scope, null, AboutScreenKt.headerRole, 3);
        }

        // Ten of the stored values are handed to SectionKeyResolver as a single row instead of
        // being used here.
        SectionKeyResolver sectionKeyResolver = new SectionKeyResolver(source, this.editable, this.headerTitle, this.textFormatter,
                this.onSelect, this.onPrimary, this.onSecondary, this.onSearch, this.onSort, this.onFilter, this.onRefresh);
        c0.h_2.n(scope, null, new e1.h_2(-264399710, sectionKeyResolver, true), 3);

        c0.h_2.n(scope, null, AboutScreenKt.footerRole, 3);
        app.ui.channels.ComposeLambda showAllContent = new app.ui.channels.ComposeLambda(source, this.onShowAll, 9);
        c0.h_2.n(scope, null, new e1.h_2(1319566756, showAllContent, true), 3);
        Playlist playlist;
        // For a standalone source the playlist comes from its stats. If the URL check fails,
        // playlist is set to null and the hide-all row below is left out.
        if (source instanceof StandaloneSource) {
            playlist = ((StandaloneSource) source).stats.playlist;
            // Only playlists loaded over HTTP(S) get this item
            if (!mg.w_2.u0(playlist.getUrl(), "http", true)) {
                playlist = null;
            }
        } else {
            // A source that is neither standalone nor Xtream returns null here: the rows already
            // added stay, and none of the remaining rows are added.
            if (!isXtream) {
                kotlin.reflect.jvm.internal.a_2.b();
                return null;
            }
            // For Xtream the playlist is taken, via t0, from the group's playlists list; when that
            // gives null, no hide-all row is added.
            app.media2.PlaylistCounts group = (app.media2.PlaylistCounts) nf.n_2.t0(((XtreamGroup) source).group.playlists);
            if (group != null) {
                playlist = group.playlist;
            } else {
                playlist = null;
            }
        }
        if (playlist != null) {
            app.ui.channels.ComposeLambda hideAllContent = new app.ui.channels.ComposeLambda(this.onHideAll, playlist, 10);
            c0.h_2.n(scope, null, new e1.h_2(257339209, hideAllContent, true), 3);
        }

        c0.h_2.n(scope, null, AboutScreenKt.labelRole, 3);
        // The confirm row is always the last row added for standalone and Xtream sources.
        app.home3.ComposeContentLambda confirmContent = new app.home3.ComposeContentLambda(3, source, this.onCancel, this.onConfirm);
        c0.h_2.n(scope, null, new e1.h_2(-1391434074, confirmContent, true), 3);
        return mf.Unit.INSTANCE;
    }
}
