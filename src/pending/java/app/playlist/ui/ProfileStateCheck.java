/*
 * Coroutine body that checks whether seven Compose states are all in their idle form and reports
 * the answer as one Boolean to a callback. create copies the callback and the seven states into a
 * fresh instance, and invoke runs it at once. invokeSuspend reads each state's value at the moment
 * it runs, not when the lambda is built.
 */
package app.playlist.ui;

import androidx.compose.runtime.MutableState;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProfileStateCheck extends SuspendLambda implements Function2 {
    public final MutableState account;
    public final MutableState autoConnect;
    public final MutableState editing;
    public final MutableState loading;
    public final Function1 onResult;
    public final MutableState profile;
    public final MutableState saving;
    public final MutableState section;

    /**
     * The seven states are matched by position to profile, loading, account, autoConnect, editing,
     * saving and section; swapping two would break the casts in invokeSuspend.
     */
    public ProfileStateCheck(Function1 function1, MutableState settableValue, MutableState settableValue2, MutableState settableValue3, MutableState settableValue4, MutableState settableValue5, MutableState settableValue6, MutableState settableValue7, Continuation continuation) {
        super(2, continuation);
        this.onResult = function1;
        this.profile = settableValue;
        this.loading = settableValue2;
        this.account = settableValue3;
        this.autoConnect = settableValue4;
        this.editing = settableValue5;
        this.saving = settableValue6;
        this.section = settableValue7;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileStateCheck(this.onResult, this.profile, this.loading, this.account, this.autoConnect, this.editing, this.saving, this.section, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        ProfileStateCheck profileStateCheck;
        // Each call builds a new instance bound to the given continuation and leaves this one
        // unchanged.
        profileStateCheck = (ProfileStateCheck) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        profileStateCheck.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object obj) {
        // A failure result from the resumed coroutine is rethrown before any state is read.
        ResultKt.throwOnFailure(obj);
        // The result is true only when profile, account and section hold null and the four Boolean
        // states are all false; for example, a non-null profile alone makes it false. The && chain
        // stops at the first test that fails, and unboxing a null Boolean along the way would
        // throw.
        Boolean allClear = (Profile) this.profile.getValue() == null && !((Boolean) this.loading.getValue()) && (Function0) this.account.getValue() == null && !((Boolean) this.autoConnect.getValue()) && !((Boolean) this.editing.getValue()) && !((Boolean) this.saving.getValue()) && (SettingsSection) this.section.getValue() == null;
        this.onResult.invoke(allClear);
        return Unit.INSTANCE;
    }
}
