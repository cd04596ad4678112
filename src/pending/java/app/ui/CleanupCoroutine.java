/*
 * Runs one deferred cleanup step as a two-argument suspend lambda. Each instance carries a kind
 * number and a stored Modifier, and running it calls PlaybackUiKt.dismissQuietly on that Modifier
 * and then finishes with Unit. invoke builds a fresh instance through create and drives that copy
 * with invokeSuspend, so the instance a caller holds acts as a template and is not run itself. The
 * kind decides how a failure of dismissQuietly is treated: some kinds let it propagate, some
 * swallow any Exception, and one swallows only IllegalStateException. No step suspends, so
 * invokeSuspend finishes within a single call.
 */
package app.ui;

import app.coroutines.Continuation;
import continuations.SuspendLambda;
import core.Unit;
import coroutines.CoroutineScope;
import functions.SuspendFunction2;
import input.Modifier;
import app.player.PlaybackUiKt;
import tasks.ResultKt;

/**
 * Both fields are final and are handed unchanged to every copy that create makes.
 */
public final class CleanupCoroutine extends SuspendLambda implements SuspendFunction2 {
    /**
     * Selects the failure handling in invokeSuspend. create keeps values 0 to 24 as they are and
     * turns any other value, negative ones included, into 25, which invokeSuspend handles in its
     * default branch like every other unlisted value.
     */
    public final int kind;
    /**
     * Passed to dismissQuietly on every run, whatever the kind.
     */
    public final Modifier store;

    /**
     * The 2 given to the superclass matches the two arguments that invoke accepts.
     */
    public CleanupCoroutine(Modifier modifier, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.store = modifier;
    }

    /**
     * Returns a new instance bound to the given continuation. The value argument is never read, so
     * the scope passed to invoke has no effect on the run. Example: an instance with kind 30
     * yields a copy with kind 25, and both values reach the default branch of invokeSuspend, so
     * behaviour is unchanged.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0: return new CleanupCoroutine(this.store, continuation, 0);
            case 1: return new CleanupCoroutine(this.store, continuation, 1);
            case 2: return new CleanupCoroutine(this.store, continuation, 2);
            case 3: return new CleanupCoroutine(this.store, continuation, 3);
            case 4: return new CleanupCoroutine(this.store, continuation, 4);
            case 5: return new CleanupCoroutine(this.store, continuation, 5);
            case 6: return new CleanupCoroutine(this.store, continuation, 6);
            case 7: return new CleanupCoroutine(this.store, continuation, 7);
            case 8: return new CleanupCoroutine(this.store, continuation, 8);
            case 9: return new CleanupCoroutine(this.store, continuation, 9);
            case 10: return new CleanupCoroutine(this.store, continuation, 10);
            case 11: return new CleanupCoroutine(this.store, continuation, 11);
            case 12: return new CleanupCoroutine(this.store, continuation, 12);
            case 13: return new CleanupCoroutine(this.store, continuation, 13);
            case 14: return new CleanupCoroutine(this.store, continuation, 14);
            case 15: return new CleanupCoroutine(this.store, continuation, 15);
            case 16: return new CleanupCoroutine(this.store, continuation, 16);
            case 17: return new CleanupCoroutine(this.store, continuation, 17);
            case 18: return new CleanupCoroutine(this.store, continuation, 18);
            case 19: return new CleanupCoroutine(this.store, continuation, 19);
            case 20: return new CleanupCoroutine(this.store, continuation, 20);
            case 21: return new CleanupCoroutine(this.store, continuation, 21);
            case 22: return new CleanupCoroutine(this.store, continuation, 22);
            case 23: return new CleanupCoroutine(this.store, continuation, 23);
            case 24: return new CleanupCoroutine(this.store, continuation, 24);
            default: return new CleanupCoroutine(this.store, continuation, 25);
        }
    }

    /**
     * Every branch does the same work. The first argument must be a CoroutineScope and the second
     * a Continuation, or the casts throw ClassCastException before any cleanup starts. The fresh
     * copy from create is started with Unit as its resume value, and whatever invokeSuspend
     * returns is handed back.
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 3: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 4: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 5: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 6: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 7: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 8: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 9: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 10: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 11: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 12: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 13: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 14: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 15: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 16: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 17: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 18: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 19: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 20: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 21: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 22: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 23: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 24: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default: return ((CleanupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * throwOnFailure is called on the resume value before dismissQuietly in every branch. If it
     * throws, no cleanup happens and no handler below applies.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Modifier modifier = this.store;
        switch (kind) {
            // Kinds 0, 2 to 6, 16, 17, 19 and 20 have no handler, so any exception from
            // dismissQuietly reaches the caller of invoke.
            case 0: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            // Kinds 1, 7 to 15 and 21 to 24 swallow any Exception from dismissQuietly and still
            // return Unit; an Error still propagates.
            case 1: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 2: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 3: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 4: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 5: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 6: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 7: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 8: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 9: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 10: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 11: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 12: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 13: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 14: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 15: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 16: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 17: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            // Kind 18 catches only IllegalStateException, so any other exception from
            // dismissQuietly propagates.
            case 18: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (IllegalStateException ignored) {} return unit;
            case 19: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 20: ResultKt.throwOnFailure(result); PlaybackUiKt.dismissQuietly(modifier); return unit;
            case 21: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 22: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 23: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            case 24: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
            // Reached by kind 25, which is what create produces for out-of-range values, and by
            // any other unlisted value; it swallows Exception in the same way as kind 1.
            default: ResultKt.throwOnFailure(result); try { PlaybackUiKt.dismissQuietly(modifier); } catch (Exception ignored) {} return unit;
        }
    }
}
