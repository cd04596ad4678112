/*
 * Adapts download records to a database through a suspending write path and table-bound flows.
 * Each write method (add, update, remove, clearByProfile, updateProgress) hands a work object to
 * CursorUtil.performSuspending. Each one returns either the coroutine suspension marker or Unit,
 * so callers resume through the passed Continuation. Each read method returns a Flow built by
 * Checks.createFlow over the downloads table. The two static helpers translate between
 * DownloadState and its stored text form, and the insert and update adapters are created once in
 * the constructor with a reference back to this object.
 */
package app.db.queries;

import androidx.room.RoomDatabase;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.DownloadDao;
import com.evvatra.brariren.data.database.model.Download;
import app.coroutines.Continuation;
import app.log.Logger;
import app.model.DownloadState;
import app.sync.Checks;
import lang.Unit;
import util.CursorUtil;
import intrinsics.CoroutineSingletons;
import flow.Flow;

public final class DownloadDaoImpl implements DownloadDao {
    /**
     * The database handed to performSuspending and createFlow by every DAO method.
     */
    public final RoomDatabase __db;
    public final DownloadInsertAdapter __insertAdapterOfDownload;
    public final DownloadUpdateAdapter __updateAdapterOfDownload;

    /**
     * Maps stored status text back to DownloadState; unrecognized text such as "QUEUED" logs a
     * warning and yields null rather than throwing, while a null argument throws
     * NullPointerException from the string switch.
     */
    public static DownloadState __converter_partial1_entityStatusToDownloadState_statusString(String statusString) {
        switch (statusString) {
            case "COMPLETED":
                return DownloadState.COMPLETED;
            case "FAILED":
                return DownloadState.FAILED;
            case "DOWNLOADING":
                return DownloadState.DOWNLOADING;
            case "PAUSED":
                return DownloadState.PAUSED;
            default:
                Logger.warn("Can't convert value to enum, unknown value: " + statusString);
                return null;
        }
    }

    /**
     * Chooses the text by ordinal position, so it relies on DownloadState declaring DOWNLOADING,
     * COMPLETED, PAUSED, FAILED in that order; reordering the enum would store the wrong names.
     * The dao parameter is not read.
     */
    public static final String __converter_partial1_entityStatusToString_status(DownloadDaoImpl dao, DownloadState status) {
        int ordinal = status.ordinal();
        if (ordinal == 0) {
            return "DOWNLOADING";
        }
        if (ordinal == 1) {
            return "COMPLETED";
        }
        if (ordinal == 2) {
            return "PAUSED";
        }
        if (ordinal == 3) {
            return "FAILED";
        }
        io.netty.util.a_2.a();
        return null;
    }

    /**
     * Stores the database before building the adapters, which are given this DAO itself.
     */
    public DownloadDaoImpl(M3UDatabase_Impl __db) {
        this.__db = __db;
        this.__insertAdapterOfDownload = new DownloadInsertAdapter(this);
        this.__updateAdapterOfDownload = new DownloadUpdateAdapter(this);
    }

    @Override
    public final Object add(Download download, Continuation continuation) {
        // DownloadSaver gets mode 0 here and 1 in update. The result is compared against
        // COROUTINE_SUSPENDED so that a suspended call passes the marker up and a completed one
        // returns Unit.
        Object objPerformSuspending = CursorUtil.performSuspending(this.__db, new DownloadSaver(this, download, 0), continuation, false, true);
        if (objPerformSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objPerformSuspending;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object clearByProfile(int profileId, Continuation continuation) {
        // Same suspend-or-Unit convention as add, scoped by profileId alone.
        Object objPerformSuspending = CursorUtil.performSuspending(this.__db, new io.ktor.websocket.b_2(profileId, 20), continuation, false, true);
        if (objPerformSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objPerformSuspending;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Flow getTotalStorageUsed(int profileId) {
        // The table list names only downloads, the table this flow is created against.
        return Checks.createFlow(this.__db, false, new String[]{"downloads"}, new io.ktor.websocket.b_2(profileId, 21));
    }

    @Override
    public final Flow observeByProfile(int profileId) {
        return Checks.createFlow(this.__db, false, new String[]{"downloads"}, new io.ktor.websocket.b_2(profileId, this));
    }

    @Override
    public final Flow observeDownload(int profileId, int itemId) {
        // Keyed on both profileId and itemId, so it narrows to one item where observeByProfile
        // covers a whole profile.
        return Checks.createFlow(this.__db, false, new String[]{"downloads"}, new StreamQueries(profileId, itemId, this));
    }

    @Override
    public final Object remove(int profileId, int itemId, Continuation continuation) {
        // Uses the same key pair as observeDownload and the same suspend-or-Unit convention as
        // add.
        Object objPerformSuspending = CursorUtil.performSuspending(this.__db, new StreamQueries(profileId, itemId, 2), continuation, false, true);
        if (objPerformSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objPerformSuspending;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object update(Download download, Continuation continuation) {
        Object objPerformSuspending = CursorUtil.performSuspending(this.__db, new DownloadSaver(this, download, 1), continuation, false, true);
        if (objPerformSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objPerformSuspending;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object updateProgress(int profileId, int itemId, float progress, String status, Continuation continuation) {
        // status travels as raw text rather than through the enum converter, so callers should
        // pass DOWNLOADING, COMPLETED, PAUSED or FAILED for the text converter above to map it
        // back without a warning.
        Object objPerformSuspending = CursorUtil.performSuspending(this.__db, new UpdateDownloadProgress(status, profileId, itemId, progress), continuation, false, true);
        if (objPerformSuspending == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objPerformSuspending;
        }
        return Unit.INSTANCE;
    }
}
