/*
 * Holds two untyped fields, primary and secondary, whose meaning depends on the kind; each method
 * casts them to the types its role expects, so it assumes the holder was built for that role.
 * Roles include a kind 4 registry of pending results and task sources that flushPending fails with
 * a status, a kind 9 Context wrapper that lazily builds a backend registry, an applier of
 * edit-command batches, a kind 10 parameter list for log strings, and kind 12 linked chains
 * printed as paths. Other methods read an install referrer to record attribution analytics, or
 * hand a typeface result to a callback through an executor. Some constructors fix the kind
 * themselves, and toString formats kinds 10, 12, 13 and 14 specially.
 */
package app.text;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.util.SparseIntArray;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.Task;

import editing.EditBuffer;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import analytics.Analytics;
import analytics.AnalyticsInstance;
import app.core.EditCommandFormatter;
import app.core.PlatformHelper;
import availability.CertificateStatus;
import buffers.GapBuffer;
import callbacks.FontCallback;
import readonlycollections.EmptyMap;
import readonlycollections.MapCapacity;
import readonlycollections.MapToList;
import collections.TextUtils;
import concurrency.CallbackExecutor;
import config.AppState;
import fonts.TypefaceResult;
import formatting.StringFormatter;
import app.connection.ApiException;
import input.EditOperation;
import input.EditorValue;
import lru.SizedCache;
import app.support.AppUtils;
import pools.ObjectPool;
import telemetry.CursorCloser;
import strings.StringUtils;
import tasks.CompletionListener;
import tasks.TaskSource;
import textmodel.SelectionRange;
import textmodel.TextFieldState;
import textutil.Strings;
import tuples.Pair;

import values.ResolveOptions;
import values.ResolveResult;
import values.ResolveSpec;
import values.Resolver;
import values.Value;
import values.ValueModifier;

public final class TaggedHolder implements CompletionListener, ValueModifier {

    // Selects which role this holder plays and how primary and secondary are used.
    public final int kind;

    /**
     * Role-dependent first value: the pending-result map for kind 4, the Context for kind 9, the
     * parameter list for kind 10, the element for kind 12, and the last EditorValue for the
     * edit-command role.
     */
    public Object primary;

    /**
     * Role-dependent second value: the task-source map for kind 4, the cached backend map for kind
     * 9 once it is built, the logged object for kind 10, and the next link for kind 12, which is
     * null at the chain's end.
     */
    public Object secondary;

    /**
     * Kind 2 leaves both fields null. Kind 4 creates two synchronized weak-keyed maps, so tracked
     * results and task sources don't keep their keys reachable. Kind 11 pairs a SparseIntArray
     * with the default certificate status. Every other kind gets an ObjectPool of 1 and a
     * SizedCache of 16.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                break;
            case 4:
                this.primary = Collections.synchronizedMap(new WeakHashMap());
                this.secondary = Collections.synchronizedMap(new WeakHashMap());
                break;
            default:
                this.primary = new ObjectPool(1);
                this.secondary = new SizedCache(16);
                break;
            case 11:
                CertificateStatus certificateStatus = CertificateStatus.DEFAULT;
                this.primary = new SparseIntArray();
                this.secondary = certificateStatus;
                break;

        }
    }

    /**
     * Kind 9 keeps the application Context for createBackend, and secondary stays null until the
     * backend map is first built.
     */
    public TaggedHolder(Context appContext) {
        this.kind = 9;
        this.secondary = null;
        this.primary = appContext;
    }

    /**
     * When the referenced holder is a kind 4 registry, this drops the finished task source from
     * its task-source map, so flushPending no longer reaches it.
     */
    @Override
    public void onComplete(Task flushResults) {
        ((Map) ((TaggedHolder) secondary).secondary).remove((TaskSource) this.primary);
    }

    /**
     * Resolves the value with the resolver in primary and the options in secondary, then stores
     * the returned resolver back in primary, so each call continues from the resolver the previous
     * call produced.
     */
    @Override
    public Value modifyValue(String name, Value initialValue) {
            ResolveResult result = ((Resolver)this.primary).resolve(initialValue, (ResolveOptions)this.secondary);
            this.primary = result.resolver;
            return result.value;
    }
    /**
     * Builds an entry from the name, "=" and the value's string form, and appends it to the list
     * in primary; kind 10 toString later joins these entries inside braces.
     */
    public void addParam(Object value, String format) {
        String s = "=";
        format = Strings.concat(format, s, String.valueOf(value));
        ((ArrayList) this.primary).add(format);
    }

    /**
     * Applies each command in order to the edit buffer in secondary, then snapshots the buffer's
     * text, selection and composition into a new EditorValue that replaces primary and is
     * returned. Before the first call, primary must already hold an EditorValue. If a command
     * throws, commands applied before it remain in the buffer, and a RuntimeException is raised
     * carrying the buffer length, composition, selection and a listing of the whole batch, with
     * the original exception as its cause.
     */
    public EditorValue applyEditCommands(List editCommands) {
        SelectionRange retained = null;
        // Declared outside the try so the error path can hand the formatter the command that was
        // being applied when the failure happened.
        EditOperation command = null;
        try {
            int n = editCommands.size();
            int i = 0;
            while (i < n) {
                command = (EditOperation) editCommands.get(i);
                command.applyTo((EditBuffer) this.secondary);
                i = i + 1;
            }
        } catch (Exception ex) {
            StringBuilder sb = new StringBuilder();
            int len = ((GapBuffer) ((EditBuffer) this.secondary).buffer).length();
            String composition = String.valueOf(((EditBuffer) this.secondary).getComposition());
            EditBuffer editBuffer = (EditBuffer) this.secondary;
            String format = "Error while applying EditCommand batch to buffer (length=" + len + ", composition=" + composition + ", selection=" + SelectionRange.describe(CursorCloser.packRange(editBuffer.selectionStart, editBuffer.selectionEnd)) + "):";
            sb.append(format);
            sb.append('\n');
            EditCommandFormatter formatter = new EditCommandFormatter(command, this);
            CharSequence separator = "\n";
            TextUtils.joinTo(editCommands, sb, separator, null, null, formatter, 60);
            String exMsg = sb.toString();
            throw new RuntimeException(exMsg, ex);
        }

        EditBuffer value = (EditBuffer) this.secondary;
        TextFieldState textFieldState = new TextFieldState(((GapBuffer) value.buffer).toString());
        EditBuffer current = (EditBuffer) this.secondary;
        long offsetRange = CursorCloser.packRange(current.selectionStart, current.selectionEnd);
        SelectionRange range = new SelectionRange(offsetRange);
        // A non-reversed previous selection keeps the buffer range as is. Otherwise the range is
        // repacked with its max as start and its min as end, so a reversed selection stays
        // reversed after the edit; for example, a buffer range of 2..5 becomes 5..2.
        if (!SelectionRange.isReversed(((EditorValue) primary).selection)) {
            retained = range;
        }
        long originalSelection = retained != null? retained.packedValue: CursorCloser.packRange(SelectionRange.max(offsetRange), SelectionRange.min(offsetRange));
        // range is reused here for the buffer's composition, which becomes the third part of the
        // new value.
        range = ((EditBuffer) this.secondary).getComposition();
        EditorValue result = new EditorValue(textFieldState, originalSelection, range);
        this.primary = result;
        return result;
    }

    /**
     * Returns a new backend factory for a backend name, or null when the name is unknown or its
     * class can't be loaded or constructed; such failures are logged, not thrown. The
     * name-to-class map comes from the discovery service's metadata and is cached in secondary, so
     * later metadata changes are not seen.
     */
    public CctBackendFactory createBackend(String name) {

        // Builds the backend name to class name map from the service metadata once.
        if(this.secondary == null){
            Context context = (Context)primary;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();

                if (packageManager == null) {
                    SentryLogcatAdapter.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo info = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);

                    if (info != null) {
                        metadata = info.metaData;
                    }else {
                        SentryLogcatAdapter.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }

            } catch (PackageManager.NameNotFoundException e) {
                SentryLogcatAdapter.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }

            Map<String, String> result;
            // A missing bundle yields an empty immutable map, which is cached like any other, so
            // the metadata lookup is not attempted again.
            if (metadata == null) {
                SentryLogcatAdapter.w(
                        "BackendRegistry",
                        "Could not retrieve metadata, returning empty list of transport backends.");
                result = Collections.emptyMap();
            } else {
                result = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object rawValue = metadata.get(key);
                    // Only string values under keys starting with the 8-character prefix
                    // "backend:" count. A value may list several names separated by commas; each
                    // is trimmed, empty parts are skipped, and each maps to the key's remainder.
                    // For example, key backend:pkg.Factory with value "cct, legacy" maps both cct
                    // and legacy to pkg.Factory. A name listed under two keys keeps whichever key
                    // the bundle iterates last.
                    if (rawValue instanceof String && key.startsWith("backend:")) {
                        String backendName = (String) rawValue;
                        for (String part : backendName.split(",", -1)) {
                            String backend = part.trim();
                            if (!backend.isEmpty()) {
                                result.put(backend, key.substring(8));
                            }
                        }
                    }
                }

            }
            this.secondary = result;
        }

        String className = (String) ((Map) this.secondary).get(name);
            if (className == null) {
                return null;
            }

            // A class that is not a CctBackendFactory makes asSubclass throw ClassCastException,
            // which none of the catches below handle, so it reaches the caller.
            try {
                return (CctBackendFactory)
                        Class.forName(className)
                                .asSubclass(CctBackendFactory.class)
                                .getDeclaredConstructor()
                                .newInstance();
            } catch (ClassNotFoundException e) {
                SentryLogcatAdapter.w("BackendRegistry", "Class " + className + " is not found.", e);
            } catch (IllegalAccessException e) {
                SentryLogcatAdapter.w(
                        "BackendRegistry",
                        "Could not instantiate " + className + ".",
                        e);
            } catch (InstantiationException e) {
                SentryLogcatAdapter.w(
                        "BackendRegistry",
                        "Could not instantiate " + className + ".",
                        e);
            } catch (NoSuchMethodException e) {
                SentryLogcatAdapter.w("BackendRegistry", "Could not instantiate " + className, e);
            } catch (InvocationTargetException e) {
                SentryLogcatAdapter.w("BackendRegistry", "Could not instantiate " + className, e);
            }

        return null;

    }
    @Override
    public String toString() {

        switch (kind) {
            case 10:
                // Kind 10 prints the simple class name of secondary followed by the parameter
                // entries in braces, for example Foo{a=1, b=2}.
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.secondary.getClass().getSimpleName());
                builder.append('{');
                ArrayList<String> params = ((ArrayList)this.primary);
                int i = 0;
                int len = params.size();

                while (i < len) {
                    builder.append(params.get(i));
                    if (i < len - 1) {
                        builder.append(", ");
                    }
                    ++i;
                }

                builder.append('}');
                String logStr = builder.toString();
                return logStr;

            case 12:
                // Rebuilds the chain in reverse order before printing it.
                StringBuffer sb = new StringBuffer("[");
                TaggedHolder th = (TaggedHolder)this.secondary;
                TaggedHolder next;
                // A lone element prints as itself. Otherwise a fresh chain is built by prepending
                // each element while walking the secondary links. For this=C linked to B linked to
                // A, the copy runs A, B, C and prints [A <= B <= C], and the original chain is
                // left untouched.
                if (th == null) {
                   next = this;
                }else {
                    next = new TaggedHolder(12, this.primary, null, false);

                    for(; th != null; th = (TaggedHolder)th.secondary) {
                        Object item = th.primary;
                        next = new TaggedHolder(12, item, next, false);
                    }
                }


                while (next!= null) {
                    TaggedHolder following = (TaggedHolder)next.secondary;
                    sb.append(next.primary.toString());
                    if (following != null) {
                        sb.append(" <= ");
                    }
                    next = following;
                }

                sb.append("]");
                return sb.toString();

            case 13:
                // Kinds 13 and 14 pair a result or a value with the path holder in secondary,
                // printed through that holder's own toString.
                return "ResultWithPath(result=" + (ResolveResult)this.primary + ", pathFromRoot=" + (TaggedHolder)this.secondary + ')';
            case 14:
                return "ValueWithPath(value=" + (Value)this.primary + ", pathFromRoot=" + (TaggedHolder)this.secondary + ')';
            default:
                return super.toString();
        }

    }

    /**
     * Takes the secondary value first, then primary, then the kind.
     */
    public TaggedHolder(Object secondary, Object primary, int kind) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Kind 10 wraps an object for a parameter log string; addParam fills the list and toString
     * prints it.
     */
    public TaggedHolder(Object secondary) {
        this.kind = 10;
        this.secondary = secondary;
        this.primary = new ArrayList();
    }

    /**
     * Kind 1 pairs a name in secondary with a CursorCloser in primary.
     */
    public TaggedHolder(String name, CursorCloser closer, PlatformHelper helper) {
        this.kind = 1;
        this.secondary = name;
        this.primary = closer;
    }

    /**
     * Kind 16 keeps the spec in primary and, in secondary, settings derived from the spec's own
     * settings with level 0, no parent and enabled set.
     */
    public TaggedHolder(ResolveSpec spec) {
        this.kind = 16;

        primary = spec;
        secondary = spec.settings
                .withLevel(0)
                .withParent(null)
                .withEnabled(true);
    }

    /**
     * Stores the second argument in primary and the third in secondary, which is how kind 12 chain
     * links are built as element then next link.
     */
    public TaggedHolder(int kind, Object secondary, Object primary, boolean sideEffect) {
        this.kind = kind;
        this.primary = secondary;
        this.secondary = primary;
    }

    /**
     * Fails the outstanding work of a kind 4 registry with the given status. Each pending result
     * whose map value is true, or every one when allowPendingResults is set, is called with the
     * status, and each matching task source is given an ApiException wrapping it. Both maps are
     * first copied under their own locks, so callbacks that change the maps cannot disturb the
     * loops, and no lock is held while the callbacks run.
     */
    public final void flushPending(boolean allowPendingResults, Status status) {
        HashMap pendingResults;
        synchronized ((Map) this.primary) {
            pendingResults = new HashMap((Map) this.primary);
        }

        HashMap taskSources;
        synchronized ((Map) this.secondary) {
            taskSources = new HashMap((Map) this.secondary);
        }

        Iterator iterator = pendingResults.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Entries are not removed here; for task sources, removal happens through onComplete.
            if (allowPendingResults || (Boolean) entry.getValue()) {
                ((BasePendingResult) entry.getKey()).c(status);
            }
        }

        iterator = taskSources.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (allowPendingResults || (Boolean) entry.getValue()) {
                ((TaskSource) entry.getKey()).trySetError(new ApiException(status));
            }
        }

    }

    /**
     * When responseCode is 0, reads install_referrer from the object in primary; on every path b
     * is then called on that object. Next, an install_attributed event is built from the UTM
     * parameters, a referrer_available flag and $set_once copies prefixed with initial_. Finally,
     * install_referrer_done is written to the SharedPreferences held in secondary.
     */
    public void trackInstallReferrer(int responseCode) {
        Map params = null;
        String referrer;
        // The labeled block lets the Exception path call b itself and then skip the shared call
        // after the if, so b runs once on each path; a Throwable also calls b before being
        // rethrown.
        read: {
            if (responseCode == 0) {
                try {
                    referrer = ((androidx.core.app.i_2) this.primary).d().a.getString("install_referrer");
                } catch (Exception e) {
                    ((androidx.core.app.i_2) this.primary).b();
                    referrer = null;
                    break read;
                } catch (Throwable e) {
                    ((androidx.core.app.i_2) this.primary).b();
                    throw e;
                }
            } else {
                referrer = null;
            }
            ((androidx.core.app.i_2) this.primary).b();
        }

        // Collects the non-blank UTM parameters from the referrer query.
        if (referrer != null) {
            // Prefixing a scheme, a host and "?" turns the raw query string into a URI, so
            // getQueryParameter can read utm_source and the other keys from it.
            Uri uri = Uri.parse("https://x/?".concat(referrer));
            Iterable keys = AppUtils.listOfNonNull(new String[]{"utm_source", "utm_medium", "utm_campaign", "utm_content", "utm_term"});
            ArrayList pairs = new ArrayList();
            for (String key : (Iterable<String>) keys) {
                String queryValue = uri.getQueryParameter(key);
                Pair pair;
                if (queryValue != null) {
                    if (StringUtils.isBlank(queryValue)) {
                        queryValue = null;
                    }

                    if (queryValue != null) {
                        pair = new Pair(key, queryValue);
                    } else {
                        pair = null;
                    }
                } else {
                    pair = null;
                }

                if (pair != null) {
                    pairs.add(pair);
                }
            }
            params = MapToList.toMap(pairs);
        }

        if (params == null) {
            params = EmptyMap.INSTANCE;
        }

        // Is true whenever a referrer string was read, even if that string held no UTM parameters.
        Boolean available = referrer != null;
        Pair availablePair = new Pair("referrer_available", available);
        // Each UTM entry is repeated under a key prefixed with initial_ inside the $set_once map,
        // sized up front for the number of entries.
        Map initialParams = new LinkedHashMap(MapCapacity.capacityFor(params.size()));
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            initialParams.put(StringFormatter.concat("initial_", (String) entry.getKey()), entry.getValue());
        }

        LinkedHashMap properties = MapToList.plus(params, MapToList.mapOf(availablePair, new Pair("$set_once", initialParams)));
        // The event is tracked only once app state is initialized, yet the done flag below is
        // written either way.
        if (AppState.isInitialized) {
            Analytics.track(AnalyticsInstance.SHARED, "install_attributed", null, properties, null, null, null, 122);
        }

        ((SharedPreferences) this.secondary).edit().putBoolean("install_referrer_done", true).apply();
    }

    /**
     * Hands work to the executor in secondary: result code 0 passes the callback together with the
     * typeface, and any other code passes the callback together with that code.
     */
    public final void dispatchTypefaceResult(TypefaceResult fontResult) {
        CallbackExecutor executor = (CallbackExecutor) this.secondary;
        FontCallback callback = (FontCallback) this.primary;
        int resultCode = fontResult.result;
        Typeface typeface = fontResult.typeface;
        if (resultCode == 0) {
            executor.execute(new com.google.common.util.concurrent.a0_2(callback, typeface, 22));
        } else {
            executor.execute(new com.google.android.material.datepicker.g_2(callback, resultCode, 4));
        }
    }


}
