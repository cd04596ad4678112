/*
 * Zero-argument action that removes or edits sources in a HomeViewModel by playlist URL. classId 0
 * removes a StandaloneSource's playlist, and 1 edits it. classId 2, set only by the two-argument
 * constructor, removes every playlist of an XtreamGroupItem. Any higher value edits the playlist
 * that td.m_2.G0 picks from the group.
 */
package app.home3;

import app.home.HomeViewModel;
import java.util.Iterator;
import app.model.PlaylistWithStats;

public final class UrlActionCallback implements he.a_2 {
    public final int classId;
    public final HomeViewModel $viewModel;
    public final GroupItem $visibleItem;

    public UrlActionCallback(HomeViewModel homeViewModel, GroupItem groupItem, int i) {
        this.classId = i;
        this.$viewModel = homeViewModel;
        this.$visibleItem = groupItem;
    }

    public UrlActionCallback(GroupItem groupItem, HomeViewModel homeViewModel) {
        this.classId = 2;
        this.$visibleItem = groupItem;
        this.$viewModel = homeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                String str = ((StandaloneSource) this.$visibleItem).stats.playlist.getUrl();
                this.$viewModel.removeSource(str);
                return sd.b0_2.a;
            case 1:
                String str2 = ((StandaloneSource) this.$visibleItem).stats.playlist.getUrl();
                this.$viewModel.editSource(str2);
                return sd.b0_2.a;
            case 2:
                // Makes one removeSource call per playlist URL, in iteration order; an empty group
                // removes nothing.
                Iterator it = ((XtreamGroupItem) this.$visibleItem).group.playlists.iterator();
                while (it.hasNext()) {
                    String str3 = ((PlaylistWithStats) it.next()).playlist.getUrl();
                    this.$viewModel.removeSource(str3);
                }
                return sd.b0_2.a;
            default:
                // Only one playlist is edited here, even when the group holds several.
                String str4 = ((PlaylistWithStats) td.m_2.G0(((XtreamGroupItem) this.$visibleItem).group.playlists)).playlist.getUrl();
                this.$viewModel.editSource(str4);
                return sd.b0_2.a;
        }
    }
}
