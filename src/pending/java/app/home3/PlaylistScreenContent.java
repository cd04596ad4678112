/*
 * Renders EPG status text by passing the stored count, refresh status and two flags to
 * EpgSettingsContent.EpgStatusText.
 */
package app.home3;

import epg2.EpgCount;
import app.home.EpgSourceRefreshStatus;

public final class PlaylistScreenContent implements he.p_2 {
    public final EpgCount epgCount;
    public final EpgSourceRefreshStatus status;
    public final boolean enabled;
    public final boolean loading;
    public final int changedFlags;

    public PlaylistScreenContent(EpgCount epgCount, EpgSourceRefreshStatus status, boolean enabled, boolean loading, int changedFlags) {
        this.epgCount = epgCount;
        this.status = status;
        this.enabled = enabled;
        this.loading = loading;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        w0.l_2 composer = (w0.l_2) composerObject;
        ((Integer) changedObject).getClass();
        // The stored changedFlags gets its low bit set before going to w0.v_2.G, so 6 becomes 7
        // and 7 stays 7. The changed argument is only unboxed.
        int changed = w0.v_2.G(this.changedFlags | 1);
        EpgSettingsContent.EpgStatusText(this.epgCount, status, enabled, loading, composer, changed);
        return sd.b0_2.a;
    }
}
