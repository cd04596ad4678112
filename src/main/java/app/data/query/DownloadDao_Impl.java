/*
 * Implements the download data-access contract over a Room database. Each write method wraps a
 * task object in DBUtil.performSuspending as a writable transaction and reports Unit once the work
 * completes. Each observe or total method wraps a task in FlowUtil.createFlow, keyed on the
 * downloads table, so its query runs again when that table changes. The update adapter built here
 * calls back into statusToString to turn a DownloadState into the text stored in the status
 * column, and parseStatus turns that text back into a state. Every method works through the shared
 * __db field, which the constructor sets once.
 */
package app.data.query;

import androidx.room.util.DBUtil;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import androidx.room.coroutines.FlowUtil;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import app.media2.DownloadState;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.DownloadDao;
import com.evvatra.brariren.data.database.model.Download;

public final class DownloadDao_Impl implements DownloadDao {
    public final RoomDatabase __db;
    public final DownloadInsertAdapter __insertAdapterOfDownload;
    public final DownloadUpdateAdapter __updateAdapterOfDownload;

    /**
     * The adapters receive this DAO so they can reach statusToString through it. The database
     * handle is stored before the adapters are built.
     */
    public DownloadDao_Impl(M3UDatabase_Impl database) {
        RoomDatabase db = database;
        this.__db = db;
        this.__insertAdapterOfDownload = new DownloadInsertAdapter(this);
        this.__updateAdapterOfDownload = new DownloadUpdateAdapter(this);
    }

    @Override
    public Object add(Download download, Continuation continuation) {
        Download download2 = download;
        // The second and third arguments ask for a writable connection inside a transaction. The
        // update method passes the same action class with 1 instead of 0.
        Object result = DBUtil.performSuspending(this.__db, false, true, new DownloadWriteAction(this, download2, 0), continuation);
        // When the work has to suspend, the marker is handed back unchanged so the caller's
        // coroutine resumes later. Any other result means the work already finished, and the
        // method reports plain Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object clearByProfile(int profileId, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true, new ChannelQueries2(profileId, 21), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Flow getTotalStorageUsed(int profileId) {
        // Naming the table makes the flow run its query again and emit a new value whenever Room
        // reports a write to downloads.
        String[] strArr = new String[]{"downloads"};
        return FlowUtil.createFlow(this.__db, false, strArr, new ChannelQueries2(profileId, 22));
    }

    @Override
    public Flow observeByProfile(int profileId) {
        String[] strArr = new String[]{"downloads"};
        return FlowUtil.createFlow(this.__db, false, strArr, new ChannelQueries2(profileId, this));
    }

    @Override
    public Flow observeDownload(int profileId, int channelId) {
        String[] strArr = new String[]{"downloads"};
        return FlowUtil.createFlow(this.__db, false, strArr, new StreamDbTask(profileId, channelId, this));
    }

    @Override
    public Object remove(int profileId, int channelId, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true, new StreamDbTask(profileId, channelId, 3), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object update(Download download, Continuation continuation) {
        Download download2 = download;
        Object result = DBUtil.performSuspending(this.__db, false, true, new DownloadWriteAction(this, download2, 1), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updateProgress(int profileId, int channelId, float progress, String status, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true, new UpdateDownloadProgress(status, profileId, channelId, progress), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Matches the exact, case-sensitive names that statusToString writes. Any other value goes to
     * an IllegalStateException.
     */
    public static DownloadState parseStatus(String value) {
        switch (value) {
            case "COMPLETED":
                return DownloadState.COMPLETED;
            case "DOWNLOADING":
                return DownloadState.DOWNLOADING;
            case "FAILED":
                return DownloadState.FAILED;
            case "PAUSED":
                return DownloadState.PAUSED;
            default:
                break;
        }
        throw new IllegalStateException("Can't convert value to enum, unknown value: " + value);
    }

    public static final String statusToString(DownloadDao_Impl dao, DownloadState value) {
        DownloadState downloadState = value;
        String downloading = "DOWNLOADING";
        // The mapping rests on DownloadState declaration order: ordinal 0 is DOWNLOADING, 1 is
        // COMPLETED, 2 is PAUSED and 3 is FAILED, so PAUSED (ordinal 2) is written as "PAUSED".
        // Reordering the enum would store the wrong name, and parseStatus would then read back a
        // different state. Any ordinal above 3 lands in the default branch.
        switch (downloadState.ordinal()) {
            case 0:
                return downloading;
            case 1:
                return "COMPLETED";
            case 2:
                return "PAUSED";
            case 3:
                return "FAILED";
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
