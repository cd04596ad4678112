/*
 * Two-argument composable callback that renders EpgRefreshStatus for one stored EpgRefreshState
 * when Compose calls it with a Composer. Both kind values take the same path.
 */
package app.playlist.ui;

import androidx.compose.runtime.Composer;
import app.epg2.EpgRefreshState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemRenderer implements Function2 {
    public final int kind;
    public final EpgRefreshState state;

    /**
     * The middle int is not stored; only the state and the kind are kept.
     */
    public ItemRenderer(EpgRefreshState epgRefreshState, int i, int i2) {
        kind = i2;
        state = epgRefreshState;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer updateChangedFlags = (Composer) obj;
                ((Integer) obj2).intValue();
                // In both branches the incoming Integer is unboxed and dropped, and the value
                // passed on is derived from the constant 1.
                int i = w0.b_2.H(1);
                EpgScreenKt.EpgRefreshStatus(this.state, updateChangedFlags, i);
                break;
            default:
                Composer reviewRequestId = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = w0.b_2.H(1);
                EpgScreenKt.EpgRefreshStatus(this.state, reviewRequestId, i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
