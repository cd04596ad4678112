/*
 * A two-argument callback in seven variants chosen by variant. invoke calls create to get a fresh
 * instance with the same variant and the given continuation, then runs its invokeSuspend. Only
 * variant 2 returns something other than d0_2.a: Choreographer.getInstance(), the frame-timing
 * object of the calling thread, which invoke passes back.
 */
package app.channels;

import ag.n_2;

import android.view.Choreographer;

import mf.a_2;
import mf.d0_2;

import pg.c0_2;

import qf.c_2;

import kotlin.coroutines.jvm.i_2;

public final class ChoreographerLoader extends i_2 implements n_2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;

    /**
     * Every instance built by create has arity 2.
     */
    public ChoreographerLoader(int arity, int variant, c_2 continuation) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final c_2 create(Object value, c_2 continuation) {
        switch (variant) {
            case 0:
                return new ChoreographerLoader(2, 0, continuation);
            case 1:
                return new ChoreographerLoader(2, 1, continuation);
            case 2:
                return new ChoreographerLoader(2, 2, continuation);
            case 3:
                return new ChoreographerLoader(2, 3, continuation);
            case 4:
                return new ChoreographerLoader(2, 4, continuation);
            case 5:
                return new ChoreographerLoader(2, 5, continuation);
            default:
                return new ChoreographerLoader(2, 6, continuation);
        }
    }

    @Override // ag.n_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                // p1 must be an sg.i_2 here, or the cast throws. This branch discards
                // invokeSuspend's result and returns d0_2.a itself, which is also what
                // invokeSuspend returns for this variant.
                ChoreographerLoader loader = (ChoreographerLoader) create((sg.i_2) p1, (c_2) p2);
                d0_2 unit = d0_2.a;
                loader.invokeSuspend(unit);
                return unit;
            case 1:
                ChoreographerLoader loader2 = (ChoreographerLoader) create((sg.i_2) p1, (c_2) p2);
                d0_2 unit2 = d0_2.a;
                loader2.invokeSuspend(unit2);
                return unit2;
            case 2:
                // Variant 2 alone expects a c0_2 first argument, and returns invokeSuspend's
                // result rather than d0_2.a.
                return ((ChoreographerLoader) create((c0_2) p1, (c_2) p2)).invokeSuspend(d0_2.a);
            case 3:
                ChoreographerLoader loader3 = (ChoreographerLoader) create((sg.i_2) p1, (c_2) p2);
                d0_2 unit3 = d0_2.a;
                loader3.invokeSuspend(unit3);
                return unit3;
            case 4:
                ChoreographerLoader loader4 = (ChoreographerLoader) create((sg.i_2) p1, (c_2) p2);
                d0_2 unit4 = d0_2.a;
                loader4.invokeSuspend(unit4);
                return unit4;
            case 5:
                ChoreographerLoader loader5 = (ChoreographerLoader) create((sg.i_2) p1, (c_2) p2);
                d0_2 unit5 = d0_2.a;
                loader5.invokeSuspend(unit5);
                return unit5;
            default:
                ChoreographerLoader loader6 = (ChoreographerLoader) create((sg.i_2) p1, (c_2) p2);
                d0_2 unit6 = d0_2.a;
                loader6.invokeSuspend(unit6);
                return unit6;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.variant) {
            case 0:
                a_2.f(result);
                return d0_2.a;
            case 1:
                a_2.f(result);
                return d0_2.a;
            case 2:
                a_2.f(result);
                // Choreographer.getInstance() returns the instance tied to the calling thread. It
                // throws IllegalStateException if that thread has no Looper, so this variant must
                // run on a thread that has one, such as the main thread.
                return Choreographer.getInstance();
            case 3:
                a_2.f(result);
                return d0_2.a;
            case 4:
                a_2.f(result);
                return d0_2.a;
            case 5:
                a_2.f(result);
                return d0_2.a;
            default:
                a_2.f(result);
                return d0_2.a;
        }
    }
}
