/*
 * Writes a single string into a MutablePreferences. The id picks the key, the value is fixed at
 * construction, and the preferences object arrives as the first argument of invoke. invoke binds
 * that argument to a fresh copy made by create and runs its invokeSuspend at once. No branch
 * suspends, so the write is done before invoke returns Unit. Id 0 writes appInstanceIdKey, ids 1
 * and 2 both write supportCodeKey, and any other id writes SyncRepository.tokenKey.
 */
package app.bear;

import androidx.datastore.preferences.core.MutablePreferences;

import app.startup.SyncRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Writes a string value into preferences under the key chosen by the id. */
public final class StoreValueContinuation extends SuspendLambda implements Function2 {
    /**
     * Holds the MutablePreferences being edited; only copies made by create set it, and it stays
     * null on a directly constructed instance.
     */
    public Object receiver;
    public final int id;
    public final String value;

    public StoreValueContinuation(int i, String str, Continuation continuation) {
        super(2, continuation);
        this.id = i;
        this.value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each copy keeps value and its id, so repeated invocations never share a receiver; an id
        // outside 0 to 2 becomes 3, which invokeSuspend also routes to its default branch.
        switch (this.id) {
            case 0:
                StoreValueContinuation storeValueContinuation = new StoreValueContinuation(0, this.value, continuation);
                storeValueContinuation.receiver = obj;
                return storeValueContinuation;
            case 1:
                StoreValueContinuation storeValueContinuation2 = new StoreValueContinuation(1, this.value, continuation);
                storeValueContinuation2.receiver = obj;
                return storeValueContinuation2;
            case 2:
                StoreValueContinuation storeValueContinuation3 = new StoreValueContinuation(2, this.value, continuation);
                storeValueContinuation3.receiver = obj;
                return storeValueContinuation3;
            default:
                StoreValueContinuation storeValueContinuation4 = new StoreValueContinuation(3, this.value, continuation);
                storeValueContinuation4.receiver = obj;
                return storeValueContinuation4;
        }
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The branches are identical: a p0 that is not a MutablePreferences fails with
        // ClassCastException, and the result of invokeSuspend is discarded in favour of Unit,
        // which holds because nothing suspends.
        switch (this.id) {
            case 0:
                Continuation completion = (Continuation) p1;
                StoreValueContinuation storeValueContinuation = (StoreValueContinuation) create((MutablePreferences) p0, completion);
                Unit unit = Unit.INSTANCE;
                storeValueContinuation.invokeSuspend(unit);
                return unit;
            case 1:
                MutablePreferences completion2 = (MutablePreferences) p0;
                StoreValueContinuation storeValueContinuation2 = (StoreValueContinuation) create(completion2, (Continuation) p1);
                Unit unit2 = Unit.INSTANCE;
                storeValueContinuation2.invokeSuspend(unit2);
                return unit2;
            case 2:
                MutablePreferences completion3 = (MutablePreferences) p0;
                StoreValueContinuation storeValueContinuation3 = (StoreValueContinuation) create(completion3, (Continuation) p1);
                Unit unit3 = Unit.INSTANCE;
                storeValueContinuation3.invokeSuspend(unit3);
                return unit3;
            default:
                MutablePreferences completion4 = (MutablePreferences) p0;
                StoreValueContinuation storeValueContinuation4 = (StoreValueContinuation) create(completion4, (Continuation) p1);
                Unit unit4 = Unit.INSTANCE;
                storeValueContinuation4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unit = Unit.INSTANCE;
        String str = this.value;
        switch (this.id) {
            case 0:
                // Rethrows when resumed with a failed Result, so no key is written after an error;
                // invoke always passes Unit, which goes straight through.
                ResultKt.throwOnFailure($result);
                MutablePreferences edit = (MutablePreferences) this.receiver;
                edit.set(BearCore.appInstanceIdKey, str);
                return unit;
            case 1:
                ResultKt.throwOnFailure($result);
                MutablePreferences supportCodeEdit = (MutablePreferences) this.receiver;
                // Ids 1 and 2 write the same key, so whichever runs last overwrites the other.
                supportCodeEdit.set(BearCore.supportCodeKey, str);
                return unit;
            case 2:
                ResultKt.throwOnFailure($result);
                MutablePreferences edit2 = (MutablePreferences) this.receiver;
                edit2.set(BearCore.supportCodeKey, str);
                return unit;
            default:
                ResultKt.throwOnFailure($result);
                MutablePreferences edit3 = (MutablePreferences) this.receiver;
                // Any id other than 0, 1 or 2 lands here, including the 3 that create produces.
                edit3.set(SyncRepository.tokenKey, str);
                return unit;
        }
    }
}
