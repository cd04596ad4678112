/*
 * A no-argument function whose result depends on kind. Some kinds return constants or fresh ids,
 * two look up hidden SQLiteDatabase methods by reflection, some write new values into DebugLog
 * state and return unit, and two throw. Kinds 9 and 10 pair up: kind 10 takes the getThreadSession
 * Method from c_2.n. Kinds not listed fall to default, which gathers the lowercased codec names
 * from CodecNameRegistry.
 */
package app.state;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.os.SystemClock;

import androidx.room.j_2;

import com.evvatra.brariren.data.database.model.Playlist;
import com.evvatra.brariren.data.sync.api.MembershipResponse;
import com.evvatra.brariren.data.sync.api.SyncChanges;
import com.evvatra.brariren.data.worker.ProgrammeReminder;
import com.evvatra.brariren.data.worker.SubscriptionWorker;

import app.player.CodecNameRegistry;

import app.tools.DebugLog;

import d6.c_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import mf.d0_2;

import readonlycollections.n_2;
import readonlycollections.o_2;
import readonlycollections.u_2;

import sg.t1_2;

import ag.a_2;

public final class ValueSupplier implements a_2 {

    public final int kind;

    /**
     * The tracker argument is not kept; this constructor only selects kind 1, which returns unit.
     */
    public ValueSupplier(final j_2 tracker) {
        this.kind = 1;
    }

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // unit is the result of the kinds that run only for their side effects.
        final d0_2 unit = d0_2.a;
        switch (this.kind) {
            case 27:
                // Kinds 27 and 28 always throw IllegalStateException and never return a value.
                throw new IllegalStateException("No FocusCoordinator provided — wrap content in CompositionLocalProvider");

            case 9:
                Method threadSessionMethod;
                try {
                    // getThreadSession is not public API, so it is found by name and made
                    // accessible. Any failure, such as a missing method or blocked access, gives
                    // null instead of an exception.
                    threadSessionMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", new Class[0]);
                    threadSessionMethod.setAccessible(true);
                }
                catch (final Throwable t) {
                    threadSessionMethod = null;
                }
                return threadSessionMethod;

            // Looks up beginTransaction on the class returned by getThreadSession
            case 10:
                Method declaredMethod = null;
                try {
                    // A null getter or return type leaves declaredMethod null, and lookup errors
                    // are caught the same way, so callers must check for null.
                    final Method sessionGetter = (Method) ((mf.j_2) c_2.n).getValue();
                    if (sessionGetter != null) {
                        final Class<?> sessionClass = sessionGetter.getReturnType();
                        if (sessionClass != null) {
                            declaredMethod = sessionClass.getDeclaredMethod("beginTransaction", Integer.TYPE, SQLiteTransactionListener.class, Integer.TYPE, CancellationSignal.class);
                        }
                    }
                }
                catch (final Throwable t2) {
                    declaredMethod = null;
                }
                return declaredMethod;

            case 11:
                // Milliseconds since boot, boxed as a Long.
                return SystemClock.elapsedRealtime();

            case 12:
                return Playlist.firstValue();
            case 0:
                Object value = ViewModelLocals.viewModelStoreOwnerLocal;
                // Kind 0 is the default of viewModelStoreOwnerLocal in ViewModelLocals; its null
                // result sends currentViewModelStoreOwner to its View-based fallback.
                return null;
            case 13:
                return Playlist.thirdValue();
            case 14:
                return Playlist.secondValue();
            case 15:
                return Playlist.fourthValue();
            case 3:
                return MembershipResponse.firstValue();
            case 4:
                return SyncChanges.fifthValue();
            case 5:
                return SyncChanges.thirdValue();
            case 6:
                return SyncChanges.fourthValue();
            case 7:
                return SyncChanges.secondValue();
            case 8:
                return SyncChanges.firstValue();
            case 16:
                // Each call raises the shared counter by one and returns the new value, so two
                // calls return consecutive ids.
                return ProgrammeReminder.idCounter.incrementAndGet();
            case 17:
                return SubscriptionWorker.idCounter.incrementAndGet();
            case 21:
                // Kinds 21, 22, 23 and 24 all return w0.b_2.y called with FALSE.
                return w0.b_2.y(Boolean.FALSE);
            case 22:
                return w0.b_2.y(Boolean.FALSE);
            case 23:
                return w0.b_2.y(Boolean.FALSE);
            case 25:
                return unit;
            case 24:
                return w0.b_2.y(Boolean.FALSE);
            case 2:
                return Boolean.TRUE;
            case 18:
                t1_2 verboseFlow = DebugLog.verboseState;
                Boolean disabled = Boolean.FALSE;
                // Kinds 18 and 20 write FALSE and TRUE into DebugLog.verboseState through l(null,
                // value); kind 19 writes u_2.c into logEntries the same way.
                verboseFlow.l(null, disabled);
                return unit;
            case 19:
                t1_2 entriesFlow = DebugLog.logEntries;
                Object noEntries = u_2.c;
                entriesFlow.l(null, noEntries);
                return unit;
            case 20:
                final t1_2 enabledFlow = DebugLog.verboseState;
                Boolean enabled = Boolean.TRUE;
                enabledFlow.l(null, enabled);
                return unit;
            case 26:
                return Boolean.FALSE;
            case 1:
                return unit;
            case 28:
                throw new IllegalStateException("Please provide helper.");
            default:
                // Lowercases each registry value with Locale.ROOT so the result does not depend on
                // the device locale; for example, OMX.Google.Decoder becomes omx.google.decoder.
                // The list is presized from o_2.X(names, 10) and passed to n_2.b1. A null name
                // would throw NullPointerException.
                final Iterable<String> names = (Iterable<String>) ((Map) CodecNameRegistry.names).values();
                final ArrayList list = new ArrayList<>(o_2.X(names, 10));
                for (final String name : names) {
                    final Locale root = Locale.ROOT;
                    final String lowerCase = name.toLowerCase(root);
                    list.add(lowerCase);
                }
                return n_2.b1((Iterable)list);
        }
    }
}
