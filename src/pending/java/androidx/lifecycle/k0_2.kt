/*
 * Packs eleven coroutine bodies into one class: kind picks the body in both create and
 * invokeSuspend, and label records where a suspended body resumes. A caller builds an instance
 * through the constructor for its body, and invoke then calls create, which copies the captured
 * fields into a fresh instance with the new continuation and runs invokeSuspend on that copy with
 * Unit. The untyped fields first through seventh hold the captured inputs and, whenever a body
 * suspends, the locals it needs after resuming, so their meaning depends on both kind and label.
 * The bodies cover lifecycle observation, image request execution with memory caching, flows
 * driven by a system setting and by snapshot reads, Xtream credential checks, loading channels for
 * a category, playlist import, guide paging and next-episode handling in the player.
 */
package androidx.lifecycle

import a0.i1_2
import android.content.ContentResolver
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import android.util.Log
import category.CategoryChannelsViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import content.ContentRepository
import content.ContentRepositoryImpl
import data.CategoryRepositoryImpl
import app.errors.RegionBlockedException
import guide.GuideDimensions
import guide.GuideTimeRange
import guide.GuideViewModel
import i2.d3_2
import io.sentry.android.core.SentryLogcatAdapter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.jvm.internal.e0_2
import model.ChannelKinds
import app.onboarding.OnboardingViewModel
import onboarding.XtreamValidation
import pg.j1_2
import player.NextEpisode
import app.playback.PlayerState
import player.PlayerTask
import player.PlayerViewModel
import playlist.PlaylistViewModel
import repository.PlaylistImportBlock
import repository.PlaylistRepositoryImpl
import settings.SettingKey
import settings.SettingsFlows
import sorting.ChannelSorter
import timeline.TimelineMath
import app.settings2.k1_2
import ui.PlayerStates
import app.streams.CategoryFilter
import util.UrlFormatter
import app.slots.k2_2
import xtream.XtreamCategories
import xtream.XtreamConnectionException
import xtream.XtreamCredentials

// Several suspend lambdas share this class; kind selects which body runs.
class k0_2 : sf.i_2, ag.n_2<Any?, Any?, Any?> {
    /**
     * Resume point of the running body. It is 0 before the first step and afterwards the number of
     * the suspension point it last left from. Each body calls h6.m_2.r and returns null for a
     * label it does not expect.
     */
    @JvmField
    var label: Int = 0

    /**
     * Selects the body and is fixed at construction. create passes it on, so every copy runs the
     * same body as its template.
     */
    @JvmField
    val kind: Int

    /**
     * The only slot that is a val. It always holds a constructor argument and is never reused to
     * save state across a suspension.
     */
    @JvmField
    val seventh: Any?

    @JvmField
    var fifth: Any? = null

    /**
     * first through sixth serve two purposes. They hold captured inputs, and they also save state:
     * a body writes the locals it needs into them just before it sets label and suspends, and
     * reads them back on resume.
     */
    @JvmField
    var third: Any? = null

    @JvmField
    var fourth: Any? = null

    @JvmField
    var sixth: Any? = null

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /**
     * Kind 1. first, second and third receive e0_2 holders, and their c values are read only when
     * the body runs. A value placed in a holder after construction is therefore the one that gets
     * passed on.
     */
    constructor(
        loader: d7.g_2?,
        fetchResultRef: e0_2?,
        componentsRef: e0_2?,
        request: i7.i_2?,
        data: Any?,
        optionsRef: e0_2?,
        eventListener: x6.c_2?,
        completion: qf.c_2<Any?>?
    ) : super(2, completion) {
        kind = 1
        sixth = loader
        first = fetchResultRef
        second = componentsRef
        fourth = request
        fifth = data
        third = optionsRef
        seventh = eventListener
    }

    /**
     * Kind 0. The block is stored in seventh after a cast to sf.i_2, and create casts it back to
     * the two-argument function type.
     */
    constructor(
        lifecycle: o_2?,
        state: n_2?,
        scope: pg.c0_2?,
        block: ag.n_2<Any?, Any?, Any?>?,
        completion: qf.c_2<Any?>?
    ) : super(2, completion) {
        kind = 0
        fifth = lifecycle
        third = state
        fourth = scope
        seventh = block as sf.i_2?
    }

    /**
     * Kind 10 keeps only the block. The collector is not a constructor argument: it arrives as
     * create's value and is stored in third.
     */
    constructor(block: ag.a_2<*>?, completion: qf.c_2<Any?>?) : super(2, completion) {
        kind = 10
        seventh = block
    }

    /**
     * Kind 4. The validation body reads the view model from fourth, the server from fifth, the
     * username from third and the password from seventh, exactly the slots assigned here.
     */
    constructor(
        viewModel: OnboardingViewModel?,
        server: String?,
        username: String?,
        password: String?,
        completion: qf.c_2<Any?>?
    ) : super(2, completion) {
        kind = 4
        fourth = viewModel
        fifth = server
        third = username
        seventh = password
    }

    /**
     * Used by kinds 6 and 9. They leave first empty at construction and use it only to save a
     * value across a suspension.
     */
    constructor(
        second: Any?,
        sixth: y0_2?,
        fourth: Any?,
        fifth: Any?,
        third: Any?,
        seventh: Any?,
        completion: qf.c_2<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.second = second
        this.sixth = sixth
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
        this.seventh = seventh
    }

    /**
     * Used by kinds 3 and 5. For kind 3, second is filled by create with the collector rather than
     * here.
     */
    constructor(
        sixth: Any?,
        fourth: Comparable<*>?,
        fifth: Any?,
        third: Any?,
        seventh: Any?,
        completion: qf.c_2<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.sixth = sixth
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
        this.seventh = seventh
    }

    /**
     * Used by kinds 2, 7 and 8, which need all six input slots plus seventh.
     */
    constructor(
        first: Any?,
        second: Any?,
        sixth: Any?,
        fourth: Any?,
        fifth: Any?,
        third: Any?,
        seventh: Any?,
        completion: qf.c_2<Any?>?,
        kind: Int
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
        this.sixth = sixth
        this.fourth = fourth
        this.fifth = fifth
        this.third = third
        this.seventh = seventh
    }

    /**
     * Runs kind 4 as a state machine. Label 1 resumes after the duplicate check and label 2 after
     * the category fetch. On success the fetched live, VOD and series category counts are
     * published as a successful XtreamValidation. Any caught failure becomes a localized message
     * plus a failed XtreamValidation, and isValidating is set to false on every exit.
     */
    private fun validateXtreamCredentials(result: Any?): Any? {
        val usernameInput = third as String?
        val serverInput = fifth as String?
        val viewModel = fourth as OnboardingViewModel
        val errorMessage = viewModel.errorMessage
        val validationResult = viewModel.validationResult
        val isValidating = viewModel.isValidating
        val context: Context = viewModel.context
        val passwordInput = seventh as String?
        val unit = mf.d0_2.a
        val suspended = rf.a_2.COROUTINE_SUSPENDED
        // These three hold the rewritten inputs. On the label 2 resume they are restored from
        // first, second and sixth, where they were saved before the fetch suspended.
        var finalServer: String? = null
        var username: String? = null
        var password: String? = null
        val output: Any?
        if (label != 2) {
            val isDuplicate: Any?
            if (label != 0) {
                if (label != 1) {
                    h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                mf.a_2.f(result)
                isDuplicate = result
            } else {
                mf.a_2.f(result)
                label = 1
                // The duplicate check runs only on the first pass. label is set to 1 beforehand,
                // so if the check suspends, its Boolean answer comes back as result on the label 1
                // resume.
                isDuplicate = (viewModel.playlistRepository as PlaylistRepositoryImpl)
                    .isDuplicate(serverInput, usernameInput, this)
                if (isDuplicate === suspended) {
                    return suspended
                }
            }
            // A duplicate ends validation early with zero counts and the raw inputs echoed back.
            // This return bypasses the try blocks below, so isValidating has to be cleared right
            // here.
            if (isDuplicate as Boolean) {
                val string = context.getString(R.string.ui_playlist_err_duplicate)
                errorMessage.l(null, string)
                validationResult.l(null, XtreamValidation(false, 0, 0, 0, serverInput, usernameInput, passwordInput))
                isValidating.l(null, false)
                return unit
            }
        } else {
            // The label 2 resume skips the duplicate check entirely and restores the rewritten
            // values that were saved before the fetch.
            password = sixth as String?
            username = second as String?
            finalServer = first as String?
        }
        try {
            try {
                if (label == 2) {
                    mf.a_2.f(result)
                    output = result
                } else {
                    Log.d("OnboardingViewModel", "Validating Xtream credentials: $serverInput")
                    // From here the rewritten server, username and password are used for the fetch
                    // and reported in a successful XtreamValidation. The failure paths report the
                    // raw inputs instead.
                    val server = mg.p_2.X0(
                        mg.p_2.X0(mg.p_2.X0(mg.p_2.v1(serverInput).toString(), "/"), "/player_api.php"),
                        "/"
                    )
                    username = mg.p_2.W0(mg.p_2.X0(mg.p_2.v1(usernameInput).toString(), "&"), "&")
                    password = mg.p_2.W0(mg.p_2.X0(mg.p_2.v1(passwordInput).toString(), "&"), "&")
                    finalServer = server
                    Log.d("OnboardingViewModel", "Sanitized: server=$finalServer")
                    val input = XtreamCredentials(finalServer, username, password, null)
                    Log.d("OnboardingViewModel", "Fetching Xtream output to validate credentials...")
                    // Saved before the suspension so the label 2 resume can build the success
                    // result without recomputing them.
                    first = finalServer
                    second = username
                    sixth = password
                    label = 2
                    // The fetch runs through pg.f0_2.O with wg.d_2.c and an h0_2 block holding the
                    // credentials. Its XtreamCategories result arrives either here or on the label
                    // 2 resume.
                    output = pg.f0_2.O(wg.d_2.c, h0_2(viewModel, input, null, 21), this)
                    if (output === suspended) {
                        return suspended
                    }
                }
                // The counts are plain list sizes. A server with 12 live, 0 VOD and 3 series
                // categories yields XtreamValidation(true, 12, 0, 3, ...), which is still a
                // success even though one list is empty.
                val categories = output as XtreamCategories
                val liveCount = categories.liveCategories.size
                val vodCount = categories.vodCategories.size
                val seriesCount = categories.seriesCategories.size
                Log.d(
                    "OnboardingViewModel",
                    "Validation successful: $liveCount live categories, $vodCount VOD categories, $seriesCount series categories"
                )
                validationResult.l(
                    null,
                    XtreamValidation(true, liveCount, vodCount, seriesCount, finalServer, username, password)
                )
            } catch (e: Exception) {
                val error: Throwable = e
                SentryLogcatAdapter.e("OnboardingViewModel", "Xtream validation failed", error)
                val message = error.message
                // The tests run top to bottom and the first match wins. A RegionBlockedException
                // always maps to the region message. A message that passes the "Invalid
                // credentials" test is reported as such even if it would also pass the later "401"
                // test. A null message skips every text test.
                val string = when {
                    error is RegionBlockedException -> context.getString(R.string.ui_onb_err_region)
                    message != null && mg.p_2.z0(message, "Invalid credentials", true) -> context.getString(R.string.ui_onb_err_login_or_expired)
                    message != null && mg.p_2.z0(message, "Expired", true) -> context.getString(R.string.ui_onb_err_expired)
                    message != null && mg.p_2.z0(message, "401", true) -> context.getString(R.string.ui_onb_err_login)
                    message != null && mg.p_2.z0(message, "403", true) -> context.getString(R.string.ui_onb_err_access_denied)
                    message != null && mg.p_2.z0(message, "404", true) -> context.getString(R.string.ui_onb_err_server_not_found)
                    message != null && mg.p_2.z0(message, "451", true) -> context.getString(R.string.ui_onb_err_region)
                    // Reached only when no text test passed. UnknownHostException and
                    // XtreamConnectionException share the cannot-connect message. A
                    // ConnectException or SocketTimeoutException gets its own message, and any
                    // other error gets the generic validation message.
                    error !is UnknownHostException && error !is XtreamConnectionException -> when (error) {
                        is ConnectException -> context.getString(R.string.ui_onb_err_conn_refused)
                        is SocketTimeoutException -> context.getString(R.string.ui_onb_err_conn_timeout)
                        else -> context.getString(R.string.ui_onb_err_validate)
                    }
                    else -> context.getString(R.string.ui_onb_err_cannot_connect)
                }
                errorMessage.l(null, string)
                validationResult.l(null, XtreamValidation(false, 0, 0, 0, serverInput, usernameInput, passwordInput))
            }
        } catch (e: Throwable) {
            // Runs only for throwables that escape the inner catch, such as non-Exception errors
            // or failures raised while publishing the error state. It clears the flag before
            // rethrowing.
            isValidating.l(null, false)
            throw e
        }
        // Reached after a success or after a handled failure.
        isValidating.l(null, false)
        return unit
    }

    /**
     * Builds a fresh instance for one run, copying each captured slot into the same slot of the
     * copy. invoke never runs the template itself, so the template can be invoked again. Only
     * kinds 3 and 10 use value, storing it as the collector in second and third respectively.
     */
    override fun create(value: Any?, completion: qf.c_2<*>): qf.c_2<mf.d0_2> {
        val continuation = completion as qf.c_2<Any?>
        when (kind) {
            0 -> return k0_2(
                fifth as o_2?, third as n_2?, fourth as pg.c0_2?,
                seventh as ag.n_2<Any?, Any?, Any?>?, continuation
            )
            1 -> return k0_2(
                sixth as d7.g_2?, first as e0_2?, second as e0_2?, fourth as i7.i_2?, fifth,
                third as e0_2?, seventh as x6.c_2?, continuation
            )
            // Kinds 2, 7 and 8 copy all seven slots, including first and second, because those
            // slots are inputs for these kinds.
            2 -> return k0_2(first, second, sixth, fourth, fifth, third, seventh, continuation, 2)
            3 -> {
                val lambda = k0_2(sixth, fourth as Comparable<*>?, fifth, third, seventh, continuation, 3)
                lambda.second = value
                return lambda
            }
            4 -> return k0_2(
                fourth as OnboardingViewModel?, fifth as String?, third as String?, seventh as String?,
                continuation
            )
            // Unlike kind 3, kind 5 ignores value and gets no collector.
            5 -> return k0_2(sixth, fourth as Comparable<*>?, fifth, third, seventh, continuation, 5)
            6 -> return k0_2(second, sixth as y0_2?, fourth, fifth, third, seventh, continuation, 6)
            7 -> return k0_2(first, second, sixth, fourth, fifth, third, seventh, continuation, 7)
            8 -> return k0_2(first, second, sixth, fourth, fifth, third, seventh, continuation, 8)
            9 -> return k0_2(second, sixth as y0_2?, fourth, fifth, third, seventh, continuation, 9)
            else -> {
                val lambda = k0_2(seventh as ag.a_2<*>?, continuation)
                lambda.third = value
                return lambda
            }
        }
    }

    /**
     * Each call makes a new copy through create and starts it with Unit as the initial result. For
     * kinds 0 to 9 the body's own return value, either a result or COROUTINE_SUSPENDED, is passed
     * back.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind !in 0..9) {
            (create(p1, p2 as qf.c_2<*>) as k0_2).invokeSuspend(mf.d0_2.a)
            // the snapshot-collecting body never completes with a value
            return rf.a_2.COROUTINE_SUSPENDED
        }
        return (create(p1, p2 as qf.c_2<*>) as k0_2).invokeSuspend(mf.d0_2.a)
    }

    /**
     * Dispatches on kind. Every body follows the same pattern: on label 0 it runs from the start.
     * Before each suspension it stores its needed locals in the slot fields and sets label, so a
     * later call carrying the resumed result jumps back to that point.
     */
    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                // Registers a lifecycle observer and waits until it resumes the continuation.
                val unit = mf.d0_2.a
                val lifecycle = fifth as o_2
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                val launchedJob: e0_2
                val observer: e0_2
                // Label 1 means the continuation created below was resumed. The job and observer
                // holders saved in first and second are restored so that cleanup can reach them.
                if (label != 0) {
                    if (label != 1) {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    observer = second as e0_2
                    launchedJob = first as e0_2
                    try {
                        // If mf.a_2.f throws on the resumed result, the same cleanup as the normal
                        // path runs before the exception is rethrown.
                        mf.a_2.f(result)
                    } catch (e: Throwable) {
                        (launchedJob.c as j1_2?)?.e(null)
                        val registered = observer.c as u_2?
                        if (registered != null) {
                            lifecycle.c(registered)
                        }
                        throw e
                    }
                } else {
                    mf.a_2.f(result)
                    // A lifecycle whose b() is already DESTROYED returns at once, before any
                    // holder or observer is created.
                    if (lifecycle.b() == n_2.DESTROYED) {
                        return unit
                    }
                    // Both holders start empty via e0_2(0). Cleanup treats a null c in either
                    // holder as nothing to undo, so it is correct however far setup got.
                    launchedJob = e0_2(0)
                    observer = e0_2(0)
                    try {
                        val state = third as n_2
                        val scope = fourth as pg.c0_2
                        val block = seventh
                        first = launchedJob
                        second = observer
                        sixth = scope
                        label = 1
                        // The body suspends on this continuation. Because the continuation is
                        // handed to j0_2, resuming it happens outside this body.
                        val continuation = pg.l_2<mf.d0_2>(1, r0.c_2.q(this))
                        continuation.r()
                        val startEvent = k.b(state)
                        val stopEvent = k.a(state)
                        val mutex = yg.c_2()
                        val lifecycleObserver = j0_2(
                            startEvent, launchedJob, scope, stopEvent, continuation, mutex,
                            block as ag.n_2<Any?, Any?, Any?>
                        )
                        // observer.c is set before lifecycle.a is called. That way, if
                        // registration itself throws, the catch block still finds the observer and
                        // passes it to lifecycle.c.
                        observer.c = lifecycleObserver
                        lifecycle.a(lifecycleObserver)
                        // If q does not return COROUTINE_SUSPENDED, the continuation is already
                        // complete and cleanup runs immediately in this same call.
                        if (continuation.q() === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        (launchedJob.c as j1_2?)?.e(null)
                        val registered = observer.c as u_2?
                        if (registered != null) {
                            lifecycle.c(registered)
                        }
                        throw e
                    }
                }
                (launchedJob.c as j1_2?)?.e(null)
                // Normal-path cleanup: e(null) on the launched job if there is one, then the
                // registered observer is passed to lifecycle.c. Both catch blocks repeat these
                // same two steps.
                val registered = observer.c as u_2?
                if (registered != null) {
                    lifecycle.c(registered)
                }
                return unit
            }
            // Delegates directly to d7.g_2.a with the captured values, unwrapping fetchResult,
            // components and options from their holders at this moment. label is set first, so on
            // the label 1 resume the result is returned unchanged as the body's value.
            1 -> {
                if (label != 0) {
                    if (label == 1) {
                        mf.a_2.f(result)
                        return result
                    }
                    h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                mf.a_2.f(result)
                val loader = sixth as d7.g_2?
                val fetchResult = (first as e0_2).c as c7.m_2?
                val components = (second as e0_2).c as x6.b_2?
                val request = fourth as i7.i_2?
                val data = fifth
                val options = (third as e0_2).c as i7.m_2?
                val eventListener = seventh as x6.c_2?
                label = 1
                return d7.g_2.a(loader, fetchResult, components, request, data, options, eventListener, this)
            }
            // Executes the request through d7.g_2.b and hooks up the memory monitor. It then
            // optionally stores the bitmap in the memory cache and wraps everything in an i7.o_2
            // result.
            2 -> {
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mf.a_2.f(result)
                    outcome = result
                } else {
                    mf.a_2.f(result)
                    label = 1
                    outcome = d7.g_2.b(
                        first as d7.g_2?, second as i7.i_2?, sixth, fourth as i7.m_2?, fifth as x6.c_2?, this
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                val executeResult = outcome as d7.a_2
                val memoryMonitor = (first as d7.g_2).b
                // The check and the registration both happen under memoryMonitor's lock. f is set
                // to the context before registerComponentCallbacks is called, so a later pass sees
                // a non-null f and skips; registration therefore happens at most once per monitor.
                synchronized(memoryMonitor) {
                    val imageLoader = memoryMonitor.c.get() as x6.i_2?
                    if (imageLoader != null) {
                        if (memoryMonitor.f == null) {
                            val context = imageLoader.a
                            memoryMonitor.f = context
                            context.registerComponentCallbacks(memoryMonitor)
                        }
                    } else {
                        // When memoryMonitor.c no longer yields a loader, memoryMonitor.b() is
                        // called instead of registering.
                        memoryMonitor.b()
                    }
                }
                val loaderHolder = (first as d7.g_2).d
                val cacheKey = third as g7.b_2?
                var cached = false
                // Caching needs all of these: request.o.f set, a cache from the loader holder, a
                // non-null key, and a BitmapDrawable that has a bitmap. If any one is missing,
                // cached stays false.
                if ((second as i7.i_2).o.f) {
                    val cache = (loaderHolder.f as x6.i_2).c.value as g7.d_2?
                    if (cache != null && cacheKey != null) {
                        val drawable = executeResult.a as? BitmapDrawable
                        if (drawable != null) {
                            val bitmap = drawable.bitmap
                            if (bitmap != null) {
                                // The extras use the coil# keys. is_sampled is always present,
                                // while disk_cache_key is added only when the result carries one.
                                val extras = LinkedHashMap<String, Any>()
                                extras["coil#is_sampled"] = executeResult.b
                                val diskCacheKey = executeResult.d
                                if (diskCacheKey != null) {
                                    extras["coil#disk_cache_key"] = diskCacheKey
                                }
                                val strongCache = (cache as g7.e_2).a
                                val keyExtras = z1.c_2.W(cacheKey.f)
                                strongCache.k(g7.b_2(cacheKey.c, keyExtras), bitmap, z1.c_2.W(extras))
                                cached = true
                            }
                        }
                    }
                }
                val request = second as i7.i_2?
                val interceptor = seventh as d7.i_2?
                return i7.o_2(
                    executeResult.a,
                    request,
                    executeResult.c,
                    if (cached) cacheKey else null,
                    executeResult.d,
                    executeResult.b,
                    interceptor != null && interceptor.g
                )
            }
            3 -> {
                // Emits the animator duration scale each time the observed setting changes.
                val observer = fifth as d3_2
                // Label 0 registers the observer and opens the iterator. Label 1 resumes from
                // iterator.b with the hasNext answer. Label 2 resumes from emit, after which the
                // loop asks iterator.b again.
                val resolver = sixth as ContentResolver
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                val iterator: rg.e_2
                val collector: sg.i_2<Any?>
                var hasNext: Any? = null
                var needsHasNext = true
                when (label) {
                    0 -> {
                        mf.a_2.f(result)
                        collector = second as sg.i_2<Any?>
                        // The observer is registered for the Uri in fourth without descendants.
                        // Every exit after this point, normal or by exception, unregisters this
                        // same observer.
                        resolver.registerContentObserver(fourth as Uri, false, observer)
                        iterator = try {
                            rg.e_2(third as rg.l_2<*>)
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                    }
                    1, 2 -> {
                        iterator = first as rg.e_2
                        collector = second as sg.i_2<Any?>
                        try {
                            mf.a_2.f(result)
                        } catch (e: Throwable) {
                            resolver.unregisterContentObserver(observer)
                            throw e
                        }
                        // Only a label 1 resume carries a hasNext value. After a label 2 resume
                        // the loop must call iterator.b again, so needsHasNext stays true.
                        if (label == 1) {
                            hasNext = result
                            needsHasNext = false
                        }
                    }
                    else -> {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (needsHasNext) {
                            second = collector
                            first = iterator
                            label = 1
                            hasNext = iterator.b(this)
                            if (hasNext === suspended) {
                                return suspended
                            }
                        }
                        needsHasNext = true
                        // A false answer ends the flow normally, and the observer is unregistered
                        // below.
                        if (!(hasNext as Boolean)) {
                            break
                        }
                        // The element itself is not used. Each one simply triggers a fresh read of
                        // the global setting.
                        iterator.c()
                        // A missing setting yields the default 1.0f, so a device that never set it
                        // emits 1.0 on each signal.
                        val scale = Settings.Global.getFloat(
                            (seventh as Context).contentResolver, "animator_duration_scale", 1.0f
                        )
                        second = collector
                        first = iterator
                        label = 2
                        if (collector.emit(scale, this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    resolver.unregisterContentObserver(observer)
                    throw e
                }
                resolver.unregisterContentObserver(observer)
                return mf.d0_2.a
            }
            4 -> return validateXtreamCredentials(result)
            5 -> {
                // Loads the channels of a category, sorts them and publishes the list.
                val title = third as String?
                val type = fourth as String?
                val viewModel = sixth as CategoryChannelsViewModel
                val repository = viewModel.contentRepository
                val isLoading = viewModel.isLoading
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                // step mirrors label. On resume it starts at the saved label, and each if-block
                // below runs only for its own step, then advances step so the next block continues
                // in the same call. Labels 1 to 7 hold the awaited results of, in order: the
                // active playlist setting, the selected categories, movies, series, the category
                // channels, the sorter and the channel details.
                var step = label
                var outcome: Any? = result
                var channels: List<*>? = null
                lateinit var sorter: ChannelSorter
                when (step) {
                    0 -> {
                        mf.a_2.f(result)
                        // isLoading is turned on only on the first pass. The try below turns it
                        // off on every exit.
                        isLoading.l(null, true)
                    }
                    in 1..5 -> {}
                    // channels survive the sorter suspension in first, and the sorter survives the
                    // details suspension in second.
                    6 -> channels = first as List<*>?
                    7 -> sorter = second as ChannelSorter
                    else -> {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    if (step == 0) {
                        // A null type reads the channels of the category given by fifth and title.
                        // Any non-null type goes through the active playlist's selected categories
                        // instead.
                        if (type != null) {
                            first = viewModel.categoryRepository
                            label = 1
                            outcome = sg.s_2.u(
                                SettingsFlows.observe(viewModel.preferences, SettingKey.ACTIVE_PLAYLIST), this
                            )
                            if (outcome === suspended) {
                                return suspended
                            }
                            step = 1
                        } else {
                            label = 5
                            // Passes Int.MAX_VALUE as the count, whereas the movie and series
                            // paths pass 50.
                            outcome = ContentRepository.getCategoryChannels(
                                repository, fifth as String?, title, Int.MAX_VALUE, this
                            )
                            if (outcome === suspended) {
                                return suspended
                            }
                            step = 5
                        }
                    } else {
                        mf.a_2.f(result)
                    }
                    if (step == 1) {
                        // The setting's value is converted to Int and then widened, so a numeric
                        // 7, or 7.0, becomes 7L.
                        val playlistId = (outcome as Number).toInt().toLong()
                        // first held the category repository across the setting lookup and is
                        // cleared once it has been used.
                        val selectedCategories = (first as CategoryRepositoryImpl).categoryDao
                            .getSelectedCategories(playlistId)
                        first = null
                        label = 2
                        outcome = sg.s_2.u(selectedCategories, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        step = 2
                    }
                    // Steps 8 and 9 have no resume point: 8 post-processes series lists, 9 fetches the sorter.
                    if (step == 2) {
                        val categories = outcome as List<*>?
                        if (type != "MOVIE") {
                            if (type == "SERIES") {
                                val categoryIds = CategoryFilter.byType("SERIES", categories)
                                first = null
                                label = 4
                                outcome = (repository as ContentRepositoryImpl).getSeries(50, categoryIds, this)
                                if (outcome === suspended) {
                                    return suspended
                                }
                                step = 4
                            } else {
                                channels = nf.u_2.c
                                step = 8
                            }
                        } else {
                            val categoryIds = CategoryFilter.byType("VOD", categories)
                            first = null
                            label = 3
                            outcome = (repository as ContentRepositoryImpl).getMovies(50, categoryIds, this)
                            if (outcome === suspended) {
                                return suspended
                            }
                            step = 3
                        }
                    }
                    if (step == 3) {
                        // The movie list goes through nf.n_2.T0 with 50 before joining the shared
                        // step 8.
                        channels = nf.n_2.T0(outcome as Iterable<*>, 50)
                        step = 8
                    }
                    if (step == 4) {
                        channels = outcome as List<*>?
                        step = 8
                    }
                    if (step == 8) {
                        // Only series lists are prepared again here. Movie lists and the list for
                        // other types reach step 9 unchanged.
                        if (type == "SERIES") {
                            channels = nf.n_2.T0(
                                CategoryChannelsViewModel.prepareChannels(viewModel, channels, false, true), 50
                            )
                        }
                        step = 9
                    }
                    if (step == 5) {
                        // The second argument is a chain of title tests. Because && binds tighter
                        // than ||, the first phrase alone is enough, while "Latest" and "Episode"
                        // must both pass. The last flag is true only when seventh equals "[Dizi]".
                        channels = CategoryChannelsViewModel.prepareChannels(
                            viewModel,
                            outcome as List<*>?,
                            mg.p_2.z0(title, "Son Yay\u0131nlanan", true) ||
                                mg.p_2.z0(title, "Latest", true) && mg.p_2.z0(title, "Episode", true),
                            (seventh as String?) == "[Dizi]"
                        )
                        step = 9
                    }
                    if (step == 9) {
                        // channels are parked in first because the sorter lookup may suspend.
                        first = channels
                        label = 6
                        outcome = viewModel.sorterProvider.get(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        step = 6
                    }
                    if (step == 6) {
                        sorter = outcome as ChannelSorter
                        first = null
                        second = sorter
                        label = 7
                        // What gets sorted and published below is the result of
                        // loadChannelDetails, not the raw channel list.
                        outcome = CategoryChannelsViewModel.loadChannelDetails(viewModel, channels, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    }
                    // Every path arrives here with outcome holding the loaded details. A label 7
                    // resume skips all the blocks above.
                    val list = sorter.sort(outcome as List<*>?)
                    // The same sorted list is stored on the view model and pushed to
                    // channelsState, and its size is pushed to channelCount.
                    viewModel.channels = list
                    viewModel.channelsState.l(null, list)
                    viewModel.channelCount.l(null, list.size)
                    val playable = ArrayList<Any?>()
                    // Keeps only items that are movies or episodes. A list with neither leaves
                    // playable empty, and then the follow-up launch is skipped.
                    for (item in list) {
                        val channel = item as Channel?
                        if (!ChannelKinds.isMovie(channel) && !ChannelKinds.isEpisode(channel)) {
                            continue
                        }
                        playable.add(item)
                    }
                    if (playable.isNotEmpty()) {
                        pg.f0_2.D(r0_2.h(viewModel), null, null, l4.w_2(viewModel, playable, null, 3), 3)
                    }
                } catch (e: Throwable) {
                    isLoading.l(null, false)
                    throw e
                }
                // isLoading is cleared after both normal completion and failure. On failure the
                // exception is rethrown and the previously published list stays in place, because
                // publishing happens only at the end.
                isLoading.l(null, false)
                return mf.d0_2.a
            }
            // Runs a PlaylistImportBlock, built from the view model's repository and the four
            // string inputs, through pg.f0_2.O with wg.d_2.c. Whatever it returns is handed to the
            // callback from second.
            6 -> {
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                val outcome: Any?
                val callback: ag.k<Any?, Any?>
                if (label != 0) {
                    if (label != 1) {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    callback = first as ag.k<Any?, Any?>
                    mf.a_2.f(result)
                    outcome = result
                } else {
                    mf.a_2.f(result)
                    // The callback is copied to first before suspending, because the resume path
                    // reads it from there.
                    callback = second as ag.k<Any?, Any?>
                    val repository = (sixth as PlaylistViewModel).repository
                    val fourthArg = fourth as String?
                    val fifthArg = fifth as String?
                    val thirdArg = third as String?
                    val seventhArg = seventh as String?
                    first = callback
                    label = 1
                    val repositoryImpl = repository as PlaylistRepositoryImpl
                    outcome = pg.f0_2.O(
                        wg.d_2.c,
                        PlaylistImportBlock(fourthArg, repositoryImpl, fifthArg, thirdArg, seventhArg, null),
                        this
                    )
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                // The callback receives the raw outcome without a cast, so its type is determined
                // by the import block.
                callback.invoke(outcome)
                return mf.d0_2.a
            }
            // Reacts to a page value. When it differs from currentPage, the body resets the cursor
            // and offset fields, calls k(0, 0) on second, scrolls scrollState to the offset for
            // the current time, and finally updates the selection.
            7 -> {
                val channels = fifth as List<*>?
                val scrollState = fourth as k1_2
                val unit = mf.d0_2.a
                val viewModel = first as GuideViewModel
                val selectedProgram = viewModel.selectedProgram
                val selectedChannel = viewModel.selectedChannel
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                if (label != 2) {
                    if (label != 0) {
                        if (label != 1) {
                            h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        mf.a_2.f(result)
                    } else {
                        mf.a_2.f(result)
                        // A page equal to currentPage ends the body with no scroll and no change
                        // to the selection.
                        val page = ((third as w0.y0_2<*>).value as Number).toInt()
                        if (page == viewModel.currentPage) {
                            return unit
                        }
                        // All four cursor and offset fields go back to 0 together, so no position
                        // from the previous page carries over.
                        viewModel.currentPage = page
                        viewModel.rowCursor = 0
                        viewModel.columnCursor = 0
                        viewModel.rowOffset = 0
                        viewModel.columnOffset = 0
                        label = 1
                        if ((second as c0.d0_2).k(0, 0, this) === suspended) {
                            return suspended
                        }
                    }
                    // Also reached on the label 1 resume, so the time offset is computed only
                    // after the k(0, 0) call has finished.
                    val now = System.currentTimeMillis()
                    val timeRange = (seventh as k2_2<*>).value as GuideTimeRange
                    // hourWidth is passed through sixth.b0 before TimelineMath.offsetFor combines
                    // it with now and the range start.
                    val offset = TimelineMath.offsetFor(
                        now, timeRange.start, (sixth as e3.c_2).b0(GuideDimensions.hourWidth)
                    )
                    // Scrolls only by the difference. A current position of 300 with an offset of
                    // 500 asks for a move of 200, and equal values skip the call entirely.
                    if (scrollState.a.h() != offset) {
                        label = 2
                        if (w.j1_2.f(scrollState, offset - scrollState.a.h(), this) === suspended) {
                            return suspended
                        }
                    }
                } else {
                    mf.a_2.f(result)
                }
                // channels must not be null here. An empty list clears both selections. A
                // non-empty list selects the element from nf.n_2.t0, clears the program and
                // requests programs for that channel's id; a null element changes nothing.
                if (channels!!.isEmpty()) {
                    selectedChannel.k(null)
                    selectedProgram.k(null)
                } else {
                    val channel = nf.n_2.t0(channels) as Channel?
                    if (channel != null) {
                        selectedChannel.k(channel)
                        selectedProgram.k(null)
                        viewModel.requestPrograms(e9.a_2.A(channel.id))
                    }
                }
                return unit
            }
            // Shows the next-episode prompt at most once. It proceeds only when the player state's
            // playbackState is 4, the channel in second is an episode, and shownState is false.
            8 -> {
                val nextEpisodeState = fifth as w0.y0_2<Any?>
                val shownState = fourth as w0.y0_2<Any?>
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                var nextEpisode: NextEpisode?
                if (label != 0) {
                    if (label != 1) {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mf.a_2.f(result)
                    nextEpisode = result as NextEpisode?
                } else {
                    mf.a_2.f(result)
                    if ((first as PlayerState).playbackState != 4 ||
                        !ChannelKinds.isEpisode(second as Channel?) ||
                        shownState.value as Boolean
                    ) {
                        return mf.d0_2.a
                    }
                    // A next episode already in nextEpisodeState is reused. Only a null value
                    // triggers loadNextEpisode, whose result arrives either here or on the label 1
                    // resume.
                    nextEpisode = nextEpisodeState.value as NextEpisode?
                    if (nextEpisode == null) {
                        label = 1
                        val loaded = (sixth as PlayerViewModel).loadNextEpisode(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        nextEpisode = loaded as NextEpisode?
                    }
                }
                // If both sources give null, every state is left untouched so a later run can try
                // again. Otherwise shownState becomes true, which blocks further runs.
                if (nextEpisode != null) {
                    nextEpisodeState.value = nextEpisode
                    PlayerStates.setVisible(third as w0.y0_2<Boolean>, true)
                    PlayerStates.setActive(seventh as w0.y0_2<Boolean>, false)
                    shownState.value = true
                }
                return mf.d0_2.a
            }
            // For an episode channel, this body marks the player active, records the current time
            // in fifth, looks up a cover for the stream, and then pre-fetches the next episode.
            // Any other channel returns at once.
            9 -> {
                val nextEpisodeState = seventh as w0.y0_2<Any?>
                val viewModel = sixth as PlayerViewModel
                val coverState = third as w0.y0_2<Any?>
                val channel = second as Channel
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                val prefetched: Any?
                if (label == 2) {
                    mf.a_2.f(result)
                    prefetched = result
                } else {
                    val cover: Any?
                    val target: w0.y0_2<Any?>
                    if (label != 0) {
                        if (label != 1) {
                            h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // On the label 1 resume the target state comes from first, where
                        // coverState was saved before the lookup.
                        target = first as w0.y0_2<Any?>
                        mf.a_2.f(result)
                        cover = result
                    } else {
                        mf.a_2.f(result)
                        if (!ChannelKinds.isEpisode(channel)) {
                            return mf.d0_2.a
                        }
                        PlayerStates.setActive(fourth as w0.y0_2<Boolean>, true)
                        (fifth as w0.e1_2).i(System.currentTimeMillis())
                        val url = channel.url
                        first = coverState
                        label = 1
                        // file name of the stream URL without its extension
                        val fileName = mg.p_2.s1(mg.p_2.n1('/', url, url), '.')
                        // Without an active playlist no lookup runs and the cover becomes null,
                        // which also clears any earlier cover.
                        val playlist = viewModel.playlistManager.activePlaylist.value as Playlist?
                        cover = if (playlist == null) {
                            null
                        } else {
                            pg.f0_2.O(wg.d_2.c, androidx.room.n_2(viewModel, playlist, fileName, null, 3), this)
                        }
                        if (cover === suspended) {
                            return suspended
                        }
                        target = coverState
                    }
                    target.value = cover as String?
                    Log.d(
                        "NextEpDebug",
                        "Episode cover updated: " + (coverState.value as String?) + " for url=" +
                            UrlFormatter.format(channel.url)
                    )
                    // Cleared after the cover is written and before the pre-fetch, so no value
                    // from before this channel remains while the fetch is pending.
                    nextEpisodeState.value = null
                    first = null
                    label = 2
                    prefetched = pg.f0_2.O(wg.d_2.c, PlayerTask(8, viewModel, null), this)
                    if (prefetched === suspended) {
                        return suspended
                    }
                }
                val nextEpisode = prefetched as NextEpisode?
                Log.d("NextEpDebug", "Pre-fetched nextEpisodeInfo: $nextEpisode")
                // The pre-fetch result, including null, replaces whatever nextEpisodeState holds.
                nextEpisodeState.value = nextEpisode
                return mf.d0_2.a
            }
            else -> {
                // Re-runs the block whenever a state it read changes and emits values that differ.
                val suspended = rf.a_2.COROUTINE_SUSPENDED
                // Label 0 records the block's reads and emits the first value. Label 1 resumes
                // after that emit, label 2 after receive, and label 3 after a later emit.
                val collector: sg.i_2<Any?>
                val readSet: q.i0_2<Any?>
                val readObserver: ag.k<Any?, Any?>
                val channel: rg.d0_2<Any?>
                val handle: androidx.media3.common.q_2
                var lastValue: Any? = null
                var received: Any? = null
                var needsReceive = true
                when (label) {
                    0 -> {
                        mf.a_2.f(result)
                        collector = third as sg.i_2<Any?>
                        // readSet is filled through readObserver while the block runs.
                        // applyObserver is built around the channel from which the loop later
                        // receives change sets.
                        readSet = q.i0_2()
                        readObserver = q.q0(readSet, 1)
                        channel = r0.d_2.a(Int.MAX_VALUE, 6, null)
                        val applyObserver = i1_2(channel, 22)
                        g1.n_2.f(g1.a_2.i)
                        synchronized(g1.n_2.b) {
                            g1.n_2.g = nf.n_2.K0(g1.n_2.g as Collection<*>, applyObserver)
                        }
                        // handle wraps applyObserver. handle.c() runs on every exceptional exit,
                        // and since the outer loop has no normal exit, that is the only place it
                        // runs.
                        handle = androidx.media3.common.q_2(applyObserver, 14)
                        try {
                            // The block runs inside the snapshot returned by u(readObserver). j()
                            // yields the previous snapshot state, which g1.h_2.q restores
                            // afterwards, and c() is called on the snapshot even if the block
                            // throws.
                            val snapshot = g1.n_2.k().u(readObserver)
                            val block = seventh as ag.a_2<*>
                            val initial = try {
                                val previous = snapshot.j()
                                try {
                                    block.invoke()
                                } finally {
                                    g1.h_2.q(previous)
                                }
                            } finally {
                                snapshot.c()
                            }
                            third = collector
                            first = readSet
                            second = readObserver
                            sixth = channel
                            fourth = handle
                            // The initial value is saved in fifth before the emit, so a label 1
                            // resume restores it as lastValue.
                            fifth = initial
                            label = 1
                            if (collector.emit(initial, this) === suspended) {
                                return suspended
                            }
                            lastValue = initial
                        } catch (e: Throwable) {
                            handle.c()
                            throw e
                        }
                    }
                    1, 2, 3 -> {
                        // For labels 1 and 3, fifth already holds the value just emitted. For
                        // label 2 it holds the last value saved before receive. Either way it
                        // becomes lastValue.
                        lastValue = fifth
                        handle = fourth as androidx.media3.common.q_2
                        channel = sixth as rg.p_2<Any?>
                        readObserver = second as ag.k<Any?, Any?>
                        readSet = first as q.i0_2<Any?>
                        collector = third as sg.i_2<Any?>
                        try {
                            mf.a_2.f(result)
                        } catch (e: Throwable) {
                            handle.c()
                            throw e
                        }
                        // Only a label 2 resume carries a change set. After labels 1 and 3 the
                        // loop must call receive again.
                        if (label == 2) {
                            received = result
                            needsReceive = false
                        }
                    }
                    else -> {
                        h6.m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                try {
                    while (true) {
                        if (needsReceive) {
                            third = collector
                            first = readSet
                            second = readObserver
                            sixth = channel
                            fourth = handle
                            fifth = lastValue
                            label = 2
                            received = channel.receive(this)
                            if (received === suspended) {
                                return suspended
                            }
                        }
                        needsReceive = true
                        var changes = received as Set<Any?>
                        // changed records whether any change set touches a state the block read.
                        // Once it is true, the remaining sets are still drained but no longer
                        // scanned.
                        var changed = false
                        // drain every pending change set, checking each against the states read so far
                        while (true) {
                            if (!changed) {
                                val elements = readSet.b
                                val metadata = readSet.a
                                // metadata holds one Long per group of eight slots, and elements
                                // holds eight entries per Long. lastIndex is metadata.size - 2, so
                                // a metadata array of size 1 skips the scan.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var index = 0
                                    scan@ while (true) {
                                        var slot = metadata[index]
                                        // Only groups that pass this mask test are scanned entry
                                        // by entry; the others are skipped whole.
                                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                            // count is 8 for every group before lastIndex and 7 at
                                            // lastIndex. For index 3 and lastIndex 5, (3 -
                                            // 5).inv() is 1, and 1 ushr 31 is 0. At index 5 the
                                            // difference 0 inverts to -1, and -1 ushr 31 gives 1.
                                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                                            for (offset in 0 until count) {
                                                // Each entry is tested through the low byte of slot,
                                                // which shifts by 8 per step. Offset 3 in group 2
                                                // reads elements[19].
                                                if ((slot and 0xffL) < 128L &&
                                                    changes.contains(elements[(index shl 3) + offset])
                                                ) {
                                                    changed = true
                                                    break@scan
                                                }
                                                slot = slot shr 8
                                            }
                                            // A group with fewer than 8 entries is the last one,
                                            // so the scan stops after it.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (index == lastIndex) {
                                            break
                                        }
                                        index++
                                    }
                                }
                            }
                            // channel.d() is called without a continuation, so draining never
                            // suspends. A null ends the draining, so several change sets queued
                            // together cause at most one re-run.
                            changes = (rg.t_2.b(channel.d()) ?: break) as Set<Any?>
                        }
                        if (changed) {
                            // readSet.b() is called before the block runs again under a fresh
                            // snapshot with the same readObserver.
                            readSet.b()
                            val snapshot = g1.n_2.k().u(readObserver)
                            val block = seventh as ag.a_2<*>
                            val newValue = try {
                                val previous = snapshot.j()
                                try {
                                    block.invoke()
                                } finally {
                                    g1.h_2.q(previous)
                                }
                            } finally {
                                snapshot.c()
                            }
                            // Values are compared with !=, so a re-run that returns a value equal
                            // to the last one emits nothing. For example, 5 after 5 is dropped,
                            // while 6 after 5 is emitted and becomes lastValue.
                            if (newValue != lastValue) {
                                third = collector
                                first = readSet
                                second = readObserver
                                sixth = channel
                                fourth = handle
                                fifth = newValue
                                label = 3
                                if (collector.emit(newValue, this) === suspended) {
                                    return suspended
                                }
                                lastValue = newValue
                            }
                        }
                    }
                } catch (e: Throwable) {
                    handle.c()
                    throw e
                }
            }
        }
    }
}
