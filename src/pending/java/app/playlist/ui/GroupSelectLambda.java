/*
 * Coroutine body in which two kinds share one class. Kind 0 tells a boolean callback whether a
 * Source is present. Kind 1 passes the current search text from a Compose state to the
 * SearchViewModel's queryState. The owner and input fields hold each kind's two captured objects,
 * create copies them into a fresh instance for each run, and invoke runs the body right away and
 * returns Unit.
 */
package app.playlist.ui;

import androidx.compose.runtime.MutableState;
import app.search.SearchViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class GroupSelectLambda extends SuspendLambda implements Function2 {
    public final int kind;
    public final Object owner, input;

    /**
     * The last argument is the kind, and it must match the types of owner and input, because
     * create and invokeSuspend cast them according to kind.
     */
    public GroupSelectLambda(Object owner, Object input, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = owner;
        this.input = input;
    }

    /**
     * These casts throw ClassCastException if owner or input do not match the kind.
     */
    public final Continuation create(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                return new GroupSelectLambda((Function1) this.owner, (Source) this.input, continuation, 0);
            default:
                return new GroupSelectLambda((SearchViewModel) this.owner, (MutableState) this.input, continuation, 1);
        }
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                GroupSelectLambda groupSelectLambda;
                groupSelectLambda = (GroupSelectLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // Neither body suspends, so the value returned by invokeSuspend is dropped and
                // Unit is returned directly.
                groupSelectLambda.invokeSuspend(unit);
                return unit;
            default:
                groupSelectLambda = (GroupSelectLambda) create((CoroutineScope) obj, (Continuation) obj2);
                unit = Unit.INSTANCE;
                groupSelectLambda.invokeSuspend(unit);
                return unit;
        }
    }

    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                // A failed resume result is rethrown before the callback runs.
                ResultKt.throwOnFailure(result);
                ((Function1) this.owner).invoke((Source) this.input != null);
                return Unit.INSTANCE;
            default:
                // queryState is read before the failure check, but it is only used once the length
                // test passes.
                sg.t1_2 mutableFlow = ((SearchViewModel) this.owner).queryState;
                ResultKt.throwOnFailure(result);
                MutableState settableValue;
                settableValue = (MutableState) input;
                // Queries shorter than two characters are only forwarded when cleared
                if (((String) settableValue.getValue()).length() >= 2) {
                    Object value = settableValue.getValue();
                    String anObject = (String) value;
                    anObject.getClass();

                    mutableFlow.getClass();
                    mutableFlow.l(null, anObject);
                } else {
                    // A text of exactly one character makes no call on queryState at all; only an
                    // empty text is forwarded as "".
                    if (((String) settableValue.getValue()).length() == 0) {
                        mutableFlow.getClass();
                        mutableFlow.l(null, "");
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
