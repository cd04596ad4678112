/*
 * Deferred action that reads a MutableState and hands its value to a callback. Which constructor
 * is used fixes the mode.
 */
package app.onboarding2;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateCollector implements Function0 {
    public final Function1 callback;
    public final MutableState stateValue;
    public final int mode;

    /**
     * Callback-first argument order selects mode 0, which passes the result of td.m_2.o1 applied
     * to the state's set.
     */
    public StateCollector(Function1 callback, MutableState stateValue) {
        this.mode = 0;
        this.callback = callback;
        this.stateValue = stateValue;
    }
    /**
     * State-first argument order selects mode 1, which reads the state as a DetectedPlaylistInfo.
     */
    public StateCollector(MutableState stateValue, Function1 callback) {
        this.mode = 1;
        this.stateValue = stateValue;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Set set = td.m_2.o1((Iterable) (Set) stateValue.getValue());
                callback.invoke(set);
                return Unit.INSTANCE;
            }
            default: {
                DetectedPlaylistInfo detected = (DetectedPlaylistInfo) stateValue.getValue();
                // While the state holds null, the callback is skipped, but Unit is still returned.
                if (detected != null) {
                    callback.invoke(detected);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
