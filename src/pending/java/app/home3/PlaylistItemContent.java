/*
 * Renders one playlist's EPG row by forwarding the stored playlist, flags, callback, count and
 * status to EpgSettingsContent.PlaylistEpgRow.
 */
package app.home3;

import epg2.EpgCount;
import app.home.EpgSourceRefreshStatus;

import com.evvatra.brariren.data.database.model.Playlist;

public final class PlaylistItemContent implements he.p_2 {
    public final Playlist playlist;
    public final boolean enabled;
    public final he.a_2 onClick;
    public final EpgCount epgCount;
    public final EpgSourceRefreshStatus status;
    public final boolean loading;

    public PlaylistItemContent(Playlist playlist, boolean enabled, he.a_2 onClick, EpgCount epgCount, EpgSourceRefreshStatus status, boolean loading, int flags) {
        this.playlist = playlist;
        this.enabled = enabled;
        this.onClick = onClick;
        this.epgCount = epgCount;
        this.status = status;
        this.loading = loading;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        w0.l_2 composer = (w0.l_2) composerObject;
        ((Integer) changedObject).getClass();
        // The incoming changed value is only unboxed as a null check; the value passed on is
        // always w0.v_2.G(1).
        int changed = w0.v_2.G(1);
        // onClick is handed on as is; this class never calls it.
        EpgSettingsContent.PlaylistEpgRow(this.playlist, enabled, onClick, epgCount, this.status, loading, composer, changed);
        return sd.b0_2.a;
    }
}
