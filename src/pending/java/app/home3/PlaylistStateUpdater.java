/*
 * Zero-argument action that stores something taken from a GroupItem into a selection state, with
 * classId picking what. Cases 0 and 4 store the StandaloneSource playlist, case 3 its display
 * name, case 1 the XtreamGroupItem group name and case 2 the group itself. The type of the stored
 * value therefore varies with classId.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistStateUpdater implements he.a_2 {
    public final int classId;
    public final GroupItem $item;
    public final w0.z0_2 $selectedPlaylist$delegate;

    public PlaylistStateUpdater(GroupItem groupItem, w0.z0_2 mutableState, int i) {
        this.classId = i;
        this.$item = groupItem;
        this.$selectedPlaylist$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        sd.b0_2 unit = sd.b0_2.a;
        GroupItem groupItem = this.$item;
        w0.z0_2 mutableState = this.$selectedPlaylist$delegate;
        switch (this.classId) {
            case 0:
                // Cases 0, 3 and 4 need a StandaloneSource, and cases 1 and 2 need an
                // XtreamGroupItem; a mismatch throws ClassCastException.
                Playlist playlist = ((StandaloneSource) groupItem).stats.playlist;
                mutableState.setValue(playlist);
                return unit;
            case 1:
                String str = ((XtreamGroupItem) groupItem).group.name;
                mutableState.setValue(str);
                return unit;
            case 2:
                mutableState.setValue(((XtreamGroupItem) groupItem).group);
                return unit;
            case 3:
                mutableState.setValue(((StandaloneSource) groupItem).getDisplayName());
                return unit;
            default:
                mutableState.setValue(((StandaloneSource) groupItem).stats.playlist);
                return unit;
        }
    }
}
