/*
 * Bundles many small, unrelated roles into one class: each instance keeps a kind number and two
 * untyped slots, primary and secondary, and the constructor that builds it decides what they hold.
 * Every interface method casts those slots to the types its role needs, so a method works only on
 * an instance built for that role, for example the WorkManager DAO queries on one holding a
 * WorkDatabase_Impl and an EntityInserter, or the char reader on one holding a ByteSource. Some
 * roles link instances: the progress role forwards change signals to another MultiHolder whose
 * counting state flow it bumps, and the bitmap role writes its result into another holder before
 * dispatching. The serializer cache methods branch on kind, so they need the kind their
 * constructor paired with the right store.
 */
package app.core;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.util.Xml;
import android.widget.EditText;

import androidx.lifecycle.LiveData;
import androidx.media3.common.Format;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.Dependency;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.PreferenceDao;
import androidx.work.impl.model.WorkName;
import androidx.work.impl.model.WorkNameDao;

import com.google.android.gms.common.api.Status;

import io.sentry.ISpan;
import io.sentry.Sentry;
import io.sentry.SpanStatus;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParserException;

import arraycollections.CompactMap;
import castapi.CastConnection;
import castconfig.LaunchConfig;
import castinternal.CastDeviceClient;
import castinternal.CastNamespaces;
import castinternal.DeviceControllerProxy;
import collections.ArraysText;
import collections.Iterables;
import constraints.ConstraintEntry;
import constraints.ConstraintTable;
import constraints.CustomAttributeParser;
import coroutines.Coroutines;
import coroutines.DispatcherRegistry;
import coroutinescope.ContextBoundScope;
import delegates.ReadOnlyDelegate;
import diagnostics.CastDiagnostics;
import disklru.DiskCache;
import disklru.DiskCacheUtil;
import emoji.EmojiGlyph;
import emoji.EmojiProcessCallback;
import emoji.GlyphSpan;
import emoji.ModifiableSpannable;
import emojitext.EmojiEditableFactory;
import emojitext.EmojiInputWatcher;
import functions.BinaryFunction;
import functions.UnaryFunction;
import gmsapi.RemoteInvocation;
import gmschecks.Checks;
import gmsstatus.StatusException;
import httpclient.HttpCall;
import httpclient.HttpCallback;
import httpclient.HttpResponse;
import imageload.BitmapCallback;
import imageload.ImageLoadTask;
import iobuffer.ByteSource;
import iobuffer.SegmentBuffer;
import iobuffer.Utf8;
import jsonio.CharReader;
import jvmmapping.JvmClasses;
import kbase.FailureValue;
import kbase.ResultValue;
import kbase.UnitValue;
import kbase.ValuePair;
import kreflect.ClassRef;
import kreflect.PropertyRef;
import kreflect.TypeRef;
import lambdas.FormatterLambda;
import media.TrackEntry;
import rest.Call;
import rest.CallAdapter;
import rest.Callback;
import rest.ExecutorCall;
import rest.Failures;
import rest.Response;
import rest.ServiceCall;
import roomsupport.QueryPool;
import scheduling.IoDispatcher;
import scheduling.UnboundedIoDispatcher;
import serial.ElementSerializer;
import serialcache.CacheEntry;
import serialcache.ClassValueStore;
import serialcache.ParametrizedEntry;
import serialcache.SoftSlot;
import serialcache.TypeKey;
import settingsstore.PreferenceStores;
import stateflow.MutableStateImpl;
import stateflow.StateFlows;
import storecore.DataStoreHandle;
import storedelegate.DataStoreDelegate;
import structs.IndexedStore;
import tasks.TaskSource;
import textcodec.Charsets;
import textsegment.BreakFinder;
import textsegment.WordBoundaryFinder;
import workdb.EntityInserter;
import workdb.QueryTask;

/**
 * Implements many unrelated interfaces at once; which methods are meaningful depends on the
 * constructor used, because each method casts primary and secondary to the types its role expects
 * and fails with ClassCastException or NullPointerException on an instance built for another role.
 */
public class MultiHolder implements ChangeSignal, RemoteInvocation, EmojiProcessCallback, BitmapCallback, ReadOnlyDelegate, CharReader, DependencyDao, PreferenceDao, WorkNameDao, WordBoundaryFinder, CallAdapter, Callback, HttpCallback {

    // Selects which of the roles below this instance plays.
    public final int kind;

    /**
     * Role-dependent first slot, such as a Looper, a database, a factory function, a file path, a
     * pending low surrogate or a callback; its type is fixed by the constructor and read by
     * casting.
     */
    public Object primary;

    /**
     * Role-dependent second slot, such as a Handler, an EntityInserter, a serializer cache, a
     * FileChannel, a ByteSource or an executor; some roles fill it lazily, so it may be null until
     * first use.
     */
    public Object secondary;

    /**
     * Builds the roles that need no argument; any kind not listed below falls to the default
     * branch, which creates the counting state flow that emit and onChanged drive.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                {
                    // Kind 2 pairs the main Looper with a Handler bound to it, so posted work runs
                    // on the main thread.
                    Looper mainLooper = Looper.getMainLooper();
                    primary = mainLooper;
                    secondary = new Handler(mainLooper);
                    return;
                }
            case 16:
                {
                    // Kind 16 pairs the store delegate for "settings" with a scope that runs on
                    // the IO dispatcher under a supervisor job, so one failed child coroutine does
                    // not cancel the others launched by getValue.
                    primary = PreferenceStores.delegateFor("settings");
                    DispatcherRegistry dispatchers = DispatcherRegistry.INSTANCE;
                    secondary = Coroutines.scopeOf(IoDispatcher.INSTANCE.plus(Coroutines.supervisorJob()));
                    return;
                }
            case 17:
                // Kind 17 holds two insertion-ordered maps; formatFor reads primary as a map from
                // Integer ids to TrackEntry.
                primary = new LinkedHashMap<>();
                secondary = new LinkedHashMap<>();
                return;
            case 24:
                // Kind 24 holds an insertion-ordered map plus an ordered set, the pair hasPending
                // inspects.
                primary = new LinkedHashMap<>();
                secondary = new LinkedHashSet<>();
                return;
            case 28:
                primary = new IndexedStore(0);
                secondary = new IndexedStore(0);
                return;
            case 29:
                primary = new CompactMap();
                secondary = new CompactMap();
                return;
            default:
                {
                    // The state starts as (Integer.MIN_VALUE, null) so the counter emit increments
                    // has the full int range before it wraps; the wrapper built with mode 1 shares
                    // this same state object.
                    MutableStateImpl state = StateFlows.create(new ValuePair(Integer.MIN_VALUE, null));
                    primary = state;
                    secondary = new StateWrapper(state, 1);
                    return;
                }
        }
    }

    /**
     * Digests the UTF-8 bytes of text with SHA-256 and joins the 32 resulting bytes with no
     * separator, each formatted by the FormatterLambda; the holder argument is not read.
     */
    public static final String sha256Hex(MultiHolder holder, String text) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // UTF-8 is fixed explicitly so the digest does not depend on the platform default charset.
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        byte[] hash = digest.digest(bytes);
        return ArraysText.joinToString(hash, "", new FormatterLambda(25), 30);
    }

    /**
     * Builds a category string with fields separated by slashes: the prefix, the upper-cased
     * application id, the comma-joined namespaces, an empty field and "ALLOW_IPV6"; missing parts
     * leave their field empty. With id "abc1" and no namespaces the result is the prefix plus
     * "/ABC1///ALLOW_IPV6"; with neither it is the prefix plus "////ALLOW_IPV6". Returns null
     * after reporting a diagnostic when the id is not hex or the namespace collection is empty.
     */
    public static String buildCastCategory(MultiHolder holder) {
        Collection namespaces = (Collection) holder.secondary;
        StringBuilder builder = new StringBuilder("com.google.android.gms.cast.CATEGORY_CAST");
        String applicationId = (String) holder.primary;
        // The id is upper-cased with Locale.ROOT so the check and output do not change under
        // locales with special case rules; "ab12" becomes "AB12" and passes, while "ab1g" fails
        // and ends the method with null.
        if (applicationId != null) {
            String upperCaseId = applicationId.toUpperCase(Locale.ROOT);
            if (!upperCaseId.matches("[A-F0-9]+")) {
                CastDiagnostics.report("Invalid application ID: ".concat(applicationId));
                return null;
            }
            builder.append("/");
            builder.append(upperCaseId);
        }
        // A null collection means "no namespaces" and leaves the field empty, but an empty
        // non-null collection is treated as an error.
        if (namespaces != null) {
            if (namespaces.isEmpty()) {
                CastDiagnostics.report("Must specify at least one namespace");
                return null;
            }
            // Without an id the id field must still exist, so an extra slash is written before the
            // namespace field's own slash, giving "//ns" after the prefix.
            if (applicationId == null) {
                builder.append("/");
            }
            builder.append("/");
            // Acts as a first-element flag (1 before the first namespace, 0 after) so commas go
            // only between namespaces.
            int isFirst = 1;
            for (String namespace : (Collection<String>) namespaces) {
                CastNamespaces.validate(namespace);
                if (isFirst == 0) {
                    builder.append(",");
                }
                // Namespaces that fail NAMESPACE_PATTERN are escaped character by character;
                // letters, digits and "_-.:" are kept, everything else becomes a percent sign plus
                // four lowercase hex digits of the char.
                if (!CastNamespaces.NAMESPACE_PATTERN.matcher(namespace).matches()) {
                    int length = namespace.length();
                    StringBuilder escaped = new StringBuilder(length);
                    for (int index = 0; index < namespace.length(); index++) {
                        char charAt = namespace.charAt(index);
                        if (charAt >= 'A' && charAt <= 'Z' || charAt >= 'a' && charAt <= 'z'
                                || charAt >= '0' && charAt <= '9' || charAt == '_' || charAt == '-' || charAt == '.'
                                || charAt == ':') {
                            escaped.append(charAt);
                        } else {
                            // For example a space (code 32) becomes "%0020" and "é" (code 233)
                            // becomes "%00e9"; since chars are escaped one at a time, a character
                            // outside the BMP yields two escapes, one per surrogate.
                            escaped.append(String.format("%%%04x", Integer.valueOf(charAt)));
                        }
                    }
                    namespace = escaped.toString();
                }
                builder.append(namespace);
                isFirst = 0;
            }
        }
        // Together with the check below, this fills the empty id and namespace fields when neither
        // is given, keeping the number of slashes the same in every case.
        if (applicationId == null && namespaces == null) {
            builder.append("/");
        }
        if (namespaces == null) {
            builder.append("/");
        }
        // The trailing "//ALLOW_IPV6" supplies the empty field and the final flag field in every
        // successful result.
        return builder.append("//ALLOW_IPV6").toString();
    }

    /**
     * Returns the Type stored in primary unchanged; the role that uses this keeps its response
     * type there.
     */
    @Override
    public Type responseType() {
        return (Type) primary;
    }

    /**
     * Sends the string in secondary to the connected device and registers the task to be completed
     * later; the device state is checked first, so a disconnected connection throws from
     * checkState before anything is written.
     */
    @Override
    public void accept(Object client, Object taskSource) {
        CastConnection connection = (CastConnection) primary;
        String value = (String) secondary;
        com.google.android.gms.common.internal.a_2 gmsClient = (CastDeviceClient) client;
        TaskSource task = (TaskSource) taskSource;
        Checks.checkState("Not connected to device", connection.connectionState == 2);
        com.google.android.gms.internal.cast.a_2 controller = (DeviceControllerProxy) gmsClient.q();
        // The parcel comes from the controller and receives the string before being passed on with
        // code 5; the order matters because the string must be in the parcel when it is sent.
        Parcel parcel = controller.f();
        parcel.writeString(value);
        controller.k(parcel, 5);
        // The connection allows one outstanding task: under taskLock the first task is stored as
        // pendingTask, and a task arriving while one is pending fails at once with a
        // StatusException carrying status 2001, after the message was already sent.
        synchronized (connection.taskLock) {
            if (connection.pendingTask == null) {
                connection.pendingTask = task;
                return;
            }
            Status status = new Status(2001, null, null, null);
            task.setException(new StatusException(status));
        }
    }

    /**
     * Returns the next boundary after offset that starts a non-whitespace character, or -1 when
     * the finder has none or reaches the text end. For "ab  cd" with boundaries at 2 and 4, offset
     * 0 steps to 2, sees a space, steps to 4 and returns 4.
     */
    @Override
    public int nextWordStart(int offset) {
        CharSequence text = (CharSequence) primary;
        do {
            offset = ((BreakFinder) secondary).following(offset);
            // The length check must come before charAt, since a boundary at the text end has no
            // character to test.
            if (offset == -1 || offset == text.length()) {
                return -1;
            }
        } while (Character.isWhitespace(text.charAt(offset)));
        return offset;
    }

    /**
     * Walks boundaries backward until one sits on a non-whitespace character; a boundary at 0 is
     * tested with charAt(0) and can be returned, while -1 from the finder ends the search.
     */
    @Override
    public int previousWordStart(int offset) {
        do {
            offset = ((BreakFinder) secondary).preceding(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) primary).charAt(offset)));
        return offset;
    }

    /**
     * Finds the next boundary whose preceding character is not whitespace, i.e. the end of a word;
     * a boundary at the text length is valid here because charAt(offset - 1) still exists. For "ab
     * cd" from 0 it returns 2.
     */
    @Override
    public int nextWordEnd(int offset) {
        do {
            offset = ((BreakFinder) secondary).following(offset);
            if (offset == -1) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) primary).charAt(offset - 1)));
        return offset;
    }

    /**
     * Hands the response to the wrapped callback on the ExecutorCall's callback executor instead
     * of calling it on the current thread, so callback code runs wherever that executor runs its
     * tasks.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Executor executor = ((ExecutorCall) secondary).callbackExecutor;
        Callback callback = (Callback) primary;
        executor.execute(new androidx.media3.common.util.g_2(23, this, callback, response));
    }

    /**
     * Forwards a change signal by emitting Unit on the counting holder in primary, which bumps its
     * counter so every signal yields a new state even though the payload is always the same.
     */
    @Override
    public void onChanged() {
        ((MultiHolder) primary).emit(UnitValue.INSTANCE);
    }

    /**
     * Stores the loaded bitmap in the target holder's secondary slot, then makes that target the
     * task's callback before dispatching, so the target already holds the bitmap when it is
     * called.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        MultiHolder target = (MultiHolder) primary;
        target.secondary = bitmap;
        ImageLoadTask task = (ImageLoadTask) secondary;
        task.callback = target;
        task.dispatch();
    }

    /**
     * Returns the ids of work specs that list id as a prerequisite, one string per matching
     * dependency row; an id with no rows gives an empty list. When a Sentry span is active the
     * query is timed under a child span.
     */
    @Override
    public List getDependentWorkIds(String id) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // The query comes from a shared pool sized for one bound argument; it must be released
        // back in the finally block, after the cursor is closed.
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        query.bindString(1, id);
        // Room rejects blocking queries made while a suspending transaction is active on this
        // thread, so the check runs before the query.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList result;
        try {
            // The list is sized from the cursor's row count so adding rows does not need to grow
            // it.
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            // Cleanup runs whether reading succeeds or throws: cursor closed, span finished (no
            // status is set on reads), then the pooled query released.
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return result;
    }

    /**
     * Reads the long value stored for key, returning null when no row exists or the column holds
     * SQL NULL; the isNull check keeps a NULL column from being read as 0.
     */
    @Override
    public Long getLongValue(String key) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        Long value = null;
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.PreferenceDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                value = cursor.getLong(0);
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return value;
    }

    /**
     * Lists every name recorded for the work spec, in cursor order; follows the same span, pooled
     * query and cleanup steps as getDependentWorkIds.
     */
    @Override
    public List getNamesForWorkSpecId(String workSpecId) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkNameDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT name FROM workname WHERE work_spec_id=?");
        query.bindString(1, workSpecId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return result;
    }

    /**
     * Returns LiveData that reruns the key lookup whenever Room's invalidation tracker reports a
     * change to the Preference table; the pooled query is handed to the QueryTask, not released
     * here.
     */
    @Override
    public LiveData getObservableLongValue(String key) {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        query.bindString(1, key);
        return ((WorkDatabase_Impl) primary).getInvalidationTracker()
                .createLiveData(new String[]{"Preference"}, false, new QueryTask(this, query, 2));
    }

    /**
     * Lists the prerequisite ids the given work spec depends on, the reverse direction of
     * getDependentWorkIds over the same dependency table.
     */
    @Override
    public List getPrerequisites(String workSpecId) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT prerequisite_id FROM dependency WHERE work_spec_id=?");
        query.bindString(1, workSpecId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return result;
    }

    /**
     * Resolves the data store handle for this context and property through the delegate, then
     * launches a coroutine on the scope in secondary with a block built from that handle and
     * returns the handle without waiting for it.
     */
    @Override
    public Object getValue(Object thisRef, PropertyRef property) {
        Context context = (Context) thisRef;
        DataStoreHandle value = (DataStoreHandle) ((DataStoreDelegate) primary).getValue(context, property);
        Coroutines.launchDefault((ContextBoundScope) secondary, null, null, new androidx.room.i1_2(value, null, 12), 3);
        return value;
    }

    /**
     * Lists the ids of work specs registered under the given name; the inverse lookup of
     * getNamesForWorkSpecId.
     */
    @Override
    public List getWorkSpecIdsWithName(String name) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkNameDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT work_spec_id FROM workname WHERE name=?");
        query.bindString(1, name);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        ArrayList result;
        try {
            result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return result;
    }

    /**
     * Like onResponse, moves the failure onto the callback executor so the wrapped callback
     * receives the error on that executor, not on the calling thread.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        Executor executor = ((ExecutorCall) secondary).callbackExecutor;
        Callback callback = (Callback) primary;
        executor.execute(new androidx.media3.common.util.g_2(24, this, callback, error));
    }

    /**
     * True only when no dependency of the work spec points to a prerequisite whose state differs
     * from 2. For a spec with two prerequisites, one in state 2 and one not, COUNT(*) is 1, the
     * query yields 0 and the method returns false.
     */
    @Override
    public boolean hasCompletedAllPrerequisites(String workSpecId) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        // Holds the value returned when the query's single column is non-zero; a missing row
        // leaves the result false.
        boolean nonZeroResult = true;
        RoomSQLiteQuery query = QueryPool.acquire(1,
                "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        query.bindString(1, workSpecId);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        boolean result;
        try {
            boolean hasRow = cursor.moveToFirst();
            result = false;
            if (hasRow) {
                result = cursor.getInt(0) == 0 ? false : nonZeroResult;
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return result;
    }

    /**
     * Reports whether any dependency row names id as its prerequisite; the SQL already yields 1 or
     * 0, and a missing row counts as false.
     */
    @Override
    public boolean hasDependents(String id) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        boolean nonZeroResult = true;
        RoomSQLiteQuery query = QueryPool.acquire(1, "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
        query.bindString(1, id);
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query, null);
        boolean result;
        try {
            boolean hasRow = cursor.moveToFirst();
            result = false;
            if (hasRow) {
                result = cursor.getInt(0) == 0 ? false : nonZeroResult;
            }
        } finally {
            cursor.close();
            if (span != null) {
                span.finish();
            }
            query.release();
        }
        return result;
    }

    /**
     * Signals completion by emitting TRUE to the finished flow of the tracker in secondary.
     */
    @Override
    public void onFinished() {
        ((ProgressTracker) secondary).finished.emit(Boolean.TRUE);
    }

    /**
     * Inserts the work name inside its own transaction via the EntityInserter in secondary; a
     * span, when present, is marked OK only after the insert commits.
     */
    @Override
    public void insert(WorkName workName) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.WorkNameDao");
        } else {
            span = null;
        }
        database.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful before endTransaction, Room rolls the insert back, so
        // an exception from the inserter discards the row.
        database.beginTransaction();
        try {
            ((EntityInserter) secondary).insert(workName);
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            // endTransaction runs on both success and failure, and the span is finished afterward
            // either way, with OK status only on the success path.
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Inserts one dependency row in a transaction through the inserter built for this holder's
     * kind, with the same span and commit rules as insert.
     */
    @Override
    public void insertDependency(Dependency dependency) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.DependencyDao");
        } else {
            span = null;
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInserter) secondary).insert(dependency);
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Inserts one preference row in a transaction, following the same commit and span steps as
     * insert.
     */
    @Override
    public void insertPreference(Preference preference) {
        RoomDatabase database = (WorkDatabase_Impl) primary;
        ISpan parentSpan = Sentry.getSpan();
        ISpan span;
        if (parentSpan != null) {
            span = parentSpan.startChild("db.sql.room", "androidx.work.impl.model.PreferenceDao");
        } else {
            span = null;
        }
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInserter) secondary).insert(preference);
            database.setTransactionSuccessful();
            if (span != null) {
                span.setStatus(SpanStatus.OK);
            }
        } finally {
            database.endTransaction();
            if (span != null) {
                span.finish();
            }
        }
    }

    /**
     * Finds the previous word end before offset; a boundary at 0 is rejected along with -1 because
     * it has no preceding character to test.
     */
    @Override
    public int previousWordEnd(int offset) {
        do {
            offset = ((BreakFinder) secondary).preceding(offset);
            if (offset == -1 || offset == 0) {
                return -1;
            }
        } while (Character.isWhitespace(((CharSequence) primary).charAt(offset - 1)));
        return offset;
    }

    /**
     * Returns the spannable built by handleEmoji, or null when no emoji produced a span.
     */
    @Override
    public Object getResult() {
        return (ModifiableSpannable) primary;
    }

    /**
     * Adds a GlyphSpan over [start, end) for the glyph, creating the result spannable on first
     * use; glyphs with flag bit 4 set get no span, and the method returns true in every case.
     */
    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiGlyph glyph) {
        if ((glyph.flags & 4) > 0) {
            return true;
        }
        // The result is built lazily so text with no emoji is never copied; Spannable input is
        // wrapped directly, other text is copied into a SpannableString first.
        if ((ModifiableSpannable) primary == null) {
            primary = new ModifiableSpannable(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        // Requires the span factory in secondary to be set, so a holder built without one throws
        // before any span is added.
        Objects.requireNonNull((EmojiSpanFactory) secondary);
        GlyphSpan span = new GlyphSpan(glyph);
        ((ModifiableSpannable) primary).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * Returns the call unchanged when no executor is set; otherwise wraps it in an ExecutorCall so
     * its callbacks are delivered on that executor.
     */
    @Override
    public Object adapt(ServiceCall call) {
        Executor executor = (Executor) secondary;
        if (executor == null) {
            return call;
        }
        return new ExecutorCall(executor, call);
    }

    /**
     * Decodes UTF-8 from the source into up to count chars at buffer[offset], returning the number
     * written or -1 when nothing could be written because the source is exhausted. Code points
     * above U+FFFF become a surrogate pair; if only one slot remains, the low half is held in
     * primary and written first on the next call.
     */
    @Override
    public int read(char[] buffer, int offset, int count) {
        ByteSource source = (ByteSource) secondary;
        // A low surrogate that did not fit into the previous call's buffer is kept in primary.
        Character pending = (Character) primary;
        int written;
        // A stored low surrogate must be delivered before any new bytes are decoded, otherwise the
        // pair would be split by other characters; this assumes count is at least 1.
        if (pending != null) {
            buffer[offset] = pending;
            primary = null;
            written = 1;
        } else {
            written = 0;
        }
        // Stops when the buffer is full or the source has no more bytes, so a call can return
        // fewer chars than count.
        while (written < count && !source.exhausted()) {
            int codePoint;
            // A SegmentBuffer already holds its bytes, so the code point is read directly; other
            // sources must first be asked to load enough bytes.
            if (source instanceof SegmentBuffer) {
                codePoint = Utf8.readCodePoint((SegmentBuffer) source);
            } else {
                // The lead byte gives the sequence length: 110xxxxx needs 2 bytes, 1110xxxx needs
                // 3 and 11110xxx needs 4, so require loads the full sequence before decoding;
                // other lead bytes need only the one already loaded.
                source.require(1L);
                byte lead = source.buffer().getByte(0L);
                if ((lead & 0xe0) == 192) {
                    source.require(2L);
                } else if ((lead & 0xf0) == 224) {
                    source.require(3L);
                } else if ((lead & 0xf8) == 240) {
                    source.require(4L);
                }
                codePoint = Utf8.readCodePoint(source.buffer());
            }
            // Code points in the Basic Multilingual Plane fit in one char.
            if (codePoint <= 65535) {
                buffer[offset + written] = (char) codePoint;
                written++;
                continue;
            }
            // Standard UTF-16 split: the low half is 0xDC00 plus the bottom 10 bits and the high
            // half is the shifted value plus 55232. For U+1F600 (128512), 128512 >>> 10 is 125,
            // giving high 55357 (0xD83D), and 128512 & 0x3ff is 512, giving low 56832 (0xDE00).
            char lowSurrogate = (char) ((codePoint & 0x3ff) + 56320);
            buffer[offset + written] = (char) ((codePoint >>> 10) + 55232);
            int next = written + 1;
            // Both halves are written when two slots remain; otherwise the loop stops with the
            // high half as the last char.
            if (next < count) {
                buffer[next + offset] = lowSurrogate;
                written += 2;
                continue;
            }
            // Keeps the low half for the next read; written now equals count, so the loop ends.
            primary = lowSurrogate;
            written = next;
        }
        // Returning -1 only when nothing was written follows the Reader convention for end of
        // input.
        if (written > 0) {
            return written;
        }
        return -1;
    }

    /**
     * Passes a transport failure to the callback in primary with the service call from secondary
     * as the call; an exception thrown by the callback is rethrown only if Failures.throwIfFatal
     * does so, otherwise its stack trace is printed.
     */
    @Override
    public void onFailure(HttpCall call, IOException e) {
        try {
            ((Callback) primary).onFailure((ServiceCall) secondary, e);
            return;
        } catch (Throwable callbackError) {
            Failures.throwIfFatal(callbackError);
            callbackError.printStackTrace();
            return;
        }
    }

    /**
     * Parses the raw response into a Response and delivers it; a parse failure goes to onFailure
     * instead, and exceptions thrown by either callback method are filtered through
     * Failures.throwIfFatal and then printed, so they do not escape this method.
     */
    @Override
    public void onResponse(HttpCall call, HttpResponse rawResponse) {
        Callback callback = (Callback) primary;
        ServiceCall serviceCall = (ServiceCall) secondary;
        Response response;
        try {
            // Parsing happens before any callback so the callback gets exactly one of onResponse
            // or onFailure for a response.
            response = serviceCall.parseResponse(rawResponse);
        } catch (Throwable e) {
            Failures.throwIfFatal(e);
            try {
                // The callback's own exception is kept separate from the parse error so a failing
                // onFailure is reported, not passed to the callback again.
                callback.onFailure(serviceCall, e);
            } catch (Throwable callbackError) {
                Failures.throwIfFatal(callbackError);
                callbackError.printStackTrace();
            }
            return;
        }
        try {
            // Exceptions from onResponse are not turned into onFailure calls; they are only
            // printed once found non-fatal.
            callback.onResponse(serviceCall, response);
            return;
        } catch (Throwable e) {
            Failures.throwIfFatal(e);
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns the cached serializer for the class, building it with the factory in primary on a
     * miss. Kind 8 uses a ClassValueStore of soft slots; any other kind must hold a
     * ConcurrentHashMap in secondary, as kind 10 from the factory constructor does.
     */
    public ElementSerializer serializerFor(ClassRef type) {
        switch (kind) {
            case 8:
                {
                    // The store hands back a slot per Java class; the slot's entry is softly held,
                    // so it can be cleared under memory pressure and rebuilt on a later call.
                    Object slotObject = ((ClassValueStore) secondary).get(JvmClasses.javaClassOf(type));
                    SoftSlot slot = (SoftSlot) slotObject;
                    Object entry = slot.reference.get();
                    // Double-checked: the unsynchronized read avoids locking on hits, and the
                    // second read inside the lock stops two threads from both building the entry
                    // for the same slot.
                    if (entry == null) {
                        synchronized (slot) {
                            entry = slot.reference.get();
                            if (entry == null) {
                                entry = new CacheEntry((ElementSerializer) ((UnaryFunction) primary).invoke(type));
                                slot.reference = new SoftReference<>(entry);
                            }
                        }
                    }
                    return ((CacheEntry) entry).serializer;
                }
            default:
                {
                    ConcurrentHashMap cache = (ConcurrentHashMap) secondary;
                    Class javaClass = JvmClasses.javaClassOf(type);
                    Object entry = cache.get(javaClass);
                    // Two threads may both run the factory on a miss, but putIfAbsent keeps the
                    // first stored entry and every caller returns that one.
                    if (entry == null) {
                        entry = new CacheEntry((ElementSerializer) ((UnaryFunction) primary).invoke(type));
                        Object existing = cache.putIfAbsent(javaClass, entry);
                        if (existing != null) {
                            entry = existing;
                        }
                    }
                    return ((CacheEntry) entry).serializer;
                }
        }
    }

    /**
     * Returns the cached result for a class plus its type arguments: a per-class entry holds a map
     * keyed by the list of TypeKeys, so List<String> and List<Int> share one class entry but get
     * separate results. Kind 9 uses soft slots; other kinds need a ConcurrentHashMap, as kind 11
     * from the binary factory constructor provides.
     */
    public Object parametrizedSerializerFor(ClassRef type, ArrayList typeArguments) {
        switch (kind) {
            case 9:
                {
                    Object slotObject = ((ClassValueStore) secondary).get(JvmClasses.javaClassOf(type));
                    SoftSlot slot = (SoftSlot) slotObject;
                    Object entry = slot.reference.get();
                    if (entry == null) {
                        synchronized (slot) {
                            entry = slot.reference.get();
                            if (entry == null) {
                                entry = new ParametrizedEntry();
                                slot.reference = new SoftReference<>(entry);
                            }
                        }
                    }
                    ParametrizedEntry parametrized = (ParametrizedEntry) entry;
                    // The size of typeArguments is passed as a capacity hint for the key list.
                    ArrayList keys = new ArrayList<>(Iterables.sizeOrDefault(typeArguments, 10));
                    for (TypeRef typeRef : (ArrayList<TypeRef>) typeArguments) {
                        keys.add(new TypeKey(typeRef));
                    }
                    ConcurrentHashMap serializers = parametrized.serializers;
                    // Keys are compared as whole lists, so the same type arguments in a different
                    // order form a different key.
                    Object cached = serializers.get(keys);
                    if (cached == null) {
                        Object outcome;
                        // A factory exception is caught and wrapped, so a failure is cached under
                        // the key like a success and the factory is not retried for those
                        // arguments.
                        try {
                            outcome = (ElementSerializer) ((BinaryFunction) primary).invoke(type, typeArguments);
                        } catch (Throwable e) {
                            outcome = new FailureValue(e);
                        }
                        ResultValue result = new ResultValue(outcome);
                        // If another thread stored a result first, that result wins and the one
                        // just built is dropped.
                        cached = serializers.putIfAbsent(keys, result);
                        if (cached == null) {
                            cached = result;
                        }
                    }
                    // Returns the stored value, which is either the serializer or the FailureValue
                    // holding the caught exception; callers must tell the two apart.
                    return ((ResultValue) cached).value;
                }
            default:
                {
                    // Same steps as the soft-slot branch, but the per-class entry lives in a
                    // ConcurrentHashMap and is never cleared; racing creators settle on the first
                    // stored entry.
                    ConcurrentHashMap cache = (ConcurrentHashMap) secondary;
                    Class javaClass = JvmClasses.javaClassOf(type);
                    Object entry = cache.get(javaClass);
                    if (entry == null) {
                        entry = new ParametrizedEntry();
                        Object existing = cache.putIfAbsent(javaClass, entry);
                        if (existing != null) {
                            entry = existing;
                        }
                    }
                    ParametrizedEntry parametrized = (ParametrizedEntry) entry;
                    ArrayList keys = new ArrayList<>(Iterables.sizeOrDefault(typeArguments, 10));
                    for (TypeRef typeRef : (ArrayList<TypeRef>) typeArguments) {
                        keys.add(new TypeKey(typeRef));
                    }
                    ConcurrentHashMap serializers = parametrized.serializers;
                    Object cached = serializers.get(keys);
                    if (cached == null) {
                        Object outcome;
                        try {
                            outcome = (ElementSerializer) ((BinaryFunction) primary).invoke(type, typeArguments);
                        } catch (Throwable e) {
                            outcome = new FailureValue(e);
                        }
                        ResultValue result = new ResultValue(outcome);
                        cached = serializers.putIfAbsent(keys, result);
                        if (cached == null) {
                            cached = result;
                        }
                    }
                    return ((ResultValue) cached).value;
                }
        }
    }

    /**
     * Looks up the track by id in the map in primary and returns its format, or null when no track
     * has that id.
     */
    public Format formatFor(int id) {
        TrackEntry entry = (TrackEntry) ((LinkedHashMap) primary).get(id);
        if (entry != null) {
            return entry.format;
        }
        return null;
    }

    /**
     * True when either the map in primary or the set in secondary has entries; needs the
     * map-and-set pair built for kind 24.
     */
    public boolean hasPending() {
        return !((LinkedHashMap) primary).isEmpty() || !((LinkedHashSet) secondary).isEmpty();
    }

    /**
     * Opens the lock file at the path in primary, creating parent directories, and takes an
     * exclusive lock on its channel; a second call while the channel is held does nothing.
     */
    public void lock() throws IOException {
        String path = (String) primary;
        if ((FileChannel) secondary == null) {
            try {
                File file = new File(path);
                // Parent directories are created first because opening the output stream fails
                // when they are missing; a failed mkdirs is not checked here and shows up as an
                // exception from the open.
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                // The file is opened through Sentry's wrapper so the write is instrumented; the
                // stream's channel is what gets locked.
                FileChannel channel = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file)
                        .getChannel();
                secondary = channel;
                if (channel != null) {
                    // FileChannel.lock blocks until the lock is granted, and the lock is held for
                    // the whole process, not per thread.
                    channel.lock();
                }
            } catch (Throwable e) {
                // On any failure the channel is closed and the slot cleared, so a later call
                // starts over instead of seeing a half-set channel.
                AbstractInterruptibleChannel channel = (FileChannel) secondary;
                if (channel != null) {
                    channel.close();
                }
                secondary = null;
                // The failure message names the path, e.g. "Unable to lock file: '/x/db.lck'.",
                // and is passed with the cause to a_2.k before the method returns.
                kotlin.reflect.jvm.internal.a_2.k(androidx.media3.transformer.q_2.n("Unable to lock file: '", path, "'."),
                        e);
                return;
            }
        }
    }

    /**
     * Reads one ConstraintSet element: finds its id attribute, walks child tags to build a
     * ConstraintTable keyed by view id, and stores the table in the SparseArray in secondary under
     * the resolved id. If the element has no id attribute nothing is parsed or stored.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintTable table = new ConstraintTable();
        int attributeCount = parser.getAttributeCount();
        for (int index = 0; index < attributeCount; index++) {
            if ("id".equals(parser.getAttributeName(index))) {
                String attributeValue = parser.getAttributeValue(index);
                int identifier;
                // A value such as "@+id/main" is resolved by looking up "main" as an id resource
                // of this package.
                if (attributeValue.contains("/")) {
                    String name = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                // The numeric fallback runs only for values without a slash: "#12" yields 12 by
                // dropping the first character. A one-character value is logged and the id stays
                // -1; a non-numeric tail throws NumberFormatException out of the method.
                if (identifier == -1) {
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        SentryLogcatAdapter.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                // XML and IO errors are printed rather than thrown, so a table that was partly
                // filled before the error is still stored below.
                try {
                    int eventType = parser.getEventType();
                    ConstraintEntry entry = null;
                    // Event types follow XmlPullParser: 0 start document, 1 end document, 2 start
                    // tag and 3 end tag; the loop stops at end of document or at the closing
                    // ConstraintSet tag.
                    for (; eventType != 1; eventType = parser.next()) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    String name = parser.getName();
                                    if ("ConstraintSet".equals(name)) {
                                        break;
                                    }
                                    // On its closing Constraint, Guideline or Barrier tag the
                                    // entry is stored under its viewId and cleared, so a child tag
                                    // that follows finds no open entry.
                                    if (name.equalsIgnoreCase("Constraint") || name.equalsIgnoreCase("Guideline")
                                            || name.equalsIgnoreCase("Barrier")) {
                                        table.constraints.put(entry.viewId, entry);
                                        entry = null;
                                    }
                                }
                            } else {
                                // Layout, Motion, PropertySet, Transform and CustomAttribute tags
                                // fill the currently open entry and throw a RuntimeException
                                // naming the parser line when none is open; these exceptions are
                                // not caught by the handlers below.
                                switch (parser.getName()) {
                                    case "Layout":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Motion":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "PropertySet":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Transform":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        entry.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    // Guideline and Barrier tags open a new entry like Constraint
                                    // and then mark its layout as a guideline or as helper type 1.
                                    case "Guideline":
                                        entry = ConstraintTable.constraintFrom(context, Xml.asAttributeSet(parser));
                                        entry.layout.isGuideline = true;
                                        break;
                                    case "Barrier":
                                        entry = ConstraintTable.constraintFrom(context, Xml.asAttributeSet(parser));
                                        entry.layout.helperType = 1;
                                        break;
                                    case "CustomAttribute":
                                        if (entry == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint "
                                                    + parser.getLineNumber());
                                        }
                                        CustomAttributeParser.parse(context, parser, entry.customAttributes);
                                        break;
                                    case "Constraint":
                                        entry = ConstraintTable.constraintFrom(context, Xml.asAttributeSet(parser));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } else {
                            parser.getName();
                        }
                    }
                } catch (XmlPullParserException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((SparseArray) secondary).put(identifier, table);
                // Only the first id attribute is handled; the method returns as soon as its table
                // has been stored.
                return;
            }
        }
    }

    /**
     * Replaces the state with (counter + 1, value), so repeated emits of an equal value still
     * produce unequal states. Starting from Integer.MIN_VALUE the first emit stores MIN_VALUE + 1;
     * at Integer.MAX_VALUE the counter wraps back to MIN_VALUE.
     */
    public void emit(Object value) {
        MutableStateImpl state = (MutableStateImpl) primary;
        // Reads the current pair and writes the next one in two steps, so concurrent emits can
        // read the same counter and produce the same number.
        state.updateState(null, new ValuePair(((Number) ((ValuePair) state.getValue()).first).intValue() + 1, value));
    }

    /**
     * Sets only kind, leaving both slots null for roles that fill them later, such as the emoji
     * result built by handleEmoji.
     */
    public MultiHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Stores both slots as given; the caller must supply objects of the types the chosen role
     * casts them to.
     */
    public MultiHolder(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 15 keeps only the application id, or null when no config is given; secondary stays
     * null, which buildCastCategory treats as no namespaces.
     */
    public MultiHolder(LaunchConfig config) {
        kind = 15;
        primary = config == null ? null : config.applicationId;
    }

    /**
     * Kind 23 opens or creates a disk cache journal in directory, recovering from a leftover
     * backup journal, and pairs it with a dispatcher limited to one task at a time.
     */
    public MultiHolder(File directory) {
        kind = 23;
        DispatcherRegistry dispatchers = DispatcherRegistry.INSTANCE;
        primary = UnboundedIoDispatcher.INSTANCE.limitedParallelism(1, "channel-preference");
        Pattern keyPattern = DiskCache.KEY_PATTERN;
        // When a backup exists alongside the journal, the journal is kept and the backup deleted;
        // when only the backup exists it is renamed to become the journal.
        File backupFile = new File(directory, "journal.bkp");
        if (backupFile.exists()) {
            File journalFile = new File(directory, "journal");
            if (journalFile.exists()) {
                backupFile.delete();
            } else {
                DiskCache.renameTo(backupFile, journalFile, false);
            }
        }
        DiskCache cache = new DiskCache(directory);
        File journal = cache.journalFile;
        opened: {
            // Reusing an existing journal means replaying it, then opening the file in append
            // mode; breaking out of the labeled block skips the rebuild below.
            if (journal.exists()) {
                try {
                    cache.readJournal();
                    cache.processJournal();
                    cache.journalWriter = new BufferedWriter(new OutputStreamWriter(SentryFileOutputStream.Factory.create(new FileOutputStream(journal,
                            true), journal, true), DiskCacheUtil.JOURNAL_CHARSET));
                    break opened;
                } catch (IOException e) {
                    // A journal that cannot be read is treated as corrupt: the cache is closed and
                    // the directory emptied, then control falls through to build a fresh cache.
                    System.out.println("DiskLruCache " + directory + " is corrupt: " + e.getMessage() + ", removing");
                    cache.close();
                    DiskCacheUtil.deleteContents(cache.directory);
                }
            }
            // Reached when no journal exists or recovery failed; a new journal is written for the
            // empty cache.
            directory.mkdirs();
            cache = new DiskCache(directory);
            cache.rebuildJournal();
        }
        secondary = cache;
    }

    /**
     * Pairs the work database with an EntityInserter whose mode comes from kind: 20 gives mode 1,
     * 21 gives mode 3 and every other kind gives 0. The insert methods use whichever inserter was
     * built here.
     */
    public MultiHolder(WorkDatabase_Impl database, int kind) {
        this.kind = kind;
        switch (kind) {
            case 20:
                primary = database;
                secondary = new EntityInserter(database, 1);
                return;
            case 21:
                primary = database;
                secondary = new EntityInserter(database, 3);
                return;
            default:
                primary = database;
                secondary = new EntityInserter(database, 0);
                return;
        }
    }

    /**
     * Same as the three-argument constructor but takes secondary before primary.
     */
    public MultiHolder(int kind, Object secondary, Object primary, boolean unused) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 12 derives the lock file path by appending ".lck", so "/data/app.db" becomes
     * "/data/app.db.lck"; the channel stays null until lock is called.
     */
    public MultiHolder(String path) {
        kind = 12;
        primary = path.concat(".lck");
    }

    /**
     * Kind 10 backs serializerFor with a ConcurrentHashMap; every other kind gets a
     * ClassValueStore, which only kind 8 in serializerFor reads as such.
     */
    public MultiHolder(int kind, UnaryFunction factory) {
        this.kind = kind;
        switch (kind) {
            case 10:
                primary = factory;
                secondary = new ConcurrentHashMap<>();
                return;
            default:
                primary = factory;
                secondary = new ClassValueStore();
                return;
        }
    }

    /**
     * Kind 18 wraps a byte source for read; primary starts null, meaning no low surrogate is
     * pending.
     */
    public MultiHolder(ByteSource source) {
        kind = 18;
        secondary = source;
    }

    /**
     * Kind 11 backs parametrizedSerializerFor with a ConcurrentHashMap; every other kind gets a
     * ClassValueStore, matching kind 9 in that method.
     */
    public MultiHolder(int kind, BinaryFunction factory) {
        this.kind = kind;
        switch (kind) {
            case 11:
                primary = factory;
                secondary = new ConcurrentHashMap<>();
                return;
            default:
                primary = factory;
                secondary = new ClassValueStore();
                return;
        }
    }

    /**
     * Kind 13 attaches an emoji input watcher to the field and installs the shared emoji editable
     * factory, creating that factory once per process.
     */
    public MultiHolder(EditText editText) {
        kind = 13;
        primary = editText;
        EmojiInputWatcher watcher = new EmojiInputWatcher(editText);
        secondary = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked under the factory's LOCK so concurrent constructors create only one
        // factory; the unsynchronized check skips locking once it exists.
        if (EmojiEditableFactory.instance == null) {
            Object lock;
            lock = EmojiEditableFactory.LOCK;
            synchronized (lock) {
                if (EmojiEditableFactory.instance == null) {
                    EmojiEditableFactory factory = new EmojiEditableFactory();
                    try {
                        EmojiEditableFactory.watcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable e) {
                        // The watcher class is optional; the factory works without it.
                    }
                    EmojiEditableFactory.instance = factory;
                }
            }
        }
        // The field gets the shared factory in every case, whether this call created it or an
        // earlier one did.
        editText.setEditableFactory(EmojiEditableFactory.instance);
    }

    /**
     * Kind 1 links a progress tracker, signalled by onFinished, with a counting holder that
     * onChanged bumps.
     */
    public MultiHolder(ProgressTracker tracker, MultiHolder counter) {
        kind = 1;
        secondary = tracker;
        primary = counter;
    }
}
