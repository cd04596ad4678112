/*
 * Composable callback that stores stats, refresh status and two booleans and replays them into
 * EpgScreenKt.EpgStatusText with a Composer each time Compose calls it.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import app.epg2.EpgSourceRefreshStatus;
import app.epg3.EpgSourceStats;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsRenderer implements Function2 {
    public final boolean enabled, visible;
    public final int flags;
    public final EpgSourceRefreshStatus flow;
    public final EpgSourceStats state;

    public SettingsRenderer(EpgSourceStats epgSourceStats, EpgSourceRefreshStatus flow, boolean z, boolean z2, int i2) {
        state = epgSourceStats;
        this.flow = flow;
        this.enabled = z;
        this.visible = z2;
        this.flags = i2;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer updateChangedFlags = (Composer) obj;
        ((Integer) obj2).intValue();
        // The incoming Integer is ignored; the stored flags, with bit 0 forced on, go into
        // w0.b_2.H, so flags 0 arrives there as 1.
        int i = w0.b_2.H(this.flags | 1);
        EpgScreenKt.EpgStatusText(this.state, this.flow, this.enabled, this.visible, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
