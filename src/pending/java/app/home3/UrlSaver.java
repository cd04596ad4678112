/*
 * Two-argument callback whose use depends on the constructor. The one-argument constructor sets
 * classId 1, which renames every URL in a list to one name. The two-argument constructor sets
 * classId 0, which draws MoreOptionsPanelKt.EpgSourcesPanel.
 */
package app.home3;

import app.home.HomeViewModel;
import java.util.Iterator;
import java.util.List;

public final class UrlSaver implements he.p_2 {
    public final int classId;
    public final HomeViewModel $viewModel;

    public UrlSaver(HomeViewModel homeViewModel) {
        this.classId = 1;
        this.$viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                w0.l_2 composer = (w0.l_2) obj;
                ((Integer) obj2).intValue();
                MoreOptionsPanelKt.EpgSourcesPanel(this.$viewModel, composer, w0.v_2.G(9));
                return sd.b0_2.a;
            default:
                List playlistDocData = (List) obj;
                String path = (String) obj2;
                Iterable validatedUrls = playlistDocData;
                validatedUrls.getClass();
                // Both null checks run before the loop, so a null list or a null name throws
                // before any rename.
                path.getClass();
                Iterator it = validatedUrls.iterator();
                while (it.hasNext()) {
                    // Each list element must be a String URL. There is one renamePlaylist call per
                    // element, and none for an empty list.
                    this.$viewModel.renamePlaylist((String) it.next(), path);
                }
                return sd.b0_2.a;
        }
    }

    public UrlSaver(HomeViewModel homeViewModel, int i) {
        this.classId = 0;
        this.$viewModel = homeViewModel;
    }
}
