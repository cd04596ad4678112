/*
 * Forwards a clicked GroupItem to callback. Variant 0 passes the Xtream provider group, and any
 * other variant passes the standalone source's playlist.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Playlist;

public final class ItemClickCallback implements he.a_2 {
    public final int variant;
    public final he.l_2 callback;
    public final GroupItem item;

    public ItemClickCallback(he.l_2 callback, GroupItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // The cast assumes the variant matches the item subtype; a mismatch throws
                    // ClassCastException.
                    XtreamProviderGroup group = ((XtreamGroupItem) item).group;
                    callback.invoke(group);
                    break;
                }
            default:
                {
                    Playlist playlist = ((StandaloneSource) item).stats.playlist;
                    callback.invoke(playlist);
                    break;
                }
        }
        // The callback's result is dropped, and sd.b0_2.a is returned on both paths.
        return sd.b0_2.a;
    }
}
