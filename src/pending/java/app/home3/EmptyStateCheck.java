/*
 * Reports through a callback whether nothing is open: no profile under edit, none of four dialog
 * or settings flags set, and no pending action. The class passes 2 and the continuation to zd.i_2;
 * invoke makes a fresh copy bound to the given continuation through create and runs invokeSuspend
 * on it with sd.b0_2.a. The six states are only read here, never written.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Profile;

public final class EmptyStateCheck extends zd.i_2 implements he.p_2 {
    public final he.l_2 onEmptyChanged;
    public final w0.z0_2 editingProfile;
    public final w0.z0_2 showAddDialog;
    public final w0.z0_2 showPinDialog;
    public final w0.z0_2 showDeleteDialog;
    public final w0.z0_2 showSettings;
    public final w0.z0_2 pendingAction;

    public EmptyStateCheck(he.l_2 function1, w0.z0_2 mutableState, w0.z0_2 mutableState2, w0.z0_2 mutableState3, w0.z0_2 mutableState4, w0.z0_2 mutableState5, w0.z0_2 mutableState6, xd.c_2 continuation) {
        super(2, continuation);
        this.onEmptyChanged = function1;
        this.editingProfile = mutableState;
        this.showAddDialog = mutableState2;
        this.showPinDialog = mutableState3;
        this.showDeleteDialog = mutableState4;
        this.showSettings = mutableState5;
        this.pendingAction = mutableState6;
    }

    @Override
    public final xd.c_2 create(Object obj, xd.c_2 continuation) {
        he.l_2 function1 = this.onEmptyChanged;
        w0.z0_2 mutableState = this.editingProfile;
        // The first argument is ignored; the copy shares the same callback and state objects as
        // this instance, so it reads their values at the time it runs.
        return new EmptyStateCheck(function1, mutableState, this.showAddDialog, this.showPinDialog, this.showDeleteDialog, this.showSettings, this.pendingAction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyStateCheck) create((we.c0_2) obj, (xd.c_2) obj2)).invokeSuspend(sd.b0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j5.q0.T(obj);
        // True only when no profile is being edited and nothing else is open or pending
        boolean z = ((Profile) this.editingProfile.getValue()) == null
                && !((Boolean) this.showAddDialog.getValue()).booleanValue()
                && !((Boolean) this.showPinDialog.getValue()).booleanValue()
                && !((Boolean) this.showDeleteDialog.getValue()).booleanValue()
                && !((Boolean) this.showSettings.getValue()).booleanValue()
                && this.pendingAction.getValue() == null;
        // The && chain stops at the first failing check; e.g. a non-null editing profile yields
        // false without reading any flag. A null in any Boolean state that is reached throws
        // NullPointerException on booleanValue.
        this.onEmptyChanged.invoke(Boolean.valueOf(z));
        return sd.b0_2.a;
    }
}
