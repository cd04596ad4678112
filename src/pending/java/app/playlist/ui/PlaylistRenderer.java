/*
 * Composable callback that captures one playlist row's data, selection flag, select action, stats,
 * refresh status and enabled flag. It replays them into EpgScreenKt.PlaylistEpgRow each time
 * Compose invokes it with a Composer.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import app.epg2.EpgSourceRefreshStatus;
import app.epg3.EpgSourceStats;
import com.evvatra.brariren.data.database.model.Playlist;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaylistRenderer implements Function2 {
    public final boolean enabled, isSelected;
    public final EpgSourceRefreshStatus refreshStatus;
    public final Playlist playlist;
    public final EpgSourceStats state;
    public final Function0 onSelect;

    /**
     * The trailing int is accepted but not kept, so the row always gets the fixed flag value below
     * rather than one chosen by the caller.
     */
    public PlaylistRenderer(Playlist playlist, boolean z, Function0 onSelect, EpgSourceStats state, EpgSourceRefreshStatus epgSourceRefreshStatus, boolean z2, int i) {
        this.playlist = playlist;
        this.isSelected = z;
        this.onSelect = onSelect;
        this.state = state;
        this.refreshStatus = epgSourceRefreshStatus;
        this.enabled = z2;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer updateChangedFlags = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is only unboxed; the changed-flags value handed on comes from the
        // constant 1, whatever the caller passes.
        int i = w0.b_2.H(1);
        int offersUsed = i;
        EpgScreenKt.PlaylistEpgRow(this.playlist, this.isSelected, this.onSelect, this.state, this.refreshStatus, this.enabled, (Composer) updateChangedFlags, offersUsed);
        return Unit.INSTANCE;
    }
}
