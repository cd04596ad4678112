/*
 * Keeps each queued event as its own .event file under storagePath/folderName and sends those
 * files in batches from a background executor. writeEvent writes the file, lists it in
 * pendingFiles, trims the queue to maxQueueSize, and can start a flush once flushAt files are
 * waiting. flushBatches reads the files, groups them and sends each group, deleting the files
 * unless a failure says they should be kept. attemptFlush counts failures and sets pausedUntil for
 * exponential backoff. pendingFiles is guarded by filesLock and the flush timer by timerLock,
 * while the flushing flag lets only one flush claim the queue at a time.
 */
package app.analytics.queue;

import app.paywall.FileUtils;
import app.paywall.FlushErrors;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import sdk.SdkConfig;

import support.NetworkMonitor;
import support.TimerRunnable;

public final class FileEventQueue implements EventQueue {
    public final SdkConfig sdkConfig;
    public final ChannelCountUpdate queueConfig;
    public final ExecutorService executor;
    public final nf.k pendingFiles;
    /**
     * All adds, removals and clears of pendingFiles in this class happen while this lock is held.
     */
    public final Object filesLock;
    public final Object timerLock;
    /**
     * Field a holds the clamped maxBatchSize, the number of files each flushBatches call works on.
     * Field b holds the clamped flushAt, the number of files that must be listed before writeEvent
     * flushes.
     */
    public final androidx.recyclerview.widget.n0 batchConfig;
    /**
     * Backoff delay is backoffBase * 2^(failureCount-1) seconds, capped at maxBackoffSeconds. The
     * value 30 also caps failureCount itself.
     */
    public final int backoffBase;
    public final int maxBackoffSeconds;
    public final AtomicBoolean flushing;
    /**
     * Set by scheduleBackoff after a failed flush and cleared by a successful one; while this time
     * lies in the future, canFlush refuses to flush.
     */
    public Date pausedUntil;
    /**
     * Lets writeEvent call mkdirs only on the first event it writes.
     */
    public boolean directoryCreated;
    public int failureCount;
    public volatile Timer flushTimer;
    public volatile TimerRunnable flushTimerTask;
    /**
     * Set by ensureLoaded once it has run, whether or not the load succeeded; start never touches
     * this field.
     */
    public volatile boolean timerStarted;

    public FileEventQueue(SdkConfig sdkConfig, ChannelCountUpdate queueConfig, ExecutorService executor) {
        this.sdkConfig = sdkConfig;
        this.queueConfig = queueConfig;
        this.executor = executor;
        this.pendingFiles = new nf.k();
        this.filesLock = new Object();
        this.timerLock = new Object();
        int iIntValue = ((Number) queueConfig.maxBatchSize.invoke(sdkConfig)).intValue();
        // Both settings are clamped to at least 1. A zero or negative value therefore still means
        // one file per batch and a flush at one file.
        int iIntValue3 = iIntValue < 1 ? 1 : iIntValue;
        int iIntValue2 = ((Number) queueConfig.flushAt.invoke(sdkConfig)).intValue();
        int i2 = iIntValue2 < 1 ? 1 : iIntValue2;
        androidx.recyclerview.widget.n0 n0Var = new androidx.recyclerview.widget.n0();
        n0Var.a = iIntValue3;
        n0Var.b = i2;
        this.batchConfig = n0Var;
        this.backoffBase = 1;
        this.maxBackoffSeconds = 30;
        this.flushing = new AtomicBoolean(false);
    }

    @Override
    public int size() {
        int i2;
        synchronized (this.filesLock) {
            i2 = this.pendingFiles.a();
        }
        return i2;
    }

    @Override
    public void add(Object task) {
        // A synchronous add blocks the caller until the executor has run the task; get() rethrows
        // the task's failure, and the catch below discards it.
        boolean zBooleanValue = ((Boolean) this.queueConfig.shouldAddSynchronously.invoke(task)).booleanValue();
        ExecutorService executorService = this.executor;
        if (zBooleanValue) {
            AppComponent appComponent = new AppComponent(this, task, 0);
            try {
                executorService.submit(appComponent).get();
            } catch (Throwable th) {
                // a failed synchronous add is dropped silently
            }
            return;
        }
        // Other adds return at once, and the task runs later on the executor.
        FileUtils.executeSafely(new AppComponent(this, task, 1), executorService);
    }

    @Override
    public void flush() {
        // getAndSet checks and claims the flag in one atomic step, so two concurrent calls cannot
        // both submit. The flag is cleared in attemptFlush's finally block, or in writeEvent when
        // the network is down.
        if (this.flushing.getAndSet(true)) {
            this.sdkConfig.logger.log("Queue is flushing.");
        } else {
            FileUtils.executeSafely(new DensityProvider(this, 0), this.executor);
        }
    }

    @Override
    public void start() {
        // The old task and timer are cancelled under timerLock, so calling start again replaces
        // the schedule instead of adding a second one.
        synchronized (this.timerLock) {
            TimerRunnable timerRunnable = this.flushTimerTask;
            if (timerRunnable != null) {
                timerRunnable.cancel();
            }
            Timer timer = this.flushTimer;
            if (timer != null) {
                timer.cancel();
            }
            // The timer runs on a daemon thread, which does not keep the JVM alive.
            Timer timer2 = new Timer(true);
            SdkConfig sdkConfig = this.sdkConfig;
            ChannelCountUpdate channelCountUpdate = this.queueConfig;
            // The first run and the repeat interval both equal flushIntervalSeconds. For example,
            // 30 makes the task run 30000 ms after start and every 30000 ms after that.
            long delay = ((Number) channelCountUpdate.flushIntervalSeconds.invoke(sdkConfig)).intValue() * 1000;
            long period = ((Number) channelCountUpdate.flushIntervalSeconds.invoke(sdkConfig)).intValue() * 1000;
            TimerRunnable timerRunnable2 = new TimerRunnable(this, 2);
            timer2.schedule(timerRunnable2, delay, period);
            this.flushTimerTask = timerRunnable2;
            this.flushTimer = timer2;
        }
        NetworkMonitor networkMonitor = this.sdkConfig.networkMonitor;
        if (networkMonitor != null) {
            // The listener is added under the monitor's own lock, and register is called only
            // after that.
            MutableState mutableState = new MutableState(this, 0);
            synchronized (networkMonitor.lock) {
                networkMonitor.listeners.add(mutableState);
            }
            networkMonitor.register();
        }
    }

    /**
     * Works on the files obtained from pendingFiles under filesLock, limited by batchConfig.a. It
     * parses every file first, then sends them group by group. An exception that escapes one group
     * stops all the groups after it.
     */
    public final void flushBatches() {
        try {
            List T0;
            synchronized (this.filesLock) {
                T0 = nf.n_2.T0(this.pendingFiles, this.batchConfig.a);
            }
            ArrayList arrayList2 = new ArrayList();
            // A file that fails to open or parse, or that parses to null, goes through
            // discardFile. It is unlisted and deleted rather than retried.
            for (File file : (List<File>) T0) {
                try {
                    FileInputStream fileInputStreamCreate = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                    try {
                        Object objInvoke = this.queueConfig.deserializer.invoke(fileInputStreamCreate);
                        if (objInvoke != null) {
                            // Each entry keeps the file in c and the parsed event in f, as they
                            // are read back below.
                            arrayList2.add(new mf.n_2(file, objInvoke));
                        } else {
                            discardFile(file, null);
                        }
                    } catch (Throwable th) {
                        b9.b_2.e(fileInputStreamCreate, th);
                        throw th;
                    }
                    b9.b_2.e(fileInputStreamCreate, null);
                } catch (Throwable th3) {
                    discardFile(file, th3);
                }
            }
            int i2 = 0;
            while (i2 < arrayList2.size()) {
                // neighbouring events that may be sent together form one batch
                int i3 = i2 + 1;
                // Each candidate is compared with the group's first event, not with its left
                // neighbour. With A, B, C where canBatchTogether(A,B) is true and (A,C) is false,
                // the groups are [A,B] and then [C]. When canBatchTogether is null, every parsed
                // file joins one group.
                while (i3 < arrayList2.size()) {
                    ag.n_2 canBatchTogether = this.queueConfig.canBatchTogether;
                    if (canBatchTogether != null && !((Boolean) canBatchTogether.invoke(((mf.n_2) arrayList2.get(i2)).f, ((mf.n_2) arrayList2.get(i3)).f))) {
                        break;
                    }
                    i3++;
                }
                List listSubList = arrayList2.subList(i2, i3);
                ArrayList arrayList3 = new ArrayList(nf.o_2.X(listSubList, 10));
                Iterator it = listSubList.iterator();
                while (it.hasNext()) {
                    arrayList3.add((File) ((mf.n_2) it.next()).c);
                }
                ArrayList arrayList4 = new ArrayList(nf.o_2.X(listSubList, 10));
                Iterator it2 = listSubList.iterator();
                while (it2.hasNext()) {
                    arrayList4.add(((mf.n_2) it2.next()).f);
                }
                // i2 moves past the group before sending, so a group is not sent twice in one
                // call.
                i2 = i3;
                // the batch files are removed unless the failure means the events should be kept
                boolean zI = true;
                try {
                    try {
                        if (!arrayList4.isEmpty()) {
                            this.sdkConfig.logger.log("Flushing " + arrayList4.size() + " " + this.queueConfig.itemName + '.');
                            this.queueConfig.sender.invoke(arrayList4);
                            this.sdkConfig.logger.log("Flushed " + arrayList4.size() + " " + this.queueConfig.itemName + " successfully.");
                        }
                    } catch (Throwable th4) {
                        // For a FlushException, FlushErrors.shouldDeleteBatch decides the outcome.
                        // When it returns true, the exception is swallowed, the files are deleted
                        // and the next group is sent.
                        if (th4 instanceof FlushException) {
                            ChannelCountUpdate channelCountUpdate = this.queueConfig;
                            zI = FlushErrors.shouldDeleteBatch((FlushException) th4, this.batchConfig, arrayList4.size(), this.sdkConfig.logger, (ag.k) channelCountUpdate.errorCallback);
                            if (!zI) {
                                throw th4;
                            }
                        } else {
                            // An IOException keeps the files for a later retry. Any other
                            // exception still deletes them in the finally block. Both kinds are
                            // rethrown.
                            if (th4 instanceof IOException) {
                                zI = false;
                                this.sdkConfig.logger.log("Flushing failed because of a network error, let's try again soon.");
                            }
                            throw th4;
                        }
                    }
                } finally {
                    // The lock covers only the list update; deleting the files happens outside it.
                    if (zI) {
                        synchronized (this.filesLock) {
                            this.pendingFiles.removeAll(arrayList3);
                        }
                        Iterator it3 = arrayList3.iterator();
                        while (it3.hasNext()) {
                            FileUtils.deleteSafely((File) it3.next(), this.sdkConfig);
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Rethrows the failure unchanged, including checked exceptions, without a throws
            // clause.
            throw sneakyThrow(th);
        }
    }

    /**
     * Acts only when z is true. A positive num is used as the delay as is. Otherwise the delay is
     * backoffBase * 2^(failureCount-1), capped at maxBackoffSeconds: failureCount 1 gives 1 s, 4
     * gives 8 s, and 6 gives 32 s, which is capped to 30 s.
     */
    public final void scheduleBackoff(boolean z, Integer num) {
        if (z) {
            int iIntValue = (num == null || num.intValue() <= 0) ? Math.min(this.backoffBase * ((int) Math.pow(2.0d, this.failureCount - 1)), this.maxBackoffSeconds) : num.intValue();
            Date dateA = this.sdkConfig.dateProvider.addSecondsToCurrentDate(iIntValue);
            this.pausedUntil = dateA;
        }
    }

    public final boolean canFlush() {
        Date date = this.pausedUntil;
        if (date != null) {
            SdkConfig sdkConfig = this.sdkConfig;
            // A pause whose time has passed no longer blocks, but it stays set until a successful
            // flush clears it or a new failure overwrites it.
            if (date.after(sdkConfig.dateProvider.currentDate())) {
                sdkConfig.logger.log("Queue is paused until " + this.pausedUntil);
                return false;
            }
        }
        return true;
    }

    /**
     * th is null when the deserializer returned null instead of throwing, and the log then prints
     * null.
     */
    public final void discardFile(File file, Throwable th) {
        synchronized (this.filesLock) {
            this.pendingFiles.remove(file);
        }
        FileUtils.deleteSafely(file, this.sdkConfig);
        this.sdkConfig.logger.log("File: " + file.getName() + " failed to parse: " + th + '.');
    }

    public final void ensureLoaded() {
        // Returns early after the first call, so disk files are merged into pendingFiles at most
        // once per instance.
        if (this.timerStarted) {
            return;
        }
        try {
            loadCachedFiles();
        } catch (Throwable th) {
            this.sdkConfig.logger.log("Failed to load cached " + this.queueConfig.itemName + ": " + th + '.');
        } finally {
            // Set in finally, so a failed load is logged once and never retried.
            this.timerStarted = true;
        }
    }

    /**
     * Runs action, then updates the backoff state and clears flushing in finally, so the flag is
     * released even when action throws. failureCount counts consecutive failures, is capped at 30,
     * and returns to 0 together with pausedUntil on success.
     */
    public final void attemptFlush(ag.a_2 action) {
        AtomicBoolean atomicBoolean = this.flushing;
        boolean failed = false;
        Integer num = null;
        try {
            action.invoke();
            this.failureCount = 0;
            this.pausedUntil = null;
        } catch (Throwable th) {
            this.sdkConfig.logger.log("Flushing failed: " + th + '.');
            failed = true;
            int i2 = this.failureCount + 1;
            int i3 = this.maxBackoffSeconds;
            this.failureCount = i2 > i3 ? i3 : i2;
            // Only a FlushException supplies a retry-after value; every other failure falls back
            // to exponential backoff.
            num = th instanceof FlushException ? ((FlushException) th).retryAfterSeconds : null;
        } finally {
            scheduleBackoff(failed, num);
            atomicBoolean.set(false);
        }
    }

    public final void writeEvent(Object event, boolean flush) {
        // Cached files are loaded before the first write, so new files are listed after the ones
        // already on disk.
        ensureLoaded();
        String str = this.queueConfig.storagePath;
        // With no storagePath nothing is written, but the capacity check and flush check below
        // still run.
        if (str != null) {
            File file = new File(str, this.sdkConfig.folderName);
            if (!this.directoryCreated) {
                file.mkdirs();
                this.directoryCreated = true;
            }
            // A random UUID name gives each event its own file.
            File file2 = new File(file, UUID.randomUUID() + ".event");
            synchronized (this.filesLock) {
                // The file is listed before it is written; if writing fails below, it is unlisted
                // and deleted again.
                this.pendingFiles.addLast(file2);
            }
            try {
                FileOutputStream fileOutputStreamCreate = SentryFileOutputStream.Factory.create(new FileOutputStream(file2), file2);
                try {
                    this.queueConfig.serializer.invoke(event, fileOutputStreamCreate);
                } catch (Throwable th) {
                    b9.b_2.e(fileOutputStreamCreate, th);
                    throw th;
                }
                b9.b_2.e(fileOutputStreamCreate, null);
                this.sdkConfig.logger.log("Queued " + ((String) this.queueConfig.describe.invoke(event)) + ": " + file2.getName() + '.');
            } catch (Throwable th4) {
                this.sdkConfig.logger.log(((String) this.queueConfig.describe.invoke(event)) + ": " + file2.getName() + " failed to parse: " + th4 + '.');
                synchronized (this.filesLock) {
                    this.pendingFiles.remove(file2);
                }
                FileUtils.deleteSafely(file2, this.sdkConfig);
                return;
            }
        }
        // Example: with maxQueueSize 1000 and 1001 files listed, one entry is dropped, the one
        // removeFirst returns. The check runs once per write, so each write drops at most one
        // file.
        int size = this.pendingFiles.i;
        int iIntValue = ((Number) this.queueConfig.maxQueueSize.invoke(this.sdkConfig)).intValue();
        if (size > (iIntValue < 1 ? 1 : iIntValue)) {
            // A NoSuchElementException from removeFirst on an empty list is caught and ignored.
            try {
                Object objRemoveFirst;
                synchronized (this.filesLock) {
                    objRemoveFirst = this.pendingFiles.removeFirst();
                }
                FileUtils.deleteSafely((File) objRemoveFirst, this.sdkConfig);
                this.sdkConfig.logger.log("Queue is full, the oldest " + this.queueConfig.itemName + ' ' + ((File) objRemoveFirst).getName() + " is dropped.");
            } catch (NoSuchElementException unused) {
            }
        }
        // A flush starts only once batchConfig.b files are listed. Passing flush as true skips the
        // pause check, but not the flushing flag or the network check.
        if (hasEnoughEvents(this.batchConfig.b)) {
            AtomicBoolean atomicBoolean = this.flushing;
            SdkConfig sdkConfig = this.sdkConfig;
            if (!flush && !canFlush()) {
                sdkConfig.logger.log("Cannot flush the Queue.");
            } else if (atomicBoolean.getAndSet(true)) {
                sdkConfig.logger.log("Queue is flushing.");
            } else {
                NetworkMonitor networkMonitor = sdkConfig.networkMonitor;
                // When offline, the flag claimed just above is released at once, because
                // attemptFlush will not run to clear it.
                if (networkMonitor != null && !networkMonitor.isConnected()) {
                    sdkConfig.logger.log("Network isn't connected.");
                    atomicBoolean.set(false);
                } else {
                    attemptFlush(new MutableState(this, 1));
                }
            }
        }
    }

    /**
     * Reads the count without filesLock. It logs only when some files are waiting but fewer than
     * batchSize, for example 3 of 20.
     */
    public final boolean hasEnoughEvents(int batchSize) {
        int i2 = this.pendingFiles.i;
        if (i2 >= batchSize) {
            return true;
        }
        if (i2 > 0) {
            this.sdkConfig.logger.log("Cannot flush the Queue yet, below the threshold: " + batchSize);
        }
        return false;
    }

    /**
     * Files found on disk are added ahead of the entries in listX0, which is taken from
     * pendingFiles before the clear. Disk files therefore come first in the list.
     */
    public final void loadCachedFiles() {
        List listCachedFiles = listCachedFiles();
        if (listCachedFiles.isEmpty()) {
            return;
        }
        synchronized (this.filesLock) {
            List listX0 = nf.n_2.X0(this.pendingFiles);
            this.pendingFiles.clear();
            this.pendingFiles.addAll(listCachedFiles);
            this.pendingFiles.addAll(listX0);
        }
        this.sdkConfig.logger.log("Loaded " + listCachedFiles.size() + " cached " + this.queueConfig.itemName + " from disk.");
    }

    /**
     * Returns the files to keep from storagePath/folderName. A null storagePath, a missing
     * directory or a null result from listFiles returns nf.u_2.c.
     */
    public final List listCachedFiles() {
        File file;
        ChannelCountUpdate channelCountUpdate = this.queueConfig;
        String str = channelCountUpdate.storagePath;
        SdkConfig sdkConfig = this.sdkConfig;
        if (str != null) {
            file = new File(str, sdkConfig.folderName);
        } else {
            file = null;
        }
        if (file != null && FileUtils.existsSafely(file, sdkConfig)) {
            File[] fileArrListFiles = file.listFiles();
            if (fileArrListFiles == null) {
                fileArrListFiles = new File[0];
            }
            ArrayList arrayListD0 = nf.l_2.D0(fileArrListFiles);
            if (arrayListD0.isEmpty()) {
                return nf.u_2.c;
            }
            if (arrayListD0.size() > 1) {
                nf.r_2.a0(new androidx.recyclerview.widget.p_2(26), arrayListD0);
            }
            int iIntValue = ((Number) channelCountUpdate.maxQueueSize.invoke(sdkConfig)).intValue();
            if (iIntValue < 1) {
                iIntValue = 1;
            }
            // The excess is the number of files over maxQueueSize, which is clamped to at least 1.
            // For example, 1005 files with a limit of 1000 deletes 5 files, and that same count of
            // 5 goes to the final call that builds the result.
            int size = arrayListD0.size() - iIntValue;
            if (size < 0) {
                size = 0;
            }
            if (size > 0) {
                Iterator it = nf.n_2.T0(arrayListD0, size).iterator();
                while (it.hasNext()) {
                    FileUtils.deleteSafely((File) it.next(), sdkConfig);
                }
                StringBuilder sbW = l0.f_2.w(size, "Dropped ", " oldest cached ");
                sbW.append(channelCountUpdate.itemName);
                sbW.append(" to enforce queue capacity.");
                sdkConfig.logger.log(sbW.toString());
            }
            return nf.n_2.m0(arrayListD0, size);
        }
        return nf.u_2.c;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
