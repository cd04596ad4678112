/*
 * Takes the outcome of an App Set ID request for a suspended caller. Id 0 receives the
 * AppSetIdInfo, logs its id and scope under the BEAR tag, and then passes the id string with
 * DISCARD_FIRST to continuation. Any other id casts its argument to Throwable, drops it without
 * rethrowing, and resumes continuation with Unit.
 */
package app.bear;

import android.util.Log;

import com.google.android.gms.appset.AppSetIdInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import pg.l_2;

/** Resumes the waiting coroutine with the App Set ID, or with Unit on failure. */
public final class AppSetIdHandler implements Function1 {
    public final int id;
    public final l_2 continuation;

    public AppSetIdHandler(l_2 continuation, int i) {
        this.id = i;
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch (this.id) {
            case 0:
                AppSetIdInfo info = (AppSetIdInfo) p0;
                Log.i("BEAR", "  App Set ID: " + info.getId() + " (scope: " + info.getScope() + ")");
                String appSetId = info.getId();
                this.continuation.A(ErrorHandler.DISCARD_FIRST, appSetId);
                return Unit.INSTANCE;
            default:
                Throwable th = (Throwable) p0;
                Unit unit = Unit.INSTANCE;
                this.continuation.resumeWith(unit);
                return unit;
        }
    }
}
