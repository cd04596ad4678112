/*
 * Packs thirty unrelated coroutine bodies into one SuspendLambda class, and the integer c selects
 * which body runs. Each constructor records c together with one or two captured values in i and f.
 * create copies those values into a new instance for a given completion. For receiver-style cases
 * it also stores the value passed in, such as a scope, a preference store or parameters, into f.
 * invoke always calls create first and then runs invokeSuspend on the copy, so a body never runs
 * on the instance invoke was called on. invokeSuspend switches on c again and runs the chosen body
 * from start to end, so c must match the shapes of i and f that the body casts.
 */
package androidx.lifecycle;

import adult.AdultCategorySection;
import adult.AdultContentState;
import adult.AdultViewModel;
import adult.CategoryType;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import androidx.room.i1_2;

import app.api.ApiResponse;
import app.api.DeviceRegistrationResponse;

import app.audio.SoundSettings;

import app.bear.BearCore;

import app.channel.BrowseViewModel;
import app.channel.ChannelSyncJob;

import app.playback3.SubtitleSearchCoroutine;
import app.playback3.SubtitleViewModel;

import channels.ChannelUtils;

import com.google.android.gms.internal.cast.a6_2;
import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import com.evvatra.brariren.data.service.CatchUpItem;
import com.evvatra.brariren.data.service.ChannelEpisode;
import com.evvatra.brariren.data.service.EpisodeMarker;

import app.flow3.EpgMode;

import home.HomeViewModel;

import app.epg2.ChannelHubViewModel;
import app.epg2.CoroutineTask;
import app.epg2.DeleteFailed;

import id.PlaylistType;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.coroutines.ScreenLoadCoroutine;

import media.ContentType;
import app.media2.HomeSection;
import media.SectionType;

import app.onboarding.OnboardingViewModel;

import app.playlist.ui.CategorySaveAction;

import pg.a2_2;
import pg.j1_2;
import pg.q1_2;
import pg.w1_2;

import app.player2.PlayerController;
import app.player2.PlayerManagerImpl;

import app.playback.LoadPlaylistAction;
import app.playback.PlayerState;

import app.playlist.ChannelParameters;
import app.playlist.PlaylistViewModel;

import app.profile.ProfileUtils;

import app.ui.channels.ContentRefreshCoroutine;

import app.playlist3.PlaylistRepository;

import app.settings.SettingKeys;

import sg.t1_2;

import sizing.ChunkSizer;

import sorting.ComparatorFactory;

import subtitles.Attributes;
import subtitles.FileRef;
import subtitles.Item;
import subtitles.OpenSubtitlesClient;
import subtitles.SearchResponse;
import subtitles.SubtitleHit;
import subtitles.SubtitleQuery;

import app.slots.k2_2;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Instances are single-use templates: invoke never runs the receiver itself, only a fresh copy
 * built by create, so the template's f is not overwritten by a run.
 */
public final class p_2 extends SuspendLambda implements Function2 {
   /**
    * Chooses the body in create, invoke and invokeSuspend. The block constructor fixes it at 18
    * and the others take it as a parameter. It is final, so a copy built by create for cases 0 to
    * 28 keeps the same body, while any other value turns into 29 in create's default branch.
    */
   public final int c;
   /**
    * The captured value that every case carries into its copy, such as a view model, a state
    * holder, a callback or a query. Its runtime type must match the cast used for that case in
    * create and invokeSuspend, or a ClassCastException is thrown there.
    */
   public final Object i;
   /**
    * Not final because create writes the coroutine receiver into it after construction for cases
    * 0, 1, 7, 9, 11, 12, 16, 18, 19, 22, 27 and 28. For the other cases it holds the first of two
    * captured values and is copied as it is.
    */
   public Object f;


   /**
    * Used by create for case 18. The cast to SuspendLambda throws ClassCastException when the
    * block is some other Function2, and case 18 later casts i back the same way.
    */
   public p_2(Function2 block, Continuation continuation) {
      // Arity 2 matches invoke's two parameters, the receiver and the continuation.
      super(2, continuation);
      c = 18;
      i = (SuspendLambda) block;
   }


   /**
    * Takes the index before the callback. create uses this form for cases 27 and 28, then sets f
    * to the receiver.
    */
   public p_2(int index, Function1 callback, Continuation continuation) {
      super(2, continuation);
      c = index;
      i = callback;
   }


   /**
    * Two-value form: value goes into f and arg into i. create uses it for cases whose bodies
    * ignore the invoke receiver.
    */
   public p_2(Object value, Object arg, Continuation continuation, int index) {
      super(2, continuation);
      c = index;
      f = value;
      i = arg;
   }


   /**
    * One-value form: f stays null until create writes the receiver into it.
    */
   public p_2(Object arg, Continuation continuation, int index) {
      super(2, continuation);
      c = index;
      i = arg;
   }

   // Rethrows any throwable without it having to be declared.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The generic cast is unchecked and erased, so no check happens and the same throwable
      // object propagates, checked ones included. The method never returns, and its
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

    /**
     * Receiver-style cases copy i and keep value in f. All other cases copy both f and i and drop
     * value, so their bodies never see the scope they are launched in.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (c) {
            case 0: {
                p_2 lambda = new p_2((LifecycleCoroutineScopeImpl) i, completion, 0);
                lambda.f = value;
                return lambda;
            }
            case 1: {
                p_2 lambda = new p_2((Integer) i, completion, 1);
                lambda.f = value;
                return lambda;
            }
            case 2:
                return new p_2((w0.x0_2) this.f, (w0.y0_2) i, completion, 2);
            case 3:
                return new p_2((Function0) this.f, (k2_2) i, completion, 3);
            case 4:
                return new p_2((i5.b0_2) this.f, (String) i, completion, 4);
            case 5:
                return new p_2((String) this.f, (String) i, completion, 5);
            case 6:
                return new p_2((OnboardingViewModel) this.f, (k6.i0_2) i, completion, 6);
            case 7: {
                p_2 lambda = new p_2((PlaylistViewModel) i, completion, 7);
                lambda.f = value;
                return lambda;
            }
            case 8:
                return new p_2((AdultViewModel) this.f, (w0.y0_2) i, completion, 8);
            case 9: {
                p_2 lambda = new p_2((k0.h_2) i, completion, 9);
                lambda.f = value;
                return lambda;
            }
            case 10:
                return new p_2((BrowseViewModel) this.f, (String) i, completion, 10);
            case 11: {
                p_2 lambda = new p_2((l4.r0_2) i, completion, 11);
                lambda.f = value;
                return lambda;
            }
            case 12: {
                p_2 lambda = new p_2((ApiResponse) i, completion, 12);
                lambda.f = value;
                return lambda;
            }
            case 13:
                return new p_2((ChannelHubViewModel) this.f, (Exception) i, completion, 13);
            case 14:
                return new p_2((List) this.f, (w0.y0_2) i, completion, 14);
            case 15:
                return new p_2((HomeViewModel) this.f, (w0.y0_2) i, completion, 15);
            case 16: {
                p_2 lambda = new p_2((lh.m_2) i, completion, 16);
                lambda.f = value;
                return lambda;
            }
            case 17:
                return new p_2((PlaylistRepository) this.f, (String) i, completion, 17);
            case 18: {
                // The double cast mirrors the block constructor, which casts i back to
                // SuspendLambda.
                p_2 lambda = new p_2((Function2) (SuspendLambda) i, completion);
                lambda.f = value;
                return lambda;
            }
            case 19: {
                p_2 lambda = new p_2((n1.r_2) i, completion, 19);
                lambda.f = value;
                return lambda;
            }
            case 20:
                return new p_2((n1.r_2) this.f, (w0.y0_2) i, completion, 20);
            case 21:
                return new p_2((PlayerManagerImpl) this.f, (SoundSettings) i, completion, 21);
            case 22: {
                p_2 lambda = new p_2((PlayerManagerImpl) i, completion, 22);
                lambda.f = value;
                return lambda;
            }
            case 23:
                return new p_2((PlayerState) this.f, (w0.y0_2) i, completion, 23);
            case 24:
                return new p_2((ChannelEpisode) this.f, (n1.r_2) i, completion, 24);
            case 25:
                return new p_2((SubtitleViewModel) this.f, (Channel) i, completion, 25);
            case 26:
                return new p_2((app.playback4.PlaybackViewModel) this.f, (w0.y0_2) i, completion, 26);
            case 27: {
                p_2 lambda = new p_2(27, (androidx.room.e0_2) i, completion);
                lambda.f = value;
                return lambda;
            }
            case 28: {
                p_2 lambda = new p_2(28, (Function1) i, completion);
                lambda.f = value;
                return lambda;
            }
            // Any c outside 0 to 28 rebuilds as case 29, so the copy runs the subtitle search
            // body.
            default:
                return new p_2((OpenSubtitlesClient) this.f, (SubtitleQuery) i, completion, 29);
        }
    }

    /**
     * Runs the body once and synchronously, with Unit as the resumed result. Cases 7, 9, 11, 16,
     * 17, 18, 27, 28 and the default return whatever the body returns; every other case returns
     * Unit regardless of the body's result.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        // The cast on o1 must match the receiver type the body later reads from f. Cases 1 and 12
        // expect o4.b_2, 7 expects ChannelParameters, 11 expects l4.r0_2, 22 expects CatchUpItem,
        // 27 and 28 expect r5.o_2, and the rest expect CoroutineScope.
        switch (c) {
            case 0: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                p_2 lambda = (p_2) create((o4.b_2) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 7:
                return ((p_2) create((ChannelParameters) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 8: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 9:
                return ((p_2) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 10: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 11:
                return ((p_2) create((l4.r0_2) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 12: {
                p_2 lambda = (p_2) create((o4.b_2) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 14: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 15: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 16:
                return ((p_2) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 17:
                return ((p_2) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 18:
                return ((p_2) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 19: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 20: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 21: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 22: {
                p_2 lambda = (p_2) create((CatchUpItem) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 23: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 24: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 25: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 26: {
                p_2 lambda = (p_2) create((CoroutineScope) o1, (Continuation) o2);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 27:
                return ((p_2) create((r5.o_2) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            case 28:
                return ((p_2) create((r5.o_2) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((p_2) create((CoroutineScope) o1, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * No case has a resume point. result is only passed to throwOnFailure, so a failed result is
     * rethrown before the body starts, and each body runs straight through in one call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch (c) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.f;
                    LifecycleCoroutineScopeImpl load = (LifecycleCoroutineScopeImpl) this.i;
                    Lifecycle registry = load.getLifecycle();
                    // In Lifecycle.State order DESTROYED comes before INITIALIZED, so only a
                    // destroyed lifecycle takes the else branch. Then the observer is never added,
                    // and the scope's context goes to pg.f0_2.j with null.
                    if (registry.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
                        registry.addObserver(load);
                    } else {
                        pg.f0_2.j(scope.getCoroutineContext(), null);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    // f holds the preference receiver from invoke, and it is read before the
                    // result check.
                    o4.b_2 prefs = (o4.b_2) this.f;
                    ResultKt.throwOnFailure(result);
                    o4.e_2 key = SettingKeys.integerKey;
                    Integer value = (Integer) this.i;
                    // A null captured value is written as 0: i = null stores 0 and i = 7 stores 7.
                    int intValue = value != null ? value.intValue() : 0;
                    prefs.d(key, new Integer(intValue));
                    return Unit.INSTANCE;
                }
                // The callback is read fresh from the state holder on each run and may be null.
                // counter.h() is read once for the test and again for the value handed to the
                // callback.
                case 2: {
                    ResultKt.throwOnFailure(result);
                    // The double cast requires f to be a w0.d1_2 at runtime, not just a w0.x0_2.
                    w0.d1_2 counter = (w0.d1_2) (w0.x0_2) this.f;
                    if (counter.h() >= 0) {
                        Function1 callback = (Function1) ((w0.y0_2) this.i).getValue();
                        if (callback != null) {
                            int current = counter.h();
                            callback.invoke(new Integer(current));
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 3:
                    ResultKt.throwOnFailure(result);
                    // Unboxing the state's value throws NullPointerException when it holds null.
                    // With false, f is not invoked.
                    if ((Boolean) ((k2_2) this.i).getValue()) {
                        ((Function0) this.f).invoke();
                    }
                    return Unit.INSTANCE;
                case 4:
                    ResultKt.throwOnFailure(result);
                    i5.n_2.c((i5.b0_2) this.f, PlaylistType.Playlist.of((String) this.i));
                    return Unit.INSTANCE;
                // Builds a two-entry map from the captured reason and mg.p_2.z0's answer for the
                // captured string against "device=".
                case 5: {
                    ResultKt.throwOnFailure(result);
                    Pair[] pairs = new Pair[2];
                    String reason = (String) this.f;
                    pairs[0] = new Pair("reason", reason);
                    Boolean deviceInUrl = mg.p_2.z0((String) this.i, "device=", false);
                    pairs[1] = new Pair("device_in_url", deviceInUrl);
                    Map map = nf.z_2.Y(pairs);
                    // The event is sent only when ProfileUtils.isInitialized is set; otherwise the
                    // map is built and dropped.
                    if (ProfileUtils.isInitialized) {
                        Analytics.track(AnalyticsEvent.PAYWALL, "paywall_qr_shown", null, map, null, null, null, 122);
                    }
                    return Unit.INSTANCE;
                }
                case 6: {
                    ResultKt.throwOnFailure(result);
                    OnboardingViewModel vm = (OnboardingViewModel) this.f;
                    vm.errorCategoryState.k(((k6.i0_2) this.i).d.d("error_category"));
                    t1_2 loading = vm.loadingFlow;
                    Boolean value = Boolean.TRUE;
                    loading.getClass();
                    // getClass on the previous line throws NullPointerException if the flow field
                    // is null, before l writes TRUE into it. The error category is stored first.
                    loading.l(null, value);
                    return Unit.INSTANCE;
                }
                // Returns a map from category to the result of m5.t_2.b on the view model's scope;
                // the caller must use the map, since invoke passes it through.
                case 7: {
                    PlaylistViewModel vm = (PlaylistViewModel) this.i;
                    ChannelParameters params = (ChannelParameters) this.f;
                    ResultKt.throwOnFailure(result);
                    String playlistUrl = params.playlistUrl;
                    String query = params.query;
                    EpgMode sort = params.sort;
                    Iterable categories = params.categories;
                    boolean hideSeparators = params.hideSeparators;
                    Map result2;
                    // In MIXED mode the whole playlist becomes one entry under the key "", and
                    // categories is ignored. The singleton map cannot be modified later.
                    if (sort == EpgMode.MIXED) {
                        ChunkSizer sizer = new ChunkSizer(15);
                        LoadPlaylistAction action = new LoadPlaylistAction(vm, playlistUrl, query, sort, hideSeparators);
                        result2 = Collections.singletonMap("",
                                m5.t_2.b(new m5.n0(new m5.e1_2(action, null), sizer).e, r0_2.h(vm)));
                        result2.getClass();
                    } else {
                        int capacity = nf.a0_2.W(nf.o_2.X(categories, 10));
                        // The computed capacity is raised to at least 16: a result of 3 starts the
                        // map at 16, and 40 starts it at 40.
                        int initial = capacity < 16 ? 16 : capacity;
                        result2 = new LinkedHashMap<>(initial);
                        // LinkedHashMap keeps the order in which categories come. A duplicate
                        // category replaces the earlier value but keeps the first position. An
                        // empty categories list gives an empty map.
                        for (String category : (Iterable<String>) categories) {
                            ChunkSizer sizer = new ChunkSizer(15);
                            CategorySaveAction action2 = new CategorySaveAction(vm, playlistUrl, category, query, sort, hideSeparators);
                            // Each entry gets its own ChunkSizer and CategorySaveAction, so
                            // entries do not share state.
                            result2.put(category, m5.t_2.b(new m5.n0(new m5.e1_2(action2, null), sizer).e, r0_2.h(vm)));
                        }
                    }
                    return result2;
                }
                case 8: {
                    ResultKt.throwOnFailure(result);
                    // Unboxing the state's value as AdultContentState throws NullPointerException
                    // when it holds null.
                    Iterable adultCategories = ((AdultContentState) ((w0.y0_2) this.i).getValue()).categories;
                    ArrayList list = new ArrayList<>();
                    for (Object item : adultCategories) {
                        Object cat;
                        Object kept = cat = item;
                        CategoryType contentType = ((AdultCategorySection) cat).contentType;
                        // Sections whose contentType is neither VOD nor SERIES are skipped, so
                        // their channels are never scanned.
                        if (contentType != CategoryType.VOD && contentType != CategoryType.SERIES) {
                            continue;
                        }
                        list.add(kept);
                    }
                    // nf.n_2.T0 with 5 decides which kept sections are visited, and with 20 which
                    // of each section's channels nf.s_2.b0 gathers into list1.
                    Iterable chunks = nf.n_2.T0(list, 5);
                    ArrayList list1 = new ArrayList<>();
                    for (AdultCategorySection section : (Iterable<AdultCategorySection>) chunks) {
                        nf.s_2.b0(nf.n_2.T0(section.channels, 20), list1);
                    }
                    ArrayList list2 = new ArrayList<>();
                    for (Object item : list1) {
                        Object channelObj;
                        Object kept = channelObj = item;
                        Channel channel = (Channel) channelObj;
                        // Keeps a channel if either ChannelUtils check is true.
                        if (!ChannelUtils.isAdultChannel(channel) && !ChannelUtils.isAdultGroup(channel)) {
                            continue;
                        }
                        list2.add(kept);
                    }
                    // Nothing is launched when no channel passes. Otherwise list2 itself is handed
                    // to h0_2 on the view model's scope with wg.d_2.c as context.
                    if (!list2.isEmpty()) {
                        AdultViewModel vm = (AdultViewModel) this.f;
                        b5.a_2 scope = r0_2.h(vm);
                        pg.q0 dispatchers = pg.q0.a;
                        pg.f0_2.D(scope, wg.d_2.c, null, new h0_2(list2, vm, null, 22), 2);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    ResultKt.throwOnFailure(result);
                    CoroutineScope scope = (CoroutineScope) this.f;
                    k0.h_2 holder = (k0.h_2) this.i;
                    // Clears the slot and keeps the earlier job, possibly null, which is handed to
                    // the new block below.
                    j1_2 previous = (j1_2) holder.b.getAndSet(null);
                    AtomicReference jobRef = holder.b;
                    w1_2 job = pg.f0_2.D(scope, null, null, new h0_2(previous, holder, null, 24), 3);
                    // The CAS can only fail once another caller has stored its own job after the
                    // getAndSet above. This run then returns FALSE without storing, though its job
                    // has already been launched. An empty slot is retried until this job is
                    // stored, which returns TRUE.
                    while (!jobRef.compareAndSet(null, job)) {
                        if (jobRef.get() != null) {
                            return Boolean.FALSE;
                        }
                    }
                    return Boolean.TRUE;
                }
                // The loading flag makes the launch happen once: while it is true, later runs do
                // nothing, and this body never resets it.
                case 10: {
                    ResultKt.throwOnFailure(result);
                    BrowseViewModel vm = (BrowseViewModel) this.f;
                    String url = (String) this.i;
                    if (!vm.loading) {
                        vm.loading = true;
                        // The captured url string is stored in contentType as it is.
                        vm.contentType = url;
                        q1_2 existing = vm.playlistCache;
                        if (existing != null) {
                            // Calls e(null) on the previous playlistCache job before replacing it,
                            // so only the newest handle is kept.
                            existing.e(null);
                        }
                        vm.playlistCache = pg.f0_2.D(r0_2.h(vm), null, null, new ScreenLoadCoroutine(vm, null, 2), 3);
                        // The sync job's handle is not stored, so a later run cannot reach it
                        // through this view model.
                        pg.f0_2.D(r0_2.h(vm), null, null, new ChannelSyncJob(vm, null, 2), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    ResultKt.throwOnFailure(result);
                    l4.r0_2 res = (l4.r0_2) this.f;
                    // TRUE only when the receiver is an l4.c_2 whose a is at most i's a. For
                    // example a = 5 against 7 gives TRUE, 8 against 7 gives FALSE, and any other
                    // subtype gives FALSE.
                    return !(res instanceof l4.c_2) || res.a > ((l4.r0_2) this.i).a ? Boolean.FALSE : Boolean.TRUE;
                }
                case 12: {
                    o4.b_2 prefs = (o4.b_2) this.f;
                    ResultKt.throwOnFailure(result);
                    // data must be a DeviceRegistrationResponse; any other type throws
                    // ClassCastException, and null data throws NullPointerException on the field
                    // read.
                    prefs.d(BearCore.deviceIdKey, ((DeviceRegistrationResponse) ((ApiResponse) this.i).data).deviceId);
                    return Unit.INSTANCE;
                }
                case 13: {
                    ResultKt.throwOnFailure(result);
                    ChannelHubViewModel vm = (ChannelHubViewModel) this.f;
                    t1_2 loading = vm.loadingState;
                    Boolean value = Boolean.FALSE;
                    loading.getClass();
                    loading.l(null, value);
                    EpisodeMarker marker = vm.epgRefreshService;
                    String message;
                    // A null exception message becomes "Unknown error", so DeleteFailed always
                    // gets a non-null text.
                    DeleteFailed deleteFailed = new DeleteFailed((message = ((Exception) this.i).getMessage()) == null ? "Unknown error" : message);
                    ((PlayerController) marker).play(deleteFailed);
                    return Unit.INSTANCE;
                }
                // The loading flag is cleared before the failure is sent, and the cast requires
                // epgRefreshService to be a PlayerController at runtime.
                case 14: {
                    w0.y0_2 state = (w0.y0_2) this.i;
                    ResultKt.throwOnFailure(result);
                    List values = (List) this.f;
                    // An empty list leaves the state unchanged. With values [10, 20], a state of
                    // 15 is replaced by nf.n_2.r0 of the list, while 20 is kept.
                    if (!values.isEmpty()) {
                        int intValue = ((Number) state.getValue()).intValue();
                        // contains compares by equals with a boxed Integer, so list elements of
                        // another Number type, such as Long, never match.
                        if (!values.contains(new Integer(intValue))) {
                            state.setValue(((Number) nf.n_2.r0(values)).intValue());
                        }
                    }
                    return Unit.INSTANCE;
                }
                // Collects continueWatchingItems from CONTINUE_WATCHING sections, keeps LIVE
                // entries, and maps them to stream ids. Duplicate ids are kept as they are.
                case 15: {
                    ResultKt.throwOnFailure(result);
                    Iterable value = (List) ((w0.y0_2) this.i).getValue();
                    ArrayList list = new ArrayList<>();
                    for (Object item : value) {
                        Object sectionObj;
                        Object kept = sectionObj = item;
                        if (((HomeSection) sectionObj).sectionType == SectionType.CONTINUE_WATCHING) {
                            list.add(kept);
                        }
                    }
                    ArrayList list1 = new ArrayList<>();
                    for (HomeSection section : (ArrayList<HomeSection>) list) {
                        nf.s_2.b0(section.continueWatchingItems, list1);
                    }
                    ArrayList list2 = new ArrayList<>();
                    for (Object item : list1) {
                        Object summaryObj;
                        Object kept = summaryObj = item;
                        if (((ContinueWatchingSummary) summaryObj).getContentType() == ContentType.LIVE) {
                            list2.add(kept);
                        }
                    }
                    ArrayList list3 = new ArrayList<>(nf.o_2.X(list2, 10));
                    for (ContinueWatchingSummary summary : (ArrayList<ContinueWatchingSummary>) list2) {
                        int streamId = summary.getStreamId();
                        list3.add(new Integer(streamId));
                    }
                    HomeViewModel vm = (HomeViewModel) this.f;
                    // The refresh coroutine is launched on wg.d_2.c only when at least one live id
                    // was found.
                    if (!list3.isEmpty()) {
                        b5.a_2 scope = r0_2.h(vm);
                        pg.q0 dispatchers = pg.q0.a;
                        pg.f0_2.D(scope, wg.d_2.c, null, new ContentRefreshCoroutine(list3, vm, null, 2), 2);
                    }
                    return Unit.INSTANCE;
                }
                // Runs the captured block on the current thread while an a2_2 handle is tied to
                // the scope's context.
                case 16: {
                    ResultKt.throwOnFailure(result);
                    CoroutineContext coroutineContext = ((CoroutineScope) this.f).getCoroutineContext();
                    lh.m_2 block = (lh.m_2) this.i;
                    try {
                        // Never taken; lets the InterruptedException handler below compile.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        a2_2 handle = new a2_2();
                        handle.p = pg.f0_2.y(pg.f0_2.v(coroutineContext), true, handle);
                        AtomicIntegerFieldUpdater stateUpdater = a2_2.q;
                        // State 0 needs a CAS that writes 0 back; if another thread changed the
                        // value meanwhile, the loop reads again. States 2 and 3 run the block
                        // without a CAS.
                        while (true) {
                            int get = stateUpdater.get(handle);
                            if (get != 0) {
                                if (get != 2 && get != 3) {
                                    // Any other state goes to a2_2.k. The throw null below then
                                    // raises NullPointerException if k returns.
                                    a2_2.k(get);
                                    throw null;
                                }
                            } else if (!stateUpdater.compareAndSet(handle, get, 0)) {
                                continue;
                            }
                            try {
                                return block.invoke();
                            } finally {
                                // handle.j() runs after the block whether it returns or throws, so
                                // the handle is released on every path that reached the block.
                                handle.j();
                            }
                        }
                    } catch (InterruptedException interrupted) {
                        // The interrupt becomes a CancellationException with the
                        // InterruptedException as its cause, so callers see a cancellation.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(interrupted);
                    }
                }
                // Returns true only when the link opens, the first read yields a gzip start or an
                // XMLTV marker, and the stream then closes without error.
                case 17: {
                    PlaylistRepository repo = (PlaylistRepository) this.f;
                    ResultKt.throwOnFailure(result);
                    // looksLikeEpg starts at 1 and is cleared by a failed check. verdict copies it
                    // only after a successful close, so a close failure gives false even when the
                    // header matched.
                    int looksLikeEpg = 1;
                    int verdict = 0;
                    l5: {
                        Exception failure;
                        l6: {
                            InputStream stream;
                            CancellationException cancelled;
                            try {
                                stream = repo.openPlaylistStream((String) this.i, null);
                                // A null stream breaks out with verdict still 0, so it returns
                                // false without logging.
                                if (stream == null) {
                                    break l5;
                                }
                            } catch (CancellationException e3) {
                                cancelled = e3;
                                // Cancellation is rethrown at every step so a cancelled coroutine
                                // is not reported as a bad link.
                                throw cancelled;
                            } catch (Exception e3) {
                                failure = e3;
                                break l6;
                            }
                            try {
                                // Accepts gzip data or text carrying an XMLTV header.
                                byte[] bs = new byte[2048];
                                int read = stream.read(bs);
                                // A single read may return fewer bytes than the stream holds. A
                                // result of 1, or -1 at end of stream, counts as not an EPG. -117
                                // is 0x8B as a signed byte.
                                if (read >= 2) {
                                    int gzipped = bs[0] == 31 && bs[1] == -117 ? 1 : 0;
                                    String head = new String(bs, 0, read, mg.a_2.b);
                                    if (gzipped == 0 && !mg.p_2.z0(head, "<tv", true)
                                            && !mg.p_2.z0(head, "<!DOCTYPE tv", true)) {
                                        looksLikeEpg = 0;
                                    }
                                } else {
                                    looksLikeEpg = 0;
                                }
                            } catch (Throwable e3) {
                                // A failure while reading passes the stream and the error to
                                // b9.b_2.e, then rethrows. A non-cancellation Exception ends as a
                                // logged false, while an Error escapes to the outer handler.
                                try {
                                    throw e3;
                                } catch (Throwable e4) {
                                    try {
                                        b9.b_2.e(stream, e3);
                                        throw e4;
                                    } catch (CancellationException e5) {
                                        cancelled = e5;
                                        throw cancelled;
                                    } catch (Exception e5) {
                                        failure = e5;
                                        break l6;
                                    }
                                }
                            }
                            try {
                                stream.close();
                                verdict = looksLikeEpg;
                                break l5;
                            } catch (CancellationException e3) {
                                cancelled = e3;
                                throw cancelled;
                            } catch (Exception e3) {
                                failure = e3;
                            }
                        }
                        // Reached only when opening, reading or closing failed with a
                        // non-cancellation exception. verdict stays 0 here.
                        wh.b_2 logger = repo.logger;
                        "looksLikeEpg: link did not answer: ".concat(failure.getClass().getSimpleName());
                        Object[] os = new Object[0];
                        logger.getClass();
                        wh.b_2.s(os);
                    }
                    return verdict != 0;
                }
                // Runs the captured block through the scope's own interceptor and returns the
                // value obtained below.
                case 18: {
                    ResultKt.throwOnFailure(result);
                    CoroutineContext.Element contextElement = ((CoroutineScope) this.f).getCoroutineContext().get(ContinuationInterceptor.Key);
                    // Throws NullPointerException when the scope's context has no
                    // ContinuationInterceptor.
                    contextElement.getClass();
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) contextElement;
                    Object o2 = interceptor;
                    pg.r_2 deferred = pg.f0_2.b();
                    // UNDISPATCHED starts the task on this thread until its first suspension, so a
                    // task that never suspends has already finished when the loop is checked.
                    pg.f0_2.C(pg.d1_2.c, interceptor, CoroutineStart.UNDISPATCHED,
                            new CoroutineTask(deferred, (Function2) (SuspendLambda) this.i, null));
                    while (!deferred.isCompleted()) {
                        try {
                            // Never taken; lets the InterruptedException handler below compile.
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            // If the deferred is still incomplete, the loop returns pg.f0_2.H's
                            // value on its first pass that is not interrupted. An
                            // InterruptedException only restarts the check.
                            o2 = pg.f0_2.H(interceptor, new i1_2(deferred, null, 11));
                        } catch (InterruptedException e1) {
                            continue;
                        }
                        return o2;
                    }
                    // Reached when the deferred completed during the undispatched start; A()
                    // supplies the returned value.
                    o2 = deferred.A();
                    return o2;
                }
                case 19: {
                    CoroutineScope scope = (CoroutineScope) this.f;
                    ResultKt.throwOnFailure(result);
                    n1.r_2 target = (n1.r_2) this.i;
                    try {
                        // Any throwable from this call, cancellation included, is dropped, and the
                        // body still returns Unit.
                        n1.r_2.b(target);
                    } catch (Throwable e1) {
                        return Unit.INSTANCE;
                    }
                    return Unit.INSTANCE;
                }
                case 20: {
                    ResultKt.throwOnFailure(result);
                    // Unboxing throws NullPointerException when the state holds null. The call
                    // runs only while the flag is false.
                    if (!(Boolean) ((w0.y0_2) this.i).getValue()) {
                        n1.r_2.b((n1.r_2) this.f);
                    }
                    return Unit.INSTANCE;
                }
                case 21: {
                    ResultKt.throwOnFailure(result);
                    PlayerManagerImpl manager = (PlayerManagerImpl) this.f;
                    // Capabilities are read before the new settings are stored, and the same pair
                    // is passed to updateAudioSettings afterwards.
                    Pair capabilities = manager.getAudioCapabilities();
                    manager.audioSettingsState.k((SoundSettings) this.i);
                    manager.updateAudioSettings(capabilities);
                    return Unit.INSTANCE;
                }
                // Logs through the manager's logger with an empty argument array, and changes no
                // state.
                case 22: {
                    CatchUpItem episode = (CatchUpItem) this.f;
                    ResultKt.throwOnFailure(result);
                    wh.b_2 logger = ((PlayerManagerImpl) this.i).logger;
                    Objects.toString(episode);
                    Object[] os = new Object[0];
                    logger.getClass();
                    wh.b_2.i(os);
                    return Unit.INSTANCE;
                }
                case 23:
                    ResultKt.throwOnFailure(result);
                    // Only a playState equal to 3 clears the flag; every other state leaves it as
                    // it is.
                    if (((PlayerState) this.f).playState == 3) {
                        ((w0.y0_2) this.i).setValue(Boolean.FALSE);
                    }
                    return Unit.INSTANCE;
                case 24:
                    ResultKt.throwOnFailure(result);
                    // l6.q_2.B runs only when no episode is present.
                    if ((ChannelEpisode) this.f == null) {
                        l6.q_2.B((n1.r_2) this.i);
                    }
                    return Unit.INSTANCE;
                case 25: {
                    ResultKt.throwOnFailure(result);
                    SubtitleViewModel vm = (SubtitleViewModel) this.f;
                    Channel channel = (Channel) this.i;
                    vm.getClass();
                    OpenSubtitlesClient downloader = vm.subtitleDownloader;
                    // With no downloader nothing happens, and any earlier search job is left in
                    // place.
                    if (downloader != null) {
                        q1_2 existing = vm.job;
                        if (existing != null) {
                            // Calls e(null) on the previous search job before starting the new
                            // one, so vm.job always names the latest search.
                            existing.e(null);
                        }
                        vm.job = pg.f0_2.D(r0_2.h(vm), null, null, new SubtitleSearchCoroutine(vm, downloader, channel, null), 3);
                    }
                    return Unit.INSTANCE;
                }
                case 26: {
                    Unit unit = Unit.INSTANCE;
                    ResultKt.throwOnFailure(result);
                    Channel value = (Channel) ((w0.y0_2) this.i).getValue();
                    // With no current channel nothing is launched. Otherwise the channel's id goes
                    // to ChannelActionCoroutine on wg.d_2.c.
                    if (value != null) {
                        int id1 = value.getId();
                        app.playback4.PlaybackViewModel vm = (app.playback4.PlaybackViewModel) this.f;
                        b5.a_2 scope = r0_2.h(vm);
                        pg.q0 dispatchers = pg.q0.a;
                        pg.f0_2.D(scope, wg.d_2.c, null, new app.playback4.ChannelActionCoroutine(vm, id1, null, 0), 2);
                    }
                    return unit;
                }
                case 27: {
                    ResultKt.throwOnFailure(result);
                    r5.o_2 holder = (r5.o_2) this.f;
                    holder.getClass();
                    // The receiver must be an r5.v_2 at runtime, or the cast throws. Its d()
                    // result is handed to the captured function, whose value this case returns.
                    b6.a_2 sqlDatabase = ((r5.v_2) holder).d();
                    return ((androidx.room.e0_2) this.i).invoke(sqlDatabase);
                }
                // Same as case 27, but the function is any Function1 rather than an
                // androidx.room.e0_2.
                case 28: {
                    ResultKt.throwOnFailure(result);
                    r5.o_2 holder = (r5.o_2) this.f;
                    holder.getClass();
                    b6.a_2 sqlDatabase = ((r5.v_2) holder).d();
                    return ((Function1) this.i).invoke(sqlDatabase);
                }
                // Builds an OpenSubtitles search URL, performs a blocking GET on the calling
                // thread, and returns the parsed hits sorted by ComparatorFactory(4).
                default: {
                    ResultKt.throwOnFailure(result);
                    OpenSubtitlesClient client = (OpenSubtitlesClient) this.f;
                    String baseUrl = client.baseUrl;
                    uh.r_2 builder = new uh.r_2();
                    builder.f(null, baseUrl);
                    // The base URL is parsed once and then reopened as a fresh builder, so the
                    // path and query below are added to a copy.
                    uh.r_2 urlBuilder = builder.c().f();
                    int index = 0;
                    do {
                        // Walks the 9 characters of "subtitles" in pieces that end where vh.b_2.f
                        // says. index moves one past each end, so the loop stops once an end
                        // reaches 9.
                        int end = vh.b_2.f(index, 9, "subtitles", "/\\");
                        urlBuilder.h("subtitles", index, end, end < 9, false);
                        index = end + 1;
                    } while (index <= 9);
                    SubtitleQuery query = (SubtitleQuery) this.i;
                    String title = query.title;
                    Integer tmdbId = query.tmdbId;
                    Integer parentTmdbId = query.parentTmdbId;
                    of.b_2 params = e9.a_2.q();
                    Integer episode = query.episode;
                    // Season and episode numbers are sent only with a parent id. For example,
                    // parent 1399, season 1, episode 3 and tmdbId 1234 gives episode_number,
                    // parent_tmdb_id and season_number, and no tmdb_id.
                    if (episode != null && parentTmdbId != null) {
                        String s1 = String.valueOf(episode);
                        params.add(new Pair("episode_number", s1));
                    }
                    Iterable languages = query.languages;
                    ArrayList list = new ArrayList<>(nf.o_2.X(languages, 10));
                    for (String language : (Iterable<String>) languages) {
                        // Locale.ROOT keeps lowercasing independent of the device locale.
                        String lower = language.toLowerCase(Locale.ROOT);
                        lower.getClass();
                        list.add(lower);
                    }
                    ArrayList list1 = new ArrayList<>();
                    for (Object item : list) {
                        Object langObj;
                        Object kept = langObj = item;
                        if (!mg.p_2.N0((String) langObj)) {
                            list1.add(kept);
                        }
                    }
                    // A languages list left empty after filtering is turned into null, so no
                    // languages parameter is sent.
                    List list2 = nf.n_2.Q0(nf.n_2.X0(nf.n_2.a1(list1)));
                    if (list2.isEmpty()) {
                        list2 = null;
                    }
                    if (list2 != null) {
                        String s1 = nf.n_2.z0(list2, ",", null, null, null, 62);
                        params.add(new Pair("languages", s1));
                    }
                    if (parentTmdbId != null) {
                        String s1 = String.valueOf(parentTmdbId);
                        params.add(new Pair("parent_tmdb_id", s1));
                    }
                    // A title is sent only when neither id is present, and only if mg.p_2.N0
                    // rejects it.
                    if (tmdbId == null && parentTmdbId == null && title != null && !mg.p_2.N0(title)) {
                        String s1 = mg.p_2.v1(title).toString();
                        params.add(new Pair("query", s1));
                    }
                    Integer season = query.season;
                    if (season != null && parentTmdbId != null) {
                        String s1 = String.valueOf(season);
                        params.add(new Pair("season_number", s1));
                    }
                    // tmdb_id is sent only without a parent id. For example tmdbId 550 with year
                    // 1999 sends tmdb_id and no year.
                    if (tmdbId != null && parentTmdbId == null) {
                        String s1 = String.valueOf(tmdbId);
                        params.add(new Pair("tmdb_id", s1));
                    }
                    if (tmdbId == null && parentTmdbId == null) {
                        Integer year = query.year;
                        if (year != null) {
                            String s1 = String.valueOf(year);
                            params.add(new Pair("year", s1));
                        }
                    }
                    // Parameters are sorted with ComparatorFactory(5) before being appended, so
                    // their order in the URL does not depend on the order of the checks above.
                    for (Pair param : (List<Pair>) nf.n_2.R0(e9.a_2.m(params), new ComparatorFactory(5))) {
                        urlBuilder.b((String) param.getFirst(), (String) param.getSecond());
                    }
                    a6_2 request = OpenSubtitlesClient.newRequest(client, urlBuilder.c().i);
                    request.q("GET", null);
                    // The request runs synchronously inside invokeSuspend; any exception from it
                    // or from decoding leaves through the outer catch.
                    String body = OpenSubtitlesClient.executeForBody(client, request.g());
                    qh.d_2 codec = OpenSubtitlesClient.responseSerializer;
                    codec.getClass();
                    Iterable attributesList = ((SearchResponse) codec.a((lh.b_2) SearchResponse.Companion.serializer(), body)).data;
                    ArrayList list3 = new ArrayList<>();
                    for (Item item : (Iterable<Item>) attributesList) {
                        Attributes attributes = item.attributes;
                        SubtitleHit hit;
                        FileRef fileRef;
                        // Items without attributes, or without a file from nf.n_2.t0, are skipped
                        // rather than failing the whole search.
                        if (attributes != null && (fileRef = (FileRef) nf.n_2.t0(attributes.files)) != null) {
                            long fileId = fileRef.fileId;
                            String language = attributes.language;
                            String languageOrEmpty = language == null ? "" : language;
                            String release = attributes.release;
                            l8: {
                                // A release rejected by mg.p_2.N0 is treated as missing. The file
                                // name is used instead, and an empty string if that is null as
                                // well.
                                if (release != null) {
                                    if (mg.p_2.N0(release)) {
                                        release = null;
                                    }
                                    if (release != null) {
                                        break l8;
                                    }
                                }
                                release = fileRef.fileName;
                                if (release == null) {
                                    release = "";
                                }
                            }
                            int downloadCount = attributes.downloadCount;
                            boolean hearingImpaired = attributes.hearingImpaired;
                            hit = new SubtitleHit(languageOrEmpty, release, hearingImpaired, downloadCount, fileId);
                        } else {
                            hit = null;
                        }
                        if (hit != null) {
                            list3.add(hit);
                        }
                    }
                    // Hits are sorted with ComparatorFactory(4) before being returned to invoke's
                    // caller.
                    return nf.n_2.R0(list3, new ComparatorFactory(4));
                }
            }
        } catch (Throwable thrown) {
            // Every throwable from a body is rethrown unchanged, checked exceptions included,
            // since invokeSuspend cannot declare them.
            throw sneakyThrow(thrown);
        }
    }
}
