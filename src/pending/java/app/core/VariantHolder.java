/*
 * Packs many small two-slot objects into one class: kind picks how the untyped first and second
 * fields are read, and each interface method assumes the kind whose constructor filled them. One
 * group resolves dotted paths against nested scopes. lookupPath and resolveInFile build parent
 * chains out of kind 1 links, pushParent and replaceNode extend or rebuild those chains, and
 * resolveRelative tries the file, then a parent file, then the system environment. Other methods
 * cache per-type function results behind soft references, scan text through a TextBuffer, collect
 * spans, apply edit-command batches and discover transport backends from service metadata. Others
 * hold a file lock, parse a ConstraintSet from XML and fail pending results with a status. Several
 * methods overwrite first or second in place, so a holder stays in the one role chosen when it was
 * built.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;
import android.widget.EditText;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import io.netty.util.Failures;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import control.PlaylistStore;
import control.ResultController;

import tasks.ResultKey;
import tasks.ResultRegistry;
import tasks.Subscription;
import bitmap.BitmapSink;
import bitmap.BitmapTarget;
import spans.SpanHolder;
import spans.SpanSource;
import spans.SpanSpec;
import spans.SpanWrapper;
import edittext.ChangeWatcherFactory;
import edittext.EditTextWatcher;
import time.Instant;
import time.InstantFormat;
import time.InstantParser;
import markers.Marker;
import parsing.ParseError;
import id.PathException;
import id.ResolveException;
import id.StringBuilderKt;
import buffer.TextBuffer;
import editing.EditingState;
import richtext.AnnotatedText;
import richtext.Selection;
import textinput.EditCommand;
import textinput.TextFieldValue;
import app.log.ItemFormatter;
import app.log.Logger;
import app.sync.Checks;
import app.home.FlowHolder;
import resolving.FileContext;
import functions.Function1;
import functions.Function2;
import flows.FlowBuilder;
import helpers.ComposeHelpers;
import channels.ChannelArg;
import channels.ChannelRepository;
import constraints.ConstraintInfo;
import constraints.ConstraintSet;
import constraints.CustomAttributeParser;
import indexed.IndexedStore;
import options.Defaults;
import options.Options;
import status.StatusException;
import sources.Source;
import collections.CollectionsKt;
import collections.ListUtils;
import items.ChannelItem;
import basics.Failure;
import basics.Pair;
import basics.Result;
import basics.Unit;
import stateflow.FlowFactory;
import stateflow.MutableStateFlow;
import caching.Cached;
import caching.CountSource;
import caching.GroupStreamCount;
import caching.KeyWrapper;
import caching.KeyedCache;
import caching.SoftCache;
import caching.ValueCache;

import org.xmlpull.v1.XmlPullParserException;

// Holds two values whose meaning depends on kind.
public class VariantHolder implements PersistentHashMapIterator, BitmapSink, PlaylistStore, SpanSource, ResultRegistry, Marker, InstantParser, GroupStreamCount, CountSource {
    /**
     * Chooses the role; toString and each caller read first and second according to this value,
     * and being final it never changes after construction.
     */
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind; in kind 1 links first is a chain element and
     * second the link toward the root, while kind 3 keeps the value in second and the path in
     * first.
     */
    public Object first;
    public Object second;

    /**
     * Builds the slot contents itself for the listed kinds; any other kind gets a state flow in
     * first and a FlowHolder over that flow in second.
     */
    public VariantHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 17: {
                // Kind 17 keeps pending results in first and pending tasks in second, both
                // weak-keyed and synchronized, matching what resolvePending reads; weak keys let
                // an entry drop out once its key is otherwise unreachable.
                this.first = Collections.synchronizedMap(new WeakHashMap<>());
                this.second = Collections.synchronizedMap(new WeakHashMap<>());
                return;
            }
            case 19: {
                this.first = new LinkedHashMap();
                this.second = new LinkedHashMap();
                return;
            }
            case 22: {
                this.first = new SparseIntArray();
                this.second = Defaults.INSTANCE;
                return;
            }
            case 26: {
                this.first = new IndexedStore(0);
                this.second = new IndexedStore(0);
                return;
            }
            default: {
                // The counter starts at Integer.MIN_VALUE, paired with a null value, so
                // incrementAndSet can count up through the whole int range before wrapping.
                MutableStateFlow state = FlowFactory.create(new Pair(Integer.MIN_VALUE, null));
                this.first = state;
                this.second = new FlowHolder(state, 2);
            }
        }
    }

    /**
     * Note the argument order: second comes before first; lookupPath uses this to build kind 3
     * results with the value in second and the path in first.
     */
    public VariantHolder(int kind, Object second, Object first, boolean flag) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Kind 28 caches one factory result per type; getCachedFunction reads it back.
     */
    public VariantHolder(Function1 factory) {
        this.kind = 28;
        this.first = factory;
        this.second = new KeyedCache();
    }

    /**
     * Kind 11 holds the controller in second, which completeTrue updates, and a linked holder in
     * first.
     */
    public VariantHolder(ResultController controller, VariantHolder holder) {
        this.kind = 11;
        this.second = controller;
        this.first = holder;
    }

    /**
     * Kind 29 caches factory results per type and argument list; invokeCached reads them back.
     */
    public VariantHolder(Function2 factory) {
        this.kind = 29;
        this.first = factory;
        this.second = new KeyedCache();
    }

    public VariantHolder(SolidBrush brush) {
        this.kind = 6;
        this.first = brush;
        // Requires brush.items to be non-empty; the second slot is built once here from the first
        // item.
        this.second = brush.items.get(0).create(null).build(true);
    }

    public VariantHolder(Object first, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = null;
    }

    /**
     * Kind 21 pairs a target object, whose simple class name heads toString, with a list that
     * addKeyValue fills.
     */
    public VariantHolder(Object target) {
        this.kind = 21;
        this.second = target;
        this.first = new ArrayList();
    }

    public VariantHolder(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public VariantHolder(String path) {
        this.kind = 15;
        // Kind 15 stores the lock-file path, the given path plus a .lck suffix; second stays null
        // until lockFile opens a channel.
        this.first = path.concat(".lck");
    }

    public VariantHolder(String name, FlowBuilder builder, Options options) {
        this.kind = 14;
        this.second = name;
        this.first = builder;
    }

    public VariantHolder(EditText editText) {
        this.kind = 20;
        this.first = editText;
        // The watcher is both stored and registered, so the EditText keeps calling it on later
        // text changes.
        EditTextWatcher watcher = new EditTextWatcher(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked lazy set-up: the outer null test skips locking once the shared factory
        // exists, and the inner test under the lock stops two threads from creating it twice.
        if (ChangeWatcherFactory.instance == null) {
            Object lock = ChangeWatcherFactory.lock;
            synchronized (lock) {
                if (ChangeWatcherFactory.instance == null) {
                    ChangeWatcherFactory factory = new ChangeWatcherFactory();
                    try {
                        // Looks the class up without initializing it; if the lookup fails, the
                        // factory is still published and used, only without that class set.
                        ChangeWatcherFactory.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, ChangeWatcherFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                        // left unset when the class cannot be loaded
                    }

                    ChangeWatcherFactory.instance = factory;
                }
            }
        }

        // Every EditText wrapped this way shares the one factory instance.
        editText.setEditableFactory(ChangeWatcherFactory.instance);
    }

    public VariantHolder(Source source) {
        this.kind = 8;
        // A null source leaves first null.
        this.first = source == null ? null : source.value;
    }

    public VariantHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Resolves a path starting at root inside the given file context and returns a kind 2 holder
     * carrying the resolved value, the context as it ended up and the chain of scopes walked.
     */
    public static VariantHolder resolveInFile(Scope root, FileContext context, ListHolder path) {
        if (ActionSource.isLoggable()) {
            ActionSource.log("*** finding '" + path + "' in " + root);
        }

        ListHolder restriction = (ListHolder) context.restrictToChild;
        // Restricts the context to the path and resolves from a fresh kind 4 source that has the
        // root but no chain yet; the result holds the updated context in first and the value in
        // second.
        VariantHolder resolved = context.restrict(path).resolveFrom(root, new VariantHolder(root, 4));
        // Puts back the restriction the context had on entry, so the caller's restriction survives
        // the lookup.
        FileContext restored = ((FileContext) resolved.first).restrict(restriction);
        CoroutineErrors value = (CoroutineErrors) resolved.second;
        if (value instanceof Scope) {
            Scope scope = (Scope) value;
            VariantHolder found;
            try {
                // Walks the whole path again inside the resolved scope, collecting the chain of
                // scopes passed through.
                found = lookupPath(scope, path, null);
            } catch (PathException e) {
                throw ActionSource.notResolved(path, e);
            }

            CoroutineErrors foundValue = (CoroutineErrors) found.second;
            // The inner kind 0 pair holds the restored context and the found value, which may be
            // null when the name is missing; the outer second slot is the chain from lookupPath.
            return new VariantHolder(new VariantHolder(restored, foundValue, 0), (VariantHolder) found.first, 2);
        }

        // A value that is not a Scope cannot be searched, so this raises; the null return is
        // reached only if the raise call returns.
        Failures.raise("resolved object to non-object ", root, " to ", resolved);
        return null;
    }

    /**
     * Follows the linked names one scope at a time, for example path a then b in scope S: a is
     * looked up in S, and if it is a Scope A, b is looked up in A, giving b's value with the chain
     * A then S.
     */
    public static VariantHolder lookupPath(Scope scope, ListHolder path, VariantHolder parent) {
        String name = path.name;
        ListHolder next = path.next;
        if (ActionSource.isLoggable()) {
            ActionSource.log("*** looking up '" + name + "' in " + scope);
        }

        CoroutineErrors value = scope.lookup(name);
        VariantHolder pathFromRoot;
        // Each step pushes the current scope onto the chain, newest first, so the chain's head is
        // the scope the last name was looked up in.
        if (parent == null) {
            pathFromRoot = new VariantHolder(scope, null, 1);
        } else {
            pathFromRoot = new VariantHolder(scope, parent, 1);
        }

        if (next == null) {
            // Last name reached: the value may be null when the scope lacks the name, while the
            // path still records every scope visited.
            return new VariantHolder(3, value, pathFromRoot, false);
        }

        if (value instanceof Scope) {
            return lookupPath((Scope) value, next, pathFromRoot);
        }

        // An intermediate name that is missing or not a Scope ends the walk with a null value
        // instead of an error.
        return new VariantHolder(3, null, pathFromRoot, false);
    }

    /**
     * Replaces the head of a kind 1 chain and rebuilds every ancestor; for chain C, B, A with A
     * the root, replacing C by C2 asks B for B2 with C swapped, asks A for A2 with B swapped, and
     * returns the chain C2, B2, A2.
     */
    public static VariantHolder replaceNode(VariantHolder path, Node node, CoroutineErrors replacement) {
        Object top = path.first;
        VariantHolder rest = (VariantHolder) path.second;
        Node topNode = (Node) top;
        // Precondition: the node must be the chain's current head, or a ResolveException reports
        // both nodes and the whole chain.
        if (topNode != node) {
            throw new ResolveException("Can only replace() the top node we're resolving; had " + topNode + " on top and tried to replace " + node + " overall list was " + path, null);
        }

        Node parent;
        if (rest == null) {
            parent = null;
        } else {
            parent = (Node) rest.first;
        }

        // Replacement by a Node: the parent returns a copy with the child swapped, and the same
        // replacement is repeated one level up until the root is reached.
        if (replacement != null && replacement instanceof Node) {
            if (parent == null) {
                return new VariantHolder((Node) replacement, null, 1);
            }

            VariantHolder newRest = replaceNode(rest, parent, parent.replaceChild((CoroutineErrors) node, replacement));
            if (newRest != null) {
                Node replacementNode = (Node) replacement;
                return new VariantHolder(replacementNode, newRest, 1);
            }

            // If rebuilding the ancestors yields no chain, the replacement is returned as a lone
            // one-link chain.
            return new VariantHolder((Node) replacement, null, 1);
        }

        // A null or non-Node replacement removes the child: at the root nothing is left and null
        // is returned, otherwise the parent without that child replaces the parent one level up.
        if (parent == null) {
            return null;
        }

        return replaceNode(rest, parent, parent.replaceChild((CoroutineErrors) node, null));
    }

    /**
     * Expects first to be a FileContext and second a kind 4 source; the context returned by the
     * resolution replaces first, so later calls start from the updated context.
     */
    @Override
    public CoroutineErrors resolveScoped(String key, CoroutineErrors value) {
        VariantHolder result = ((FileContext) this.first).resolveFrom(value, (VariantHolder) this.second);
        this.first = (FileContext) result.first;
        return (CoroutineErrors) result.second;
    }

    /**
     * Returns the result of the two-argument factory for this type and argument list, computing it
     * once and then serving it from a per-type cache that the garbage collector may clear.
     */
    @Override
    public Object invokeCached(ChannelRepository type, ArrayList arguments) {
        SoftCache cache = (SoftCache) ((KeyedCache) this.second).get(ComposeHelpers.keyOf(type));
        Object values = cache.ref.get();
        if (values == null) {
            // Double-checked creation: the second read under the cache's lock stops two threads
            // from installing separate value maps after the soft reference was cleared.
            synchronized (cache) {
                values = cache.ref.get();
                if (values == null) {
                    values = new ValueCache();
                    cache.ref = new SoftReference<>(values);
                }
            }
        }

        ValueCache valueCache = (ValueCache) values;
        // Each argument is wrapped in a KeyWrapper and the list of wrappers is the map key, so two
        // calls match when their wrapped arguments compare equal in the same order.
        ArrayList keys = new ArrayList<>(CollectionsKt.sizeOrDefault(arguments, 10));
        for (ChannelArg argument : (ArrayList<ChannelArg>) arguments) {
            keys.add(new KeyWrapper(argument));
        }

        ConcurrentHashMap map = valueCache.map;
        Object cached = map.get(keys);
        if (cached == null) {
            Object computed;
            try {
                computed = (ChannelItem) ((Function2) this.first).invoke(type, arguments);
            } catch (Throwable e) {
                // A thrown error is stored as a Failure, so the failure is cached and handed back
                // like any other value on later calls instead of rerunning the factory.
                computed = new Failure(e);
            }

            Result result = new Result(computed);
            // putIfAbsent settles races: if another thread stored a result first, that one is kept
            // and this computation is dropped, so every caller sees the same cached entry.
            cached = map.putIfAbsent(keys, result);
            if (cached == null) {
                cached = result;
            }
        }

        return ((Result) cached).value;
    }

    /**
     * First is the text and second a TextBuffer; moves forward and returns the first offset whose
     * character is not whitespace, or -1 when the seek fails or lands on the text's end.
     */
    @Override
    public int skipWhitespace(int offset) {
        CharSequence text = (CharSequence) this.first;
        do {
            offset = ((TextBuffer) this.second).seekForward(offset);
            if (offset == -1 || offset == text.length()) {
                return -1;
            }
        }
        while (Character.isWhitespace(text.charAt(offset)));

        return offset;
    }

    /**
     * Removes the key held in first from the map in the second slot of the holder kept in second.
     */
    @Override
    public void unregister(Subscription subscription) {
        ((Map) ((VariantHolder) this.second).second).remove((ResultKey) this.first);
    }

    /**
     * Moves backward through the TextBuffer and returns the first offset whose own character is
     * not whitespace, or -1 when the seek fails.
     */
    @Override
    public int nextNonBlank(int offset) {
        do {
            offset = ((TextBuffer) this.second).seekBackward(offset);
            if (offset == -1) {
                return -1;
            }
        }
        while (Character.isWhitespace(((CharSequence) this.first).charAt(offset)));

        return offset;
    }

    /**
     * Seeks forward but tests the character before the offset, so the result is a position just
     * after a non-whitespace character; -1 when the seek fails.
     */
    @Override
    public int prevNonBlank(int offset) {
        do {
            offset = ((TextBuffer) this.second).seekForward(offset);
            if (offset == -1) {
                return -1;
            }
        }
        while (Character.isWhitespace(((CharSequence) this.first).charAt(offset - 1)));

        return offset;
    }

    /**
     * Same soft-reference scheme as invokeCached but one value per type: the factory runs under
     * the cache's lock when nothing is cached, and runs again only after the reference has been
     * cleared.
     */
    @Override
    public ChannelItem getCachedFunction(ChannelRepository type) {
        SoftCache cache = (SoftCache) ((KeyedCache) this.second).get(ComposeHelpers.keyOf(type));
        Object cached = cache.ref.get();
        if (cached == null) {
            synchronized (cache) {
                cached = cache.ref.get();
                if (cached == null) {
                    cached = new Cached((ChannelItem) ((Function1) this.first).invoke(type));
                    cache.ref = new SoftReference<>(cached);
                }
            }
        }

        return ((Cached) cached).value;
    }

    /**
     * First must be a default-kind holder; publishes Unit as its next value with the counter
     * bumped.
     */
    @Override
    public void completeWithNull() {
        ((VariantHolder) this.first).incrementAndSet(Unit.INSTANCE);
    }

    /**
     * Specs with bit 4 of flags set are skipped without adding a span; the method returns true in
     * every case.
     */
    @Override
    public boolean applySpan(CharSequence text, int start, int end, SpanSpec spec) {
        if ((spec.flags & 4) > 0) {
            return true;
        }

        if ((SpanHolder) this.first == null) {
            // Created lazily on the first applied span: a Spannable input is used directly, other
            // text is copied into a SpannableString, and later spans go onto that same holder.
            this.first = new SpanHolder(text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }

        SpanWrapper span = new SpanWrapper(spec);
        ((SpanHolder) this.first).setSpan(span, start, end, 33);
        return true;
    }

    /**
     * First is a holder whose second slot receives the bitmap; that holder is set as the target's
     * result before apply runs, so apply already sees the bitmap.
     */
    @Override
    public void setBitmap(Bitmap bitmap) {
        VariantHolder holder = (VariantHolder) this.first;
        holder.second = bitmap;
        BitmapTarget target = (BitmapTarget) this.second;
        target.result = holder;
        target.apply();
    }

    /**
     * Second must be a ResultController; publishes TRUE on its result with the counter bumped.
     */
    @Override
    public void completeTrue() {
        ((ResultController) this.second).result.incrementAndSet(Boolean.TRUE);
    }

    /**
     * Seeks backward and tests the character before the offset; reaching 0 returns -1 because no
     * character precedes it.
     */
    @Override
    public int prevNonBlankBackward(int offset) {
        do {
            offset = ((TextBuffer) this.second).seekBackward(offset);
            if (offset == -1 || offset == 0) {
                return -1;
            }
        }
        while (Character.isWhitespace(((CharSequence) this.first).charAt(offset - 1)));

        return offset;
    }

    /**
     * Null until applySpan has stored at least one span.
     */
    @Override
    public Object getSpannable() {
        return (SpanHolder) this.first;
    }

    /**
     * Appends name=value using String.valueOf, so a null value prints as null; for example size=3
     * then tag=x on a target of class Box makes toString give Box{size=3, tag=x}.
     */
    public void addKeyValue(Object value, String name) {
        String entry = StringBuilderKt.join(name, "=", String.valueOf(value));
        ((ArrayList) this.first).add(entry);
    }

    /**
     * Second holds the live EditingState and first the value returned by the previous batch;
     * applies the batch and returns a fresh TextFieldValue built from the buffer.
     */
    public TextFieldValue applyEditCommands(List commands) {
        EditCommand command = null;
        // Commands run in list order on the shared EditingState; if one throws, the earlier ones
        // have already changed the buffer.
        try {
            int size = commands.size();
            for (int index = 0; index < size; index++) {
                command = (EditCommand) commands.get(index);
                command.apply((EditingState) this.second);
            }
        } catch (Exception e) {
            // The error message records the buffer length, composition and selection at the moment
            // of failure, then lists the batch, passing the failing command to the formatter.
            StringBuilder builder = new StringBuilder();
            int length = ((EditingState) this.second).text.length();
            String composition = String.valueOf(((EditingState) this.second).composition());
            EditingState state = (EditingState) this.second;
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + Selection.describe(Checks.packRange(state.start, state.end)) + "):");
            builder.append('\n');
            ListUtils.joinTo(commands, builder, "\n", null, null, new ItemFormatter(command, this), 60);
            throw new RuntimeException(builder.toString(), e);
        }

        EditingState state = (EditingState) this.second;
        AnnotatedText text = new AnnotatedText(state.text.toString());
        EditingState current = (EditingState) this.second;
        long range = Checks.packRange(current.start, current.end);
        Selection selection = new Selection(range);
        Selection kept = null;
        // When the previous value had no set selection, the current selection object is reused;
        // otherwise the range is repacked from its start and end, so both branches carry the
        // buffer's current selection.
        if (!Selection.isSet(((TextFieldValue) this.first).selection)) {
            kept = selection;
        }

        long packed = kept != null ? kept.packed : Checks.packRange(Selection.start(range), Selection.end(range));
        Selection composition = ((EditingState) this.second).composition();
        TextFieldValue value = new TextFieldValue(text, packed, composition);
        // Stored as first so the next batch compares against this value.
        this.first = value;
        return value;
    }

    /**
     * First is a Context and second the cached map from backend name to factory class; returns a
     * new factory for the name, or null when the name is unknown or the class cannot be
     * instantiated.
     */
    public CctBackendFactory findBackend(String name) {
        // The map is built on the first call and kept in second; an empty map is kept as well, so
        // a failed metadata read is not repeated.
        if ((Map) this.second == null) {
            Context context = (Context) this.first;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    SentryLogcatAdapter.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    // Reads the metadata of the TransportBackendDiscovery service declared for
                    // this context's package.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        SentryLogcatAdapter.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                SentryLogcatAdapter.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }

            Map backends;
            if (metadata == null) {
                SentryLogcatAdapter.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backends = Collections.EMPTY_MAP;
            } else {
                HashMap found = new HashMap();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // A metadata key backend:<class> with a string value lists comma-separated
                    // names; each trimmed non-empty name maps to the class after the
                    // eight-character prefix, e.g. key backend:pkg.Factory with value " cct, "
                    // maps cct to pkg.Factory.
                    if (value instanceof String && key.startsWith("backend:")) {
                        String[] names = ((String) value).split(",", -1);
                        for (String entry : names) {
                            String trimmed = entry.trim();
                            if (!trimmed.isEmpty()) {
                                found.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }

                backends = found;
            }

            this.second = backends;
        }

        String className = (String) ((Map) this.second).get(name);
        if (className == null) {
            return null;
        }

        try {
            // A new instance is made on every call through the declared no-argument constructor;
            // each listed reflection failure is logged and the method falls through to return
            // null.
            return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            SentryLogcatAdapter.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            SentryLogcatAdapter.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            SentryLogcatAdapter.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            SentryLogcatAdapter.w("BackendRegistry", "Could not instantiate " + className, e);
        } catch (InvocationTargetException e) {
            SentryLogcatAdapter.w("BackendRegistry", "Could not instantiate " + className, e);
        }

        return null;
    }

    /**
     * Takes an exclusive lock on the .lck file at the path in first, creating parent directories
     * as needed, and keeps the open channel in second.
     */
    public void lockFile() throws IOException {
        String path = (String) this.first;
        // A non-null channel means the lock is already held, so a repeat call does nothing.
        if ((FileChannel) this.second == null) {
            try {
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }

                // The stream goes through Sentry's FileOutputStream factory; the channel stays
                // open in second because the lock lasts only as long as the channel is open.
                FileChannel channel = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file).getChannel();
                this.second = channel;
                if (channel != null) {
                    // FileChannel.lock blocks until the whole file can be locked.
                    channel.lock();
                }
            } catch (Throwable e) {
                // On any failure the channel, if one was opened, is closed and second reset to
                // null, so a later call starts over.
                AbstractInterruptibleChannel channel = (FileChannel) this.second;
                if (channel != null) {
                    channel.close();
                }

                this.second = null;
                Logger.error("Unable to lock file: '" + path + "'.", e);
            }
        }
    }

    /**
     * First is the root Scope; looks the substitution's path up relative to the file, then with
     * prefixLength leading names dropped relative to the parent file, then in the system
     * environment, stopping at the first stage that finds a value.
     */
    public VariantHolder resolveRelative(FileContext context, Substitution substitution, int prefixLength) {
        if (ActionSource.isLoggable()) {
            ActionSource.logFrom(context.location(), "searching for " + substitution);
        }

        if (ActionSource.isLoggable()) {
            ActionSource.logFrom(context.location(), substitution + " - looking up relative to file it occurred in");
        }

        VariantHolder result = resolveInFile((Scope) this.first, context, substitution.path);
        // Nothing found relative to the file, so the fallbacks run.
        if ((CoroutineErrors) ((VariantHolder) result.first).second == null) {
            ListHolder path = substitution.path;
            // drop the first prefixLength elements of the path
            for (int remaining = prefixLength; path != null && remaining > 0; remaining--, path = path.next) {
            }

            // Only a positive prefix triggers a second lookup of the shortened path with the
            // context returned by the first attempt; e.g. a.b.c with prefixLength 1 becomes b.c,
            // and a prefix longer than the path leaves path null.
            if (prefixLength > 0) {
                if (ActionSource.isLoggable()) {
                    ActionSource.logFrom(((FileContext) ((VariantHolder) result.first).first).location(), path + " - looking up relative to parent file");
                }

                result = resolveInFile((Scope) this.first, (FileContext) ((VariantHolder) result.first).first, path);
            }

            VariantHolder resolved = (VariantHolder) result.first;
            // Still unresolved: the possibly shortened path is looked up in the system environment
            // with the original context.
            if ((CoroutineErrors) resolved.second == null) {
                if (ActionSource.isLoggable()) {
                    ActionSource.logFrom(((FileContext) ((VariantHolder) result.first).first).location(), path + " - looking up in system environment");
                }

                RootScope environment;
                try {
                    environment = BitmapNode.INSTANCE;
                } catch (ExceptionInInitializerError e) {
                    // A failed static set-up of the environment is rethrown through
                    // InitFailures.wrap.
                    throw InitFailures.wrap(e);
                }

                result = resolveInFile(environment, context, path);
            }
        }

        if (ActionSource.isLoggable()) {
            ActionSource.logFrom(((FileContext) ((VariantHolder) result.first).first).location(), "resolved to " + result);
        }

        return result;
    }

    /**
     * Never returns: first holds the error text and second the input, which goes through
     * InstantFormat.escapeLimit with a limit of 64 before being quoted in the message.
     */
    @Override
    public Instant toInstant() {
        throw new ParseError(((String) this.first) + " when parsing an Instant from \"" + InstantFormat.escapeLimit(64, ((String) this.second)) + "\"");
    }

    /**
     * Kind picks the format, using the slot meanings each kind was built with; kinds without a
     * case fall back to Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                return "ResolveResult(" + ((CoroutineErrors) this.second) + ")";
            }
            case 1: {
                StringBuffer buffer = new StringBuffer("[");
                VariantHolder rest = (VariantHolder) this.second;
                // rebuild the chain in reverse so it prints from the root
                VariantHolder reversed;
                if (rest == null) {
                    reversed = this;
                } else {
                    // For a chain C then B then A with A the root, the rebuilt list starts at A
                    // and prints [A <= B <= C].
                    reversed = new VariantHolder(this.first, null, 1);
                    for (; rest != null; rest = (VariantHolder) rest.second) {
                        Object element = rest.first;
                        reversed = new VariantHolder(element, reversed, 1);
                    }
                }

                VariantHolder next;
                for (; reversed != null; reversed = next) {
                    next = (VariantHolder) reversed.second;
                    buffer.append(reversed.first.toString());
                    if (next != null) {
                        buffer.append(" <= ");
                    }
                }

                return buffer.append("]").toString();
            }
            case 2: {
                return "ResultWithPath(result=" + ((VariantHolder) this.first) + ", pathFromRoot=" + ((VariantHolder) this.second) + ")";
            }
            case 3: {
                return "ValueWithPath(value=" + ((CoroutineErrors) this.second) + ", pathFromRoot=" + ((VariantHolder) this.first) + ")";
            }
            case 4: {
                return "ResolveSource(root=" + ((Scope) this.first) + ", pathFromRoot=" + ((VariantHolder) this.second) + ")";
            }
            case 21: {
                StringBuilder builder = new StringBuilder(100);
                // The heading uses second's class name, so second must be non-null; entries are
                // joined with a comma and space inside braces.
                builder.append(this.second.getClass().getSimpleName());
                builder.append('{');
                ArrayList entries = (ArrayList) this.first;
                int size = entries.size();
                for (int index = 0; index < size; index++) {
                    builder.append((String) entries.get(index));
                    if (index < size - 1) {
                        builder.append(", ");
                    }
                }

                return builder.append('}').toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Second is a SparseArray; reads one ConstraintSet from the parser and stores it under the id
     * taken from the current tag's id attribute.
     */
    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        ConstraintSet constraintSet = new ConstraintSet();
        int attributeCount = parser.getAttributeCount();
        for (int index = 0; index < attributeCount; index++) {
            // Only the first id attribute is used: the method returns after storing one set, and
            // nothing is stored when the tag has no id attribute.
            if ("id".equals(parser.getAttributeName(index))) {
                String attributeValue = parser.getAttributeValue(index);
                int identifier;
                // With a slash, the text after the first slash is looked up as an id resource of
                // this package; without one, the characters after the first are parsed as a
                // number, e.g. x12 gives 12, and a non-numeric rest throws NumberFormatException.
                if (attributeValue.contains("/")) {
                    String name = attributeValue.substring(attributeValue.indexOf(47) + 1);
                    identifier = context.getResources().getIdentifier(name, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }

                if (identifier == -1) {
                    // A one-character value only logs an error, and the set is then stored under
                    // -1.
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        SentryLogcatAdapter.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }

                try {
                    int eventType = parser.getEventType();
                    ConstraintInfo info = null;
                    // 0 = start document, 1 = end document, 2 = start tag, 3 = end tag
                    for (; eventType != 1; eventType = parser.next()) {
                        if (eventType != 0) {
                            if (eventType != 2) {
                                if (eventType == 3) {
                                    String name = parser.getName();
                                    if ("ConstraintSet".equals(name)) {
                                        break;
                                    }

                                    if (name.equalsIgnoreCase("Constraint")) {
                                        constraintSet.constraints.put(info.viewId, info);
                                        info = null;
                                    }
                                }
                            } else {
                                switch (parser.getName()) {
                                    case "Layout":
                                        // Child tags need an open entry; outside one, parsing
                                        // stops with a RuntimeException carrying the line number,
                                        // which the catches below do not handle.
                                        if (info == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        info.layout.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Motion":
                                        if (info == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        info.motion.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "PropertySet":
                                        if (info == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        info.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Transform":
                                        if (info == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        info.transform.fillFromAttributes(context, Xml.asAttributeSet(parser));
                                        break;
                                    case "Guideline":
                                        info = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser));
                                        info.layout.isGuideline = true;
                                        break;
                                    case "Barrier":
                                        info = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser));
                                        info.layout.helperType = 1;
                                        break;
                                    case "CustomAttribute":
                                        if (info == null) {
                                            throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                        }

                                        CustomAttributeParser.parse(context, parser, info.customAttributes);
                                        break;
                                    case "Constraint":
                                        info = ConstraintSet.createConstraint(context, Xml.asAttributeSet(parser));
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
                    // Parser read errors are only printed; the set built so far is still stored
                    // below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                ((SparseArray) this.second).put(identifier, constraintSet);
                return;
            }
        }
    }

    /**
     * This is a kind 4 source of root and chain; returns a new source with parent pushed onto the
     * chain and leaves this one unchanged.
     */
    public VariantHolder pushParent(Node parent) {
        VariantHolder path = (VariantHolder) this.second;
        Node root = (Scope) this.first;
        if (ActionSource.isLoggable()) {
            ActionSource.log("pushing parent " + parent + " ==root " + (parent == root) + " onto " + this);
        }

        // With no chain yet, only the root itself may start one; any other parent is ignored and
        // this holder is returned as it is.
        if (path == null) {
            if (parent == root) {
                return new VariantHolder(root, new VariantHolder(parent, null, 1), 4);
            }

            if (ActionSource.isLoggable() && root.contains((CoroutineErrors) parent)) {
                ActionSource.log("***** BUG ***** tried to push parent " + parent + " without having a path to it in " + this);
            }

            return this;
        }

        Node top = (Node) path.first;
        // The containment checks only log, and only when logging is on; they never stop the push.
        if (ActionSource.isLoggable() && top != null && !top.contains((CoroutineErrors) parent)) {
            ActionSource.log("***** BUG ***** trying to push non-child of " + top + ", non-child was " + parent);
        }

        return new VariantHolder(root, new VariantHolder(parent, path, 1), 4);
    }

    /**
     * First is a state flow of counter and value pairs; publishes a pair with the counter plus
     * one, e.g. (Integer.MIN_VALUE, null) becomes (Integer.MIN_VALUE + 1, value), so the new pair
     * differs from the old one even when the value repeats.
     */
    public void incrementAndSet(Object value) {
        MutableStateFlow state = (MutableStateFlow) this.first;
        Pair next = new Pair(((Number) ((Pair) state.getValue()).first).intValue() + 1, value);
        state.updateState(null, next);
    }

    /**
     * Fails pending results in first and pending tasks in second with the given status, either all
     * of them or only those flagged true.
     */
    public void resolvePending(boolean all, Status status) {
        HashMap pendingResults;
        // Each synchronized map is copied while holding its own lock, so the callbacks below run
        // on the copies without holding either lock.
        synchronized ((Map) this.first) {
            pendingResults = new HashMap<>((Map) this.first);
        }

        HashMap pendingTasks;
        synchronized ((Map) this.second) {
            pendingTasks = new HashMap<>((Map) this.second);
        }

        for (Map.Entry entry : (Set<Map.Entry>) pendingResults.entrySet()) {
            // Unless all is true, only entries whose Boolean value is true are failed.
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }

            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }

        // Tasks are failed after results, each with a new StatusException carrying the same
        // status.
        for (Map.Entry entry : (Set<Map.Entry>) pendingTasks.entrySet()) {
            if (!all && !(Boolean) entry.getValue()) {
                continue;
            }

            ((ResultKey) entry.getKey()).setException(new StatusException(status));
        }
    }
}
