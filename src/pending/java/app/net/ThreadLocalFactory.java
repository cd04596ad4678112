/*
 * Supplies a per-thread initial value chosen by kind, created on a thread's first get. Kind 0
 * gives a strict date format, 1 a Random, 2 a Long zero, and 3 a context tied to the thread's
 * Choreographer and Looper. Kind 4 gives Boolean.FALSE, and any other kind a new LinkedList.
 */
package app.net;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import h6.m_2;

import i2.t0_2;

import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int value) {
        super();
        this.kind = value;
    }

    @Override
    public final Object initialValue() {
        switch (kind) {
            case 0:
                // SimpleDateFormat is not thread-safe, which a per-thread copy avoids.
                SimpleDateFormat rfc1123Format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                rfc1123Format.setLenient(false);
                rfc1123Format.setTimeZone(vh.b_2.e);
                return rfc1123Format;
            case 1:
                return new Random();
            case 2:
                return 0L;
            case 3:
                Object async2 = t0_2.u;
                Choreographer choreographer = Choreographer.getInstance();
                // Looper.myLooper() is null on a thread without a prepared looper; the context
                // then stays null after m_2.r is called.
                Looper looper = Looper.myLooper();
                qf.h_2 context = null;
                if (looper != null) {
                    Handler handler = r0.f_2.g(looper);

                    t0_2 choreographerContext = new t0_2(choreographer, handler);
                    context = choreographerContext.plus(choreographerContext.t);
                } else {
                    m_2.r("no Looper on this thread");
                }
                return context;
            case 4:
                return Boolean.FALSE;
            default:
                return new LinkedList();
        }
    }
}
