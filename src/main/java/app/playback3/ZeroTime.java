/*
 * Keeps one static MutableLongState, starting at 0, that any code in the process can read or set.
 */
package app.playback3;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

public abstract class ZeroTime {

    public static final MutableLongState time = SnapshotLongStateKt.mutableLongStateOf(0L);
}
