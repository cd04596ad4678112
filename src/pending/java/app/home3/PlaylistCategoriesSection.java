/*
 * Draws the update controls for one playlist entry, which is either an Xtream provider group or a
 * standalone source. From that entry it derives the auto-refresh interval, the last refresh time
 * and the list of playlist URLs. It then builds three callbacks bound to those URLs and passes
 * them, together with the four stored click actions, isUpdating, statusText and refreshState, to
 * PlaylistManagerKt.PlaylistUpdateSection. Any other GroupItem subtype makes invoke call
 * io.netty.util.a_2.a() and return null without drawing.
 */
package app.home3;

import app.db.queries.MultiActionLambda;
import app.home.RefreshState;
import app.model.PlaylistWithStats;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PlaylistCategoriesSection implements he.q_2 {
    public final GroupItem groupItem;
    public final boolean isUpdating;
    public final String statusText;
    public final RefreshState refreshState;
    public final he.p_2 onIntervalChange;
    public final he.l_2 onSyncUrls;
    public final he.l_2 onClearUrls;
    public final he.a_2 onRefreshNow;
    public final he.a_2 onEdit;
    public final he.a_2 onManageCategories;
    public final he.a_2 onDelete;

    public PlaylistCategoriesSection(GroupItem groupItem, boolean z, String str, RefreshState refreshState, he.p_2 suspendFunction2, he.l_2 function1, he.l_2 function12, he.a_2 clickAction, he.a_2 clickAction2, he.a_2 clickAction3, he.a_2 clickAction4) {
        this.groupItem = groupItem;
        this.isUpdating = z;
        this.statusText = str;
        this.refreshState = refreshState;
        this.onIntervalChange = suspendFunction2;
        this.onSyncUrls = function1;
        this.onClearUrls = function12;
        this.onRefreshNow = clickAction;
        this.onEdit = clickAction2;
        this.onManageCategories = clickAction3;
        this.onDelete = clickAction4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String autoRefreshInterval;
        long lastRefreshed;
        List urls;
        w0.l_2 composer = (w0.l_2) obj2;
        int intValue = (Integer) obj3;
        // Bits 0 and 4 of the flags decide whether to draw: 16 gives 16 & 17 == 16, so
        // shouldCompose is false, while 17 or 0 give true. Bit 0 is also passed to P on its own.
        boolean shouldCompose = (intValue & 17) != 16;
        w0.o_2 composerImpl = (w0.o_2) composer;
        if (composerImpl.P(intValue & 1, shouldCompose)) {
            GroupItem groupItem = this.groupItem;
            // The subtype test is done once and reused for all three derived values; each
            // derivation repeats the StandaloneSource check and the fallback.
            boolean z = groupItem instanceof XtreamGroupItem;
            if (z) {
                List list = ((XtreamGroupItem) groupItem).group.playlists;
                autoRefreshInterval = ((PlaylistWithStats) td.m_2.G0(list)).playlist.getAutoRefreshInterval();
            } else if (groupItem instanceof StandaloneSource) {
                autoRefreshInterval = ((StandaloneSource) groupItem).stats.playlist.getAutoRefreshInterval();
            } else {
                io.netty.util.a_2.a();
                return null;
            }
            if (z) {
                List list2 = ((XtreamGroupItem) groupItem).group.playlists;
                lastRefreshed = ((PlaylistWithStats) td.m_2.G0(list2)).playlist.getLastRefreshed();
            } else if (groupItem instanceof StandaloneSource) {
                lastRefreshed = ((StandaloneSource) groupItem).stats.playlist.getLastRefreshed();
            } else {
                io.netty.util.a_2.a();
                return null;
            }
            // For a group, URLs are collected from every playlist in list order, e.g. two
            // playlists at a and b give [a, b]; a standalone source contributes its single URL
            // through k5.q_2.O.
            if (z) {
                Iterable iterable = ((XtreamGroupItem) groupItem).group.playlists;
                ArrayList arrayList = new ArrayList(td.n_2.m0(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((PlaylistWithStats) it.next()).playlist.getUrl());
                }
                urls = arrayList;
            } else if (groupItem instanceof StandaloneSource) {
                urls = k5.q_2.O(((StandaloneSource) groupItem).stats.playlist.getUrl());
            } else {
                io.netty.util.a_2.a();
                return null;
            }
            // Using | rather than || makes g run on both the handler and the URL list on every
            // pass. A new callback is made when either reports a change or when the value from M()
            // equals w0.k_2.a, and j0 stores it.
            boolean g = composerImpl.g(this.onIntervalChange) | composerImpl.g(urls);
            Object objM = composerImpl.M();
            w0.t0_2 empty = w0.k_2.a;
            if (g || objM == empty) {
                objM = new MultiActionLambda(this.onIntervalChange, urls, 10);
                composerImpl.j0(objM);
            }
            he.l_2 function1 = (he.l_2) objM;
            he.l_2 function12 = this.onSyncUrls;
            boolean g2 = composerImpl.g(function12) | composerImpl.g(urls);
            Object objM2 = composerImpl.M();
            if (g2 || objM2 == empty) {
                // Sync and clear share the ListCallback class and are told apart by its first
                // argument: 0 here, and 1 for the clear callback below.
                objM2 = new ListCallback(0, function12, urls);
                composerImpl.j0(objM2);
            }
            he.a_2 clickAction = (he.a_2) objM2;
            he.l_2 function13 = this.onClearUrls;
            boolean g3 = composerImpl.g(function13) | composerImpl.g(urls);
            Object objM3 = composerImpl.M();
            if (g3 || objM3 == empty) {
                objM3 = new ListCallback(1, function13, urls);
                composerImpl.j0(objM3);
            }
            he.a_2 clickAction2 = (he.a_2) objM3;
            he.a_2 clickAction3 = this.onRefreshNow;
            he.a_2 clickAction4 = this.onEdit;
            he.a_2 clickAction5 = this.onManageCategories;
            he.a_2 clickAction6 = this.onDelete;
            // The four click actions are passed through as stored, with no caching step, unlike
            // the three URL-bound callbacks.
            PlaylistManagerKt.PlaylistUpdateSection(autoRefreshInterval, lastRefreshed, this.isUpdating, this.statusText, this.refreshState, function1, clickAction, clickAction2, clickAction3, clickAction4, clickAction5, clickAction6, composerImpl, 0, 0);
        } else {
            // When P returns false, nothing is derived or built, and S() is called instead.
            composerImpl.S();
        }
        return sd.b0_2.a;
    }
}
