/*
 * Holds the state shared by one invalidation client. q_2 sets the bound g_2 and the id f, p_2
 * reads the e flag, and o_2 launches its work in the coroutine scope taken from the configuration.
 */
package androidx.room;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import pg.CoroutineScope;
import app.brariren.coroutines.BufferOverflow;
import sg.SharedEventFlow;
import sg.SharedFlowKt;

public final class r_2 {
    public int f;
    public g_2 g;
    public final String a;
    public final j_2 b;
    public final Context c;
    public final CoroutineScope d;
    public final AtomicBoolean e;
    public final SharedEventFlow h;
    public final p_2 i;
    public final o_2 j;
    public final q_2 k;

    public r_2(Context context, String name, j_2 invalidationConfig) {
        context.getClass();
        name.getClass();
        this.a = name;
        this.b = invalidationConfig;
        this.c = context.getApplicationContext();
        this.d = invalidationConfig.a.getCoroutineScope();
        this.e = new AtomicBoolean(true);
        // The shared flow has no replay, no extra buffer and SUSPEND overflow, so an emit waits
        // until collectors take the value.
        this.h = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.i = new p_2(this, invalidationConfig.b);
        this.j = new o_2(this);
        this.k = new q_2(this);
    }
}
