/*
 * A single class serving many unrelated roles, chosen by the final kind field. Each constructor
 * sets kind and stores a role-specific object in the mutable delegate field, and most methods cast
 * delegate to the type their role needs, so calling one on a holder of another kind fails with
 * ClassCastException. Roles include Basic authentication through java.net.Authenticator,
 * profile-installer result logging, EmojiCompat loading, animation states and specs, depth-sorted
 * sets, pointer-change snapshots, DrawingContext transform edits and keyboard or focus handling on
 * a View. Some holders nest: kind 9 may wrap a kind 8 holder around a View, and kind 29 may wrap a
 * kind 27 holder.
 */
package ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;
import androidx.profileinstaller.ProfileInstallReceiver;

import accessibility.NodeProviderBridge;
import accessibility.PersistentHashMapIterator;

import animation.AnimationSpecs;
import animation.AnimationState;
import animation.Easings;
import animation.FloatSpec;
import animation.ImportSnapshot;
import animation.PathEntry;
import animation.PlayerListenerRemover;
import animation.PlaylistStore;
import animation.Segment;
import animation.UnitHolder;
import animation.VectorConverter;
import animation.VectorConverters;

import async.CoroutineScope;
import async.Coroutines;

import base.ChannelPair;
import base.HashUtils;
import base.PlayerComposables;

import checks.Assertions;

import collection.IdMap;

import collections.ListUtils;

import connection.FlowHolder;

import emoji.EmojiCompat;
import emoji.InitRunnable;
import emoji.Initializer;
import emoji.NamedThreadFactory;

import functions.Function1;

import gestures.OffsetDefaults;
import gestures.StreamHolder;

import graphics.Preconditions;
import graphics.Transform;

import http.AuthChallenge;
import http.ChannelInsertAdapter;
import http.ChannelMapper;
import http.ClientDefaults;
import http.Dns;
import http.HttpUrl;
import http.RequestBuilder;
import http.Route;

import input.ChannelRowAction;
import input.ChannelRowSnapshot;
import input.ItemLabelContent;
import input.StepKind;

import io.sentry.android.core.SentryLogcatAdapter;

import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import layout.DepthNode;
import layout.DepthSortedSet;

import app.sync.Checks;

import app.work.dao.WorkProgressSystemIdDao_Impl;

import pointer.ChannelPreferences;

import profile.ProfileCallback;

import snapshot.SnapshotHandle;
import snapshot.Snapshots;

import app.core.ViewStructureWrapper;

import state.ComposeUpdater;
import state.ImportDoneAction;
import state.MetadataState;

import tasks.Defaults;

import threading.Handlers;

import threads.WorkerThreadFactory;

import unit.DensityScope;

import util.FlowBuilder;

import views.FocusRunnable;
import views.ViewBridge;

public class WidgetHolder implements ClientDefaults, ProfileCallback, Initializer, PlayerListenerRemover, PlaylistStore {
    /**
     * Role selector. It is fixed at construction, and get and toString read it again to decide how
     * delegate is treated.
     */
    public final int kind;
    /**
     * Mutable because animateOffset and AuthStateCallback replace it after construction, and
     * WidgetGlobals assigns it after using the (int, boolean) constructor.
     */
    public Object delegate;

    /**
     * Table-driven kinds. Any kind not listed gets an empty AtomicReference, and kind 10 is left
     * with a null delegate.
     */
    public WidgetHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                this.delegate = new IdMap(null);
                return;
            case 6: {
                TimeUnit.MINUTES.getClass();
                FlowHolder holder = new FlowHolder(Defaults.instance);
                this.delegate = holder;
                return;
            }
            case 7: {
                VectorConverter converter = ImportSnapshot.converter;
                Float initial = 0.0F;
                // Kind 7 holds an AnimationState of the type animateOffset reads, starting at 0.0,
                // with the initial float turned into a vector by
                // VectorConverters.createFloatVector.
                this.delegate = new AnimationState(converter, initial, (PathEntry) VectorConverters.createFloatVector.invoke(initial), Long.MIN_VALUE, Long.MIN_VALUE, false);
                return;
            }
            case 10:
                this.delegate = null;
                return;
            case 11: {
                // Kind 11 holds the default Dns, which authenticate falls back to when the route
                // supplies none.
                Dns dns = Dns.DEFAULT;
                this.delegate = dns;
                return;
            }
            case 12:
                this.delegate = new NodeProviderBridge(this);
                return;
            case 14:
                // Kind 14 backs addDepthNode, removeDepthNode and toString.
                this.delegate = new DepthSortedSet();
                return;
            case 15:
                this.delegate = new LinkedHashSet<>();
                return;
            case 18:
                this.delegate = new AtomicInteger(0);
                return;
            case 19:
                // Kind 19 holds a Handler bound to the main looper.
                this.delegate = Handlers.createHandler(Looper.getMainLooper());
                return;
            case 20:
                this.delegate = ComposeUpdater.createState(Boolean.FALSE);
                return;
            default:
                this.delegate = new AtomicReference<>(null);
                return;
        }
    }

    /**
     * Stores any delegate under any kind without checks. The View constructor uses this to build a
     * kind 8 holder whose delegate is the View itself.
     */
    public WidgetHolder(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Picks the address reported with a credential request. For a DIRECT proxy it is the first
     * address DNS returns for the URL host; otherwise it is the address inside the proxy's socket
     * address, which must be an InetSocketAddress. Each getClass() call throws
     * NullPointerException on a missing address, including an unresolved socket address whose
     * getAddress() is null.
     */
    public static InetAddress resolveProxyAddress(Proxy proxy, HttpUrl url, Dns dns) {
        Proxy.Type type = proxy.type();
        if (type == Proxy.Type.DIRECT) {
            return (InetAddress) ListUtils.first(dns.lookup(url.host()));
        } else {
            SocketAddress addr = proxy.address();
            addr.getClass();
            InetAddress addr1 = ((InetSocketAddress) addr).getAddress();
            addr1.getClass();
            return addr1;
        }
    }

    /**
     * For a DrawingContext delegate, shifts its transform by (dx, dy).
     */
    public void scrollBy(float dx, float dy) {
        ((DrawingContext) delegate).getTransform().translate(dx, dy);
    }

    /**
     * Starts or retargets a slide animation on the AnimationState delegate, but only when widthPx
     * is strictly greater than the threshold converted to pixels. The state read and the delegate
     * write happen inside the current snapshot, and the finally block restores it with its read
     * observer even if launch throws.
     */
    public void animateOffset(float widthPx, DensityScope composee, CoroutineScope coroutineScope) {
        if (widthPx <= composee.toPx(OffsetDefaults.threshold)) {
            return;
        }
        SnapshotHandle snap = Snapshots.current();
        Function1 function12 = null;
        if (snap != null) {
            Function1 function13 = snap.readObserver();
            function12 = function13;
        }
        SnapshotHandle previousSnapshot = Snapshots.enter(snap);
        try {
            // The current offset is read before delegate is replaced, so the new value is relative
            // to where the running animation is now.
            float offset = ((Number) ((AnimationState) delegate).offsetState.getValue()).floatValue();
            AnimationState currentState = (AnimationState) delegate;
            // A running animation keeps its state but gets the value offset - widthPx (offset 10
            // and width 40 give -30), and a StreamHolder built with 0 is launched. Otherwise a
            // fresh state starts at -widthPx and a StreamHolder built with 1 is launched.
            if (currentState.running) {
                delegate = AnimationSpecs.withValue(currentState, offset - widthPx);
                Coroutines.launch(coroutineScope, null, null, new StreamHolder(this, null, 0), 3);
            } else {
                delegate = new AnimationState(ImportSnapshot.converter, Float.valueOf(-widthPx), null, 60);
                Coroutines.launch(coroutineScope, null, null, new StreamHolder(this, null, 1), 3);
            }
        } finally {
            Snapshots.restore(snap, previousSnapshot, function12);
        }
    }

    /**
     * The kind 29 animation-spec methods forward to the WorkProgressSystemIdDao_Impl delegate.
     * isInfinite only checks that the delegate is non-null and always returns false.
     */
    @Override
    public boolean isInfinite() {
        ((WorkProgressSystemIdDao_Impl) delegate).getClass();
        return false;
    }

    @Override
    public long durationNanos(PathEntry initialVelocity, PathEntry startValue, PathEntry endValue) {
        return ((WorkProgressSystemIdDao_Impl) delegate).durationNanos(initialVelocity, startValue, endValue);
    }

    @Override
    public PathEntry valueAt(long x, PathEntry y, PathEntry z, PathEntry t) {
        return ((WorkProgressSystemIdDao_Impl) delegate).valueAt(x, y, z, t);
    }

    @Override
    public void onDiagnostic() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps profile-installer codes to names. Code 9, anything below 1 and anything above 11 log an
     * empty name. Codes 6, 7 and 8 are logged at error level through SentryLogcatAdapter, with
     * data cast to Throwable; all other codes go to Log.d. The code is then recorded on the
     * ProfileInstallReceiver delegate for every value.
     */
    @Override
    public void onResult(int diagnosticCode, Object data) {
        String name;
        switch (diagnosticCode) {
            case 1:
                name = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                name = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                name = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                name = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                name = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                name = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                name = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                name = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                name = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                name = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                name = "";
                break;
        }
        if (diagnosticCode == 6 || diagnosticCode == 7 || diagnosticCode == 8) {
            SentryLogcatAdapter.e("ProfileInstaller", name, (Throwable) data);
        } else {
            Log.d("ProfileInstaller", name);
        }
        ((ProfileInstallReceiver) delegate).setResultCode(diagnosticCode);
    }

    /**
     * Answers an HTTP auth challenge with Basic credentials from java.net.Authenticator. A 407
     * response means proxy authentication, and any other code means server authentication.
     * Challenges are tried in order and non-Basic schemes are skipped. The first challenge that
     * yields a credential produces a copy of the request with the header added. Returns null when
     * no challenge yields one, which includes an empty challenge list.
     */
    @Override
    public ChannelInsertAdapter authenticate(Route route, ChannelMapper response) {
        response.getClass();
        List challenges = response.challenges();
        ChannelInsertAdapter request = response.request();
        HttpUrl url = request.url();
        boolean proxyAuthorization = response.code() == 407;
        // Without a route, NO_PROXY is used; it is DIRECT, so resolveProxyAddress falls back to a
        // DNS lookup of the URL host.
        Proxy proxy = route != null ? route.proxy() : Proxy.NO_PROXY;
        for (AuthChallenge challenge : (List<AuthChallenge>) challenges) {
            if (!"Basic".equalsIgnoreCase(challenge.scheme())) {
                continue;
            }
            Dns dns;
            // DNS comes from the route's address when both are present; otherwise the delegate is
            // used and must be a Dns, as in kind 11.
            if (route == null || (dns = route.address().dns()) == null) {
                dns = (Dns) delegate;
            }
            PasswordAuthentication credential;
            // Proxy authentication reports the proxy socket's host name and port, and server
            // authentication reports the URL's host and port. Both pass the URL scheme, the
            // challenge realm and scheme, the URL and the matching requestor type.
            if (proxyAuthorization) {
                SocketAddress addr = proxy.address();
                addr.getClass();
                InetSocketAddress addr1 = (InetSocketAddress) addr;
                credential = Authenticator.requestPasswordAuthentication(addr1.getHostName(), resolveProxyAddress(proxy, url, dns), addr1.getPort(), url.scheme(), challenge.realm(), challenge.scheme(), url.toUrl(), Authenticator.RequestorType.PROXY);
            } else {
                String host = url.host();
                proxy.getClass();
                credential = Authenticator.requestPasswordAuthentication(host, resolveProxyAddress(proxy, url, dns), url.port(), url.scheme(), challenge.realm(), challenge.scheme(), url.toUrl(), Authenticator.RequestorType.SERVER);
            }
            if (credential != null) {
                String s = proxyAuthorization ? "Proxy-Authorization" : "Authorization";
                String username = credential.getUserName();
                username.getClass();
                char[] password = credential.getPassword();
                password.getClass();
                // The header value is built by FlowBuilder.basic using the challenge's charset. A
                // credential with a null user name or password has already thrown at the
                // getClass() checks.
                String value = FlowBuilder.basic(username, new String(password), challenge.charset());
                RequestBuilder builder = request.newBuilder();
                builder.header(s, value);
                return builder.build();
            }
        }
        return null;
    }

    /**
     * Ignores i. Kind 27 returns its UnitHolder, and every other kind casts delegate to FloatSpec.
     */
    @Override
    public FloatSpec get(int i) {
        switch (kind) {
            case 27:
                return (UnitHolder) delegate;
            default:
                return (FloatSpec) delegate;
        }
    }

    /**
     * Runs EmojiCompat initialisation off the calling thread. With zero core threads, a maximum of
     * one and an unbounded queue, the executor runs at most one worker and queues further tasks.
     * allowCoreThreadTimeOut lets that worker end after 15 idle seconds. The executor itself is
     * passed to InitRunnable along with this holder and the callback.
     */
    @Override
    public void load(Checks callback) {
        NamedThreadFactory factory = new NamedThreadFactory("EmojiCompatInitializer");
        LinkedBlockingDeque<Runnable> queue = new LinkedBlockingDeque<>();
        TimeUnit seconds = TimeUnit.SECONDS;
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0, 1, 15L, seconds, queue, factory);
        executor.allowCoreThreadTimeOut(true);
        executor.execute(new InitRunnable(this, callback, executor));
    }

    @Override
    public PathEntry endVelocity(PathEntry startAnim, PathEntry valueAnim, PathEntry targetAnim) {
        return ((WorkProgressSystemIdDao_Impl) delegate).endVelocity(startAnim, valueAnim, targetAnim);
    }

    @Override
    public PathEntry velocityAt(long x, PathEntry y, PathEntry z, PathEntry t) {
        return ((WorkProgressSystemIdDao_Impl) delegate).velocityAt(x, y, z, t);
    }

    /**
     * Kind 21 wraps the flag in an AtomicBoolean.
     */
    public WidgetHolder(boolean initialValue) {
        this.kind = 21;
        delegate = new AtomicBoolean(initialValue);
    }

    /**
     * Kind 9. On API 30 and above the delegate is a ViewBridge over the view. Below that it is a
     * nested kind 8 holder whose delegate is the view, the shape hideKeyboard and
     * requestFocusIfNeeded cast to.
     */
    public WidgetHolder(View view) {
        this.kind = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewBridge bridge = new ViewBridge(view, 8);
            bridge.view = view;
            delegate = bridge;
        } else {
            delegate = new WidgetHolder(view, 8);
        }
    }

    /**
     * Kind 29. When a velocity vector is given it wraps a ViewStructureWrapper; otherwise it wraps
     * a kind 27 holder (a UnitHolder over x and y with 0.01). The result is wrapped in
     * WorkProgressSystemIdDao_Impl, which the spec methods above forward to.
     */
    public WidgetHolder(float x, float y, PathEntry vel) {
        this.kind = 29;
        int[] c = Easings.values;
        PlayerListenerRemover d = vel != null ? new ViewStructureWrapper(x, y, vel) : new WidgetHolder(x, y);
        delegate = new WorkProgressSystemIdDao_Impl(d);
    }

    /**
     * Kind 14 only. An unattached node triggers Assertions.fail before the add is attempted.
     */
    public void addDepthNode(DepthNode element) {
        if (!element.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node");
        }
        ((DepthSortedSet) delegate).add(element);
    }

    public void addExtraData(int i, PersistentHashMapIterator info, String text, Bundle args) {
    }

    public PersistentHashMapIterator createNodeInfo(int i) {
        return null;
    }

    public PersistentHashMapIterator findFocusNode(int i) {
        return null;
    }

    /**
     * Returns ConstantState(true) at once when the EmojiCompat load state is 1. Otherwise it
     * returns a state that starts false, and registers an AuthStateCallback that flips the state
     * and swaps this holder's delegate when loading ends.
     */
    public MetadataState createWindowState() {
        EmojiCompat instance = EmojiCompat.get();
        if (instance.loadState() == 1) {
            return new ConstantState(true);
        }
        ImportDoneAction pollState = ComposeUpdater.createState(Boolean.FALSE);
        instance.registerListener(new AuthStateCallback(pollState, this));
        return pollState;
    }

    /**
     * Needs a View delegate, as in kind 8; a null delegate does nothing. Hides the soft keyboard
     * for the view's window token with flags 0.
     */
    public void hideKeyboard() {
        View target = (View) delegate;
        if (target != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) target.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }

    /**
     * Shrinks a DrawingContext's size by the given insets, then shifts its transform by (right,
     * bottom). Example: a size of 100x50 with left 10, right 5, top 4 and bottom 6 becomes 85x40
     * and translates by (5, 6). Insets larger than a side give a negative value and reach
     * Preconditions.require.
     */
    public void setBounds(float right, float bottom, float left, float top) {
        DrawingContext node;
        Transform state = (node = (DrawingContext) delegate).getTransform();
        long snapBits = node.getSize();
        float w = Float.intBitsToFloat((int) (snapBits >> 32));
        long snapBits2 = node.getSize();
        float h = Float.intBitsToFloat((int) (snapBits2 & 4294967295L));
        // the size is packed as two float bit patterns: width in the high half, height in the low half
        int bits = Float.floatToRawIntBits(w - (left + right));
        // Repacks the new width and height in the same layout. The mask stops the sign extension
        // of a negative height's bits from overwriting the width half.
        long packed = ((long) bits) << 32 | (((long) Float.floatToRawIntBits(h - (top + bottom))) & 4294967295L);
        float packedW = Float.intBitsToFloat((int) (packed >> 32));
        // A NaN side also fails this test, because comparisons with NaN are false.
        if (!(packedW >= 0.0f && Float.intBitsToFloat((int) (packed & 4294967295L)) >= 0.0f)) {
            Preconditions.require("Width and height must be greater than or equal to zero");
        }
        node.setSize(packed);
        state.translate(right, bottom);
    }

    /**
     * Calls FlowBuilder.notifyAutofill with the AutofillManager delegate only on API 27 and above;
     * lower levels do nothing.
     */
    public void notifyAutofillValue(View view, int i, boolean flag) {
        if (Build.VERSION.SDK_INT >= 27) {
            FlowBuilder.notifyAutofill(i, view, (AutofillManager) delegate, flag);
        }
    }

    /**
     * Kind 4 prints its String delegate in angle brackets, so "abc" gives <abc>. Kind 14 uses the
     * set's own toString, and every other kind uses Object's.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 4:
                return HashUtils.append(new StringBuilder("<"), (String) delegate, '>');
            case 14:
                return ((DepthSortedSet) delegate).toString();
            default:
                return super.toString();
        }
    }

    public boolean performAction(int virtualId, int action, Bundle option) {
        return false;
    }

    /**
     * Kind 3. The IdMap delegate remembers, per pointer id and across calls, the last down event's
     * uptime, screen position and down flag. Each change becomes a ChannelRowSnapshot whose
     * previous uptime, position and down flag come from that memory, or from the change itself
     * when the id is unknown (previous down flag false). The memory is then updated: ids still
     * down are stored, and released ids are removed.
     */
    public ChannelRowAction buildSnapshot(ChannelPreferences channel, AndroidComposeView view) {
        IdMap movieEnd = (IdMap) this.delegate;
        IdMap cachedEntries = new IdMap(channel.changes().size());
        List changes = channel.changes();
        int size = changes.size();
        for (int i = 0; i < size; i++) {
            StepKind rule = (StepKind) changes.get(i);
            ItemLabelContent cached = (ItemLabelContent) movieEnd.get(rule.id());
            long endFrame = 0;
            boolean hasMovie = false;
            long startFrame;
            if (cached == null) {
                startFrame = rule.uptime();
                endFrame = rule.position();
            } else {
                startFrame = cached.uptime();
                hasMovie = cached.isDown();
                // The stored screen position is passed through view.F, while an unknown id uses
                // the change's own position directly.
                endFrame = view.F(cached.position());
            }
            cachedEntries.put(rule.id(), new ChannelRowSnapshot(rule.id(), rule.uptime(), rule.position(), rule.isDown(), rule.pressure(), startFrame, endFrame, hasMovie, rule.type(), rule.historical(), rule.scrollDelta(), rule.originalPosition()));
            if (rule.isDown()) {
                movieEnd.put(rule.id(), new ItemLabelContent(rule.uptime(), rule.screenPosition(), rule.isDown()));
            } else {
                movieEnd.remove(rule.id());
            }
        }
        return new ChannelRowAction(cachedEntries, channel);
    }

    /**
     * Same attachment rule as addDepthNode. Returns whether the set removed the node.
     */
    public boolean removeDepthNode(DepthNode element) {
        if (!element.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node");
        }
        return ((DepthSortedSet) delegate).remove(element);
    }

    /**
     * Rotates the DrawingContext transform about a pivot packed as two float bit patterns, x in
     * the high half and y in the low half. It moves to the pivot, rotates, and moves back, so a
     * center packing (50, 20) turns about (50, 20) rather than the origin.
     */
    public void rotateAround(long center, float degrees) {
        DrawingContext node = (DrawingContext) delegate;
        Transform rotation = node.getTransform();
        long pivotBits = center;
        float px = Float.intBitsToFloat((int) (pivotBits >> 32));
        float py = Float.intBitsToFloat((int) (pivotBits & 4294967295L));
        rotation.translate(px, py);
        rotation.rotate(degrees);
        rotation.translate(-px, -py);
    }

    /**
     * Same pivot unpacking and bracketing as rotateAround, with translateBy as the middle step.
     */
    public void translateAround(float dx, float dy, long pivot) {
        DrawingContext node = (DrawingContext) delegate;
        Transform translation = node.getTransform();
        long pivotBits = pivot;
        float px = Float.intBitsToFloat((int) (pivotBits >> 32));
        float py = Float.intBitsToFloat((int) (pivotBits & 4294967295L));
        translation.translate(px, py);
        translation.translateBy(dx, dy);
        translation.translate(-px, -py);
    }

    /**
     * Needs a View delegate; a null delegate does nothing. A view in edit mode or one reporting
     * itself as a text editor requests focus itself. Otherwise the root's current focus is used,
     * falling back to the root's content view. A FocusRunnable is posted only when the chosen view
     * has window focus.
     */
    public void requestFocusIfNeeded() {
        View target = (View) delegate;
        if (target != null) {
            View actual = null;
            if (target.isInEditMode() || target.onCheckIsTextEditor()) {
                target.requestFocus();
                actual = target;
            } else {
                View focused = target.getRootView().findFocus();
                actual = focused;
            }
            if (actual == null) {
                actual = target.getRootView().findViewById(android.R.id.content);
            }
            if (actual != null && actual.hasWindowFocus()) {
                actual.post(new FocusRunnable(actual, 0));
            }
        }
    }

    /**
     * Sets only kind and leaves delegate null; WidgetGlobals assigns delegate afterwards.
     */
    public WidgetHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Kind 26. Builds one row of Segments for each interval between consecutive durations, so n
     * durations give n - 1 rows. Interval i uses playbackProfiles[i], times durations[i] and
     * durations[i+1], and box rows movieCallbacks[i] and movieCallbacks[i+1]. playbackProfiles
     * therefore needs at least n - 1 entries and movieCallbacks at least n.
     */
    public WidgetHolder(int[] playbackProfiles, float[] durations, float[][] movieCallbacks) {
        this.kind = 26;
        Segment[][] profiles = new Segment[durations.length - 1][];
        int lastStable = 1;
        int currentMovie = 1;
        for (int i = 0; i < profiles.length; i++) {
            int type = playbackProfiles[i];
            // unknown types keep the previous segment kind; type 3 alternates between 1 and 2
            if (type == 0) {
                currentMovie = 3;
            } else if (type == 1) {
                lastStable = 1;
                currentMovie = lastStable;
            } else if (type == 2) {
                lastStable = 2;
                currentMovie = lastStable;
            } else if (type == 3) {
                // Trace starting from lastStable 1: types 3, 3, 1, 3 give segment kinds 2, 1, 1,
                // 2. Types 0, 4 and 5 set a kind without touching lastStable.
                lastStable = lastStable != 1 ? 1 : 2;
                currentMovie = lastStable;
            } else if (type == 4) {
                currentMovie = 4;
            } else if (type == 5) {
                currentMovie = 5;
            }
            float[] startBoxes = movieCallbacks[i];
            float[] endBoxes = movieCallbacks[i + 1];
            float startTime = durations[i];
            float endTime = durations[i + 1];
            // Values are read in pairs and the count rounds up, so 4 values give 2 segments. Each
            // row needs an even length, and the next row at least as many values, for dim1 to stay
            // in range.
            int boxCount = startBoxes.length / 2 + startBoxes.length % 2;
            Segment[] segments = new Segment[boxCount];
            for (int j = 0; j < boxCount; j++) {
                int dim0 = j * 2;
                int dim1 = dim0 + 1;
                segments[j] = new Segment(currentMovie, startTime, endTime, startBoxes[dim0], startBoxes[dim1], endBoxes[dim0], endBoxes[dim1]);
            }
            profiles[i] = segments;
        }
        delegate = profiles;
    }

    /**
     * Kind 13 is an unbounded pool. The SynchronousQueue hands each task to an idle thread or
     * starts a new one, and a thread idle for 60 seconds ends.
     */
    public WidgetHolder(WorkerThreadFactory threadFactory) {
        this.kind = 13;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit seconds = TimeUnit.SECONDS;
        delegate = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, seconds, queue, threadFactory);
    }

    /**
     * Kind 23 keeps the application context rather than the context passed in.
     */
    public WidgetHolder(Context context) {
        this.kind = 23;
        delegate = context.getApplicationContext();
    }

    public WidgetHolder(DensityScope density) {
        this.kind = 25;
        delegate = new ChannelPair(PlayerComposables.INSTANCE, density);
    }

    /**
     * Kind 27 is a UnitHolder over the two values with 0.01; get returns it for this kind.
     */
    public WidgetHolder(float initialValue, float targetValue) {
        this.kind = 27;
        delegate = new UnitHolder(initialValue, targetValue, 0.01f);
    }
}
