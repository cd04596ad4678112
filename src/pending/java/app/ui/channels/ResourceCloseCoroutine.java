/*
 * Runs l6.q_2.B on the stored resource as a two-argument suspend block, with kind deciding which
 * exceptions from B are swallowed. invoke does not run on this instance: it asks create for a
 * fresh copy bound to the given continuation and runs that copy's invokeSuspend with mf.d0_2.a, so
 * this instance acts as a template that can be started more than once. In invokeSuspend, mf.a_2.f
 * runs on the incoming result before B and outside any try block. Kinds 1, 7 to 15 and 24 and
 * above catch any Exception, kind 21 catches only IllegalStateException, and the rest let failures
 * propagate.
 */
package app.ui.channels;

public final class ResourceCloseCoroutine extends sf.i_2 implements ag.n_2 {
    /**
     * Chooses the error handling in invokeSuspend; values 0 to 27 each have their own case and any
     * other value falls into the default, which catches Exception.
     */
    public final int kind;
    /**
     * The same reference is handed to every copy made by create, so all copies act on one object.
     */
    public final n1.r_2 resource;

    public ResourceCloseCoroutine(n1.r_2 resource, qf.c_2 continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.resource = resource;
    }

    /**
     * Returns a new instance carrying this one's resource and kind plus the given continuation;
     * the first argument is not kept.
     */
    @Override
    public final qf.c_2 create(Object obj, qf.c_2 continuation) {
        switch (this.kind) {
            case 0:
                return new ResourceCloseCoroutine(this.resource, continuation, 0);
            case 1:
                return new ResourceCloseCoroutine(this.resource, continuation, 1);
            case 2:
                return new ResourceCloseCoroutine(this.resource, continuation, 2);
            case 3:
                return new ResourceCloseCoroutine(this.resource, continuation, 3);
            case 4:
                return new ResourceCloseCoroutine(this.resource, continuation, 4);
            case 5:
                return new ResourceCloseCoroutine(this.resource, continuation, 5);
            case 6:
                return new ResourceCloseCoroutine(this.resource, continuation, 6);
            case 7:
                return new ResourceCloseCoroutine(this.resource, continuation, 7);
            case 8:
                return new ResourceCloseCoroutine(this.resource, continuation, 8);
            case 9:
                return new ResourceCloseCoroutine(this.resource, continuation, 9);
            case 10:
                return new ResourceCloseCoroutine(this.resource, continuation, 10);
            case 11:
                return new ResourceCloseCoroutine(this.resource, continuation, 11);
            case 12:
                return new ResourceCloseCoroutine(this.resource, continuation, 12);
            case 13:
                return new ResourceCloseCoroutine(this.resource, continuation, 13);
            case 14:
                return new ResourceCloseCoroutine(this.resource, continuation, 14);
            case 15:
                return new ResourceCloseCoroutine(this.resource, continuation, 15);
            case 16:
                return new ResourceCloseCoroutine(this.resource, continuation, 16);
            case 17:
                return new ResourceCloseCoroutine(this.resource, continuation, 17);
            case 18:
                return new ResourceCloseCoroutine(this.resource, continuation, 18);
            case 19:
                return new ResourceCloseCoroutine(this.resource, continuation, 19);
            case 20:
                return new ResourceCloseCoroutine(this.resource, continuation, 20);
            case 21:
                return new ResourceCloseCoroutine(this.resource, continuation, 21);
            case 22:
                return new ResourceCloseCoroutine(this.resource, continuation, 22);
            case 23:
                return new ResourceCloseCoroutine(this.resource, continuation, 23);
            case 24:
                return new ResourceCloseCoroutine(this.resource, continuation, 24);
            case 25:
                return new ResourceCloseCoroutine(this.resource, continuation, 25);
            case 26:
                return new ResourceCloseCoroutine(this.resource, continuation, 26);
            case 27:
                return new ResourceCloseCoroutine(this.resource, continuation, 27);
            // Any kind outside 0 to 27, negative ones included, is copied as 28; since 28 also
            // lands in invokeSuspend's default, the copy handles errors the same way.
            default:
                return new ResourceCloseCoroutine(this.resource, continuation, 28);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The casts throw ClassCastException unless the first argument is a pg.c0_2 and the second
        // a qf.c_2; the scope is only passed on to create.
        pg.c0_2 coroutineScope = (pg.c0_2) obj;
        qf.c_2 continuation = (qf.c_2) obj2;
        switch (i) {
            case 0:
                // Every branch does the same thing, and the copy's invokeSuspend result is
                // returned to the caller unchanged.
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 1:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 2:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 3:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 4:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 5:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 6:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 7:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 8:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 9:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 10:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 11:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 12:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 13:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 14:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 15:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 16:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 17:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 18:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 19:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 20:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 21:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 22:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 23:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 24:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 25:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 26:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            case 27:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
            default:
                return ((ResourceCloseCoroutine) create(coroutineScope, continuation)).invokeSuspend(mf.d0_2.a);
        }
    }

    /**
     * Each case catches only around B; the result is mf.d0_2.a once B completes or its failure is
     * swallowed.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        mf.d0_2 unit = mf.d0_2.a;
        n1.r_2 viewModelJob = this.resource;
        switch (i) {
            case 0:
                // mf.a_2.f is called on the incoming result before the resource is touched in
                // every case, so anything it throws leaves B uncalled and escapes even in kinds
                // that catch.
                mf.a_2.f(obj);
                // Kind 0, like 2 to 6, 16 to 20, 22 and 23, lets any exception from B reach the
                // caller.
                l6.q_2.B(viewModelJob);
                return unit;
            case 1:
                mf.a_2.f(obj);
                // Kind 1 swallows any Exception from B; an Error is not an Exception and still
                // propagates.
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused) {
                }
                return unit;
            case 2:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 3:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 4:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 5:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 6:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 7:
                mf.a_2.f(obj);
                // Kinds 7 to 15 follow the same catch-all pattern as kind 1.
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused2) {
                }
                return unit;
            case 8:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused3) {
                }
                return unit;
            case 9:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused4) {
                }
                return unit;
            case 10:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused5) {
                }
                return unit;
            case 11:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused6) {
                }
                return unit;
            case 12:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused7) {
                }
                return unit;
            case 13:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused8) {
                }
                return unit;
            case 14:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused9) {
                }
                return unit;
            case 15:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused10) {
                }
                return unit;
            case 16:
                mf.a_2.f(obj);
                // Kinds 16 to 20 call B with no try block.
                l6.q_2.B(viewModelJob);
                return unit;
            case 17:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 18:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 19:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 20:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 21:
                mf.a_2.f(obj);
                // Kind 21 alone narrows the catch to IllegalStateException, so other exceptions
                // from B still reach the caller.
                try {
                    l6.q_2.B(viewModelJob);
                } catch (IllegalStateException unused11) {
                }
                return unit;
            case 22:
                mf.a_2.f(obj);
                // Kinds 22 and 23 again let failures propagate.
                l6.q_2.B(viewModelJob);
                return unit;
            case 23:
                mf.a_2.f(obj);
                l6.q_2.B(viewModelJob);
                return unit;
            case 24:
                mf.a_2.f(obj);
                // Kinds 24 to 27 catch any Exception.
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused12) {
                }
                return unit;
            case 25:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused13) {
                }
                return unit;
            case 26:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused14) {
                }
                return unit;
            case 27:
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused15) {
                }
                return unit;
            default:
                // The default also covers kind 28, which create produces for out-of-range kinds,
                // and catches any Exception.
                mf.a_2.f(obj);
                try {
                    l6.q_2.B(viewModelJob);
                } catch (Exception unused16) {
                }
                return unit;
        }
    }
}
