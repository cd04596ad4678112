/*
 * One-argument callback that renames playlists through HomeViewModel.renamePlaylist, using the new
 * name it receives. The constructor's argument order sets classId: taking the view model first
 * renames the single StandaloneSource playlist, and taking the item first renames every playlist
 * in the XtreamGroupItem group.
 */
package app.home3;

import app.home.HomeViewModel;
import java.util.Iterator;
import app.model.PlaylistWithStats;

public final class SearchUrlHandler implements he.l_2 {
    public final int classId;
    public final GroupItem $item;
    public final HomeViewModel $viewModel;

    public SearchUrlHandler(HomeViewModel homeViewModel, GroupItem groupItem) {
        this.classId = 0;
        this.$viewModel = homeViewModel;
        this.$item = groupItem;
    }

    public SearchUrlHandler(GroupItem groupItem, HomeViewModel homeViewModel) {
        this.classId = 1;
        this.$item = groupItem;
        this.$viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        sd.b0_2 unit;
        switch (this.classId) {
            case 0:
                String name = (String) obj;
                // A null name throws here before any rename.
                name.getClass();
                String str = ((StandaloneSource) this.$item).stats.playlist.getUrl();
                this.$viewModel.renamePlaylist(str, name);
                unit = sd.b0_2.a;
                break;
            default:
                String name2 = (String) obj;
                name2.getClass();
                // Every playlist gets the same name, with one renamePlaylist call per URL; an
                // empty group makes no call.
                Iterator it = ((XtreamGroupItem) this.$item).group.playlists.iterator();
                while (it.hasNext()) {
                    String str2 = ((PlaylistWithStats) it.next()).playlist.getUrl();
                    this.$viewModel.renamePlaylist(str2, name2);
                }
                return sd.b0_2.a;
        }
        return unit;
    }
}
