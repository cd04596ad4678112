/*
 * Suspend block that sets a visibility holder once: mode 0 sets it to false and any other mode
 * sets it to true. invoke builds a fresh instance through create with the same holder and mode,
 * then runs its invokeSuspend at once with Unit. Nothing in the body suspends, so the work
 * finishes within that call and Unit is returned.
 */
package app.playback3;

import app.playlist.ui.PlaylistManagementScreens;
import app.slots.SettableValue;
import core.ResultChecks;
import core.UnitValue;
import coroutines.ContinuationHandle;
import functions.BinaryFunction;
import suspending.SuspendBlock;
import tasks.TaskScope;

public final class VisibilityEffect
        extends SuspendBlock implements BinaryFunction {
    public final int mode;
    public final SettableValue visible;

    public VisibilityEffect(SettableValue visible, ContinuationHandle completion, int mode) {
        // Arity 2 matches the scope and completion arguments of invoke.
        super(2, completion);
        this.mode = mode;
        this.visible = visible;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle completion) {
        switch (this.mode) {
            case 0:
                return new VisibilityEffect(this.visible, completion, 0);
            default:
                return new VisibilityEffect(this.visible, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        TaskScope scope = (TaskScope) obj;
        ContinuationHandle completion = (ContinuationHandle) obj2;
        switch (mode) {
            case 0:
                {
                    VisibilityEffect visibilityEffect = (VisibilityEffect) create(scope, completion);
                    UnitValue unit = UnitValue.INSTANCE;
                    visibilityEffect.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    VisibilityEffect visibilityEffect = (VisibilityEffect) create(scope, completion);
                    UnitValue unit = UnitValue.INSTANCE;
                    visibilityEffect.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int mode = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        SettableValue visible = this.visible;
        switch (mode) {
            case 0:
                // The resumed value is checked with throwOnFailure before the holder changes.
                ResultChecks.throwOnFailure(obj);
                visible.setValue(Boolean.FALSE);
                return unit;
            default:
                {
                    ResultChecks.throwOnFailure(obj);
                    int version = PlaylistManagementScreens.version;
                    visible.setValue(Boolean.TRUE);
                    return unit;
                }
        }
    }
}
