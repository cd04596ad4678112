/*
 * Bundles five coroutine bodies into one SuspendLambda, chosen by label. Label 0 decodes a fetched
 * image source. Label 1 runs EngineInterceptor.execute, writes the bitmap into the strong memory
 * cache and builds a SuccessResult. Label 2 validates Xtream credentials for OnboardingViewModel,
 * label 3 shows the next episode after playback, and any other label loads an episode cover and
 * pre-fetches the next episode. Each constructor fixes label and stores its arguments in the
 * generic slots first to sixth and outer, so what a slot holds depends on label. invoke goes
 * through create to a fresh instance. invokeSuspend uses suspendCount as the resume point: 0 is a
 * first run, 1 or 2 is a resume after the matching suspension, and any other value throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package viewmodel2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.player2.ChannelActions
import collect.CollectionUtils
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import app.content.RegionBlockedException
import decode.DataSource
import fetch.SourceResult
import imageloader.ComponentRegistry
import imageloader.EventListener
import imageloader.RealImageLoader
import io.sentry.android.core.SentryLogcatAdapter
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import memory.MemoryCache
import memory.MemoryCacheKey
import memory.RealMemoryCache
import onboarding.OnboardingViewModel
import app.onboarding2.XtreamValidationResult
import app.channel2.NextEpisodeInfo
import app.channel2.NextEpisodeViewModel
import app.channel2.PlayerState
import request.ImageRequest
import request.Options
import request.SuccessResult
import screen.PlayerScreenLambda
import screen.PlayerScreenTask
import service.MemoryCacheService
import tasks.TaskLambda
import util.SystemCallbacks
import xtream.XtreamOutput
import xtream.XtreamRequest

/**
 * Implements Function2 so it can be called with a scope and a continuation; every constructor
 * passes arity 2 to SuspendLambda to match.
 */
class ViewModelSuspendLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Any?>, Any?> {
    // resume point of the running lambda
    @JvmField
    var suspendCount = 0
    // which original suspend-lambda this was
    @JvmField
    val label: Int
    /**
     * first, second and outer are var because cases 2 and 4 also use them to keep locals across a
     * suspension; third to sixth are val and hold only what the constructor stored.
     */
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    val third: Any?
    @JvmField
    val fourth: Any?
    @JvmField
    val fifth: Any?
    @JvmField
    val sixth: Any?
    @JvmField
    var outer: Any? = null

    /**
     * Constructor for label 1; here first holds the Options and second the possibly null memory
     * cache key, whereas the label 0 constructor puts Ref holders in those slots.
     */
    constructor(
        interceptor: EngineInterceptor,
        request: ImageRequest,
        mappedData: Any?,
        options: Options,
        eventListener: EventListener,
        cacheKey: MemoryCacheKey?,
        chain: RealInterceptorChain?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        label = 1
        outer = interceptor
        fourth = request
        fifth = mappedData
        first = options
        sixth = eventListener
        second = cacheKey
        third = chain
    }

    /**
     * Builds a fresh instance with the same label from the captured slots, so each run starts at
     * suspendCount 0; value is not used. The casts must match the constructor that filled the
     * slots, or a ClassCastException follows.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (label) {
            0 -> {
                val interceptor = outer as EngineInterceptor
                val fetchResultRef = first as Ref.ObjectRef<Any?>
                val componentsRef = second as Ref.ObjectRef<Any?>
                val request = fourth as ImageRequest
                val optionsRef = third as Ref.ObjectRef<Any?>
                val eventListener = sixth as EventListener
                ViewModelSuspendLambda(
                    interceptor, fetchResultRef, componentsRef, request, fifth, optionsRef, eventListener, continuation
                )
            }
            1 -> {
                val interceptor = outer as EngineInterceptor
                val request = fourth as ImageRequest
                val options = first as Options
                val eventListener = sixth as EventListener
                val cacheKey = second as MemoryCacheKey?
                val chain = third as RealInterceptorChain?
                ViewModelSuspendLambda(
                    interceptor, request, fifth, options, eventListener, cacheKey, chain, continuation
                )
            }
            // Only the four arguments are carried over; first, second and outer start null in the
            // new instance and are filled during validation.
            2 -> ViewModelSuspendLambda(
                third as String, fourth as String, fifth as String, sixth as OnboardingViewModel, continuation
            )
            3 -> ViewModelSuspendLambda(
                outer as PlayerState, first as Channel, second as NextEpisodeViewModel,
                third as MutableState<*>, fourth as MutableState<*>, fifth as MutableState<*>,
                sixth as MutableState<*>, continuation
            )
            else -> ViewModelSuspendLambda(
                first as Channel, second as NextEpisodeViewModel, third as MutableState<*>,
                fourth as MutableLongState, fifth as MutableState<*>, sixth as MutableState<*>, continuation
            )
        } as Continuation<Unit>
    }

    /**
     * Every branch does the same thing: it creates a fresh instance and runs it until it finishes
     * or first suspends, returning its value or COROUTINE_SUSPENDED.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? = when (label) {
        0 -> (create(scope, completion) as ViewModelSuspendLambda).invokeSuspend(Result.success(Unit))
        1 -> (create(scope, completion) as ViewModelSuspendLambda).invokeSuspend(Result.success(Unit))
        2 -> (create(scope, completion) as ViewModelSuspendLambda).invokeSuspend(Result.success(Unit))
        3 -> (create(scope, completion) as ViewModelSuspendLambda).invokeSuspend(Result.success(Unit))
        else -> (create(scope, completion) as ViewModelSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Dispatches on label; inside each case suspendCount tells a first run (0) from a resume after
     * a suspension, where result carries the suspended call's value or exception.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (label) {
            // Decodes the fetched source.
            0 -> {
                // Single suspension point: suspendCount is set to 1 before decode is called, so a
                // resume takes the suspendCount == 1 branch; whatever decode returns, including
                // COROUTINE_SUSPENDED, is passed straight back.
                val decoded: Any?
                if (suspendCount != 0) {
                    if (suspendCount == 1) {
                        decoded = result.getOrThrow()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                } else {
                    // On a first run, getOrThrow rethrows a failure passed in at start before any
                    // work begins.
                    result.getOrThrow()
                    val interceptor = outer as EngineInterceptor
                    val fetchResult = (first as Ref.ObjectRef<*>).element as SourceResult
                    val components = (second as Ref.ObjectRef<*>).element as ComponentRegistry
                    val request = fourth as ImageRequest
                    val mappedData = fifth
                    // The Ref elements are read only at this point, so decode sees whatever the
                    // holders contain when the coroutine starts.
                    val options = (third as Ref.ObjectRef<*>).element as Options
                    val eventListener = sixth as EventListener
                    suspendCount = 1
                    decoded = EngineInterceptor.decode(
                        interceptor, fetchResult, components, request, mappedData, options, eventListener, this
                    )
                }
                decoded
            }
            // Fetches and decodes the image, caches it in memory and builds the success result.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                val executed: Any?
                if (suspendCount != 0) {
                    if (suspendCount != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    executed = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val interceptor = outer as EngineInterceptor
                    val request = fourth as ImageRequest
                    val mappedData = fifth
                    val options = first as Options
                    val eventListener = sixth as EventListener
                    // Set before execute so that, if it suspends, the resume path reads the
                    // ExecuteResult from result instead of calling execute again.
                    suspendCount = 1
                    executed = EngineInterceptor.execute(interceptor, request, mappedData, options, eventListener, this)
                    // Propagates suspension; the code below runs once execute has produced a
                    // value, either directly or on resume.
                    if (executed === suspended) {
                        return suspended
                    }
                }
                val executeResult = executed as ExecuteResult
                val systemCallbacks: SystemCallbacks = (outer as EngineInterceptor).systemCallbacks
                // Under the lock on systemCallbacks: while get() still returns the image loader,
                // its context is registered for component callbacks only once, since application
                // stays set afterwards; once get() returns null, the callbacks are shut down.
                synchronized(systemCallbacks) {
                    val imageLoader = systemCallbacks.imageLoader.get() as RealImageLoader?
                    if (imageLoader != null) {
                        if (systemCallbacks.application == null) {
                            val application = imageLoader.context
                            systemCallbacks.application = application
                            application.registerComponentCallbacks(systemCallbacks)
                        }
                    } else {
                        systemCallbacks.shutdown()
                    }
                }
                val memoryCacheService: MemoryCacheService = (outer as EngineInterceptor).memoryCacheService
                val cacheKey = second as MemoryCacheKey?
                var isCached = false
                // The memory cache is written only when the policy allows writes, a memory cache
                // and a cache key both exist, and the drawable is a BitmapDrawable with a non-null
                // bitmap; any other case leaves isCached false.
                if ((fourth as ImageRequest).memoryCachePolicy.writeEnabled) {
                    val memoryCache =
                        (memoryCacheService.imageLoader as RealImageLoader).memoryCacheLazy.value as MemoryCache?
                    if (memoryCache != null && cacheKey != null) {
                        val bitmapDrawable = executeResult.drawable as? BitmapDrawable
                        if (bitmapDrawable != null) {
                            val bitmap: Bitmap? = bitmapDrawable.bitmap
                            if (bitmap != null) {
                                // The extras stored beside the bitmap record whether it was
                                // sampled and, only when one exists, the disk cache key. For
                                // example, a sampled result with no disk key stores just the
                                // sampled flag.
                                val extras = LinkedHashMap<String, Any>()
                                extras["coil#is_sampled"] = executeResult.isSampled
                                val diskCacheKey = executeResult.diskCacheKey
                                if (diskCacheKey != null) {
                                    extras["coil#disk_cache_key"] = diskCacheKey
                                }
                                // Writes straight to strongMemoryCache under a new MemoryCacheKey
                                // built from the same key string, with its extras passed through
                                // toImmutableMap.
                                val strongMemoryCache = (memoryCache as RealMemoryCache).strongMemoryCache
                                val keyExtras = CollectionUtils.toImmutableMap(cacheKey.extras)
                                val key = cacheKey.key
                                strongMemoryCache.set(
                                    MemoryCacheKey(key, keyExtras), bitmap, CollectionUtils.toImmutableMap(extras)
                                )
                                isCached = true
                            }
                        }
                    }
                }
                val drawable: Drawable = executeResult.drawable
                val request = fourth as ImageRequest
                val dataSource: DataSource = executeResult.dataSource
                // The result reports the memory cache key only if the bitmap was actually cached
                // above; otherwise it is null even when a key existed.
                val memoryCacheKey = if (isCached) second as MemoryCacheKey? else null
                val diskCacheKey = executeResult.diskCacheKey
                val isSampled = executeResult.isSampled
                // chain may be null, and in that case isPlaceholderCached is false.
                val chain = third as RealInterceptorChain?
                val isPlaceholderCached = chain != null && chain.isPlaceholderCached
                SuccessResult(drawable, request, dataSource, memoryCacheKey, diskCacheKey, isSampled, isPlaceholderCached)
            }
            // Validates Xtream credentials entered during onboarding.
            2 -> {
                // This default message is kept when the failure is a RegionBlockedException, or
                // when its message contains 451 and none of the earlier phrases.
                var message = "This content is not available in your region. Try using a VPN."
                val server = third as String
                val viewModel = sixth as OnboardingViewModel
                val validationResult = viewModel.validationResult
                val isValidating = viewModel.isValidating
                val suspended = COROUTINE_SUSPENDED
                // The labelled run block yields the Exception that ended validation, or null on
                // success. An Exception from the fetch, the resume or the parsing leads to the
                // failure branch; any other Throwable clears isValidating and is rethrown.
                val failure: Exception? = run validation@{
                    lateinit var serverRef: Ref.ObjectRef<Any?>
                    lateinit var username: String
                    lateinit var password: String
                    val output: Any?
                    if (suspendCount != 0) {
                        if (suspendCount != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // On resume, the sanitized values come back from the var slots where they
                        // were saved before suspending.
                        password = second as String
                        username = outer as String
                        serverRef = first as Ref.ObjectRef<Any?>
                        output = try {
                            result.getOrThrow()
                        } catch (e: Exception) {
                            return@validation e
                        } catch (e: Throwable) {
                            isValidating.value = false
                            throw e
                        }
                    } else {
                        result.getOrThrow()
                        output = try {
                            Log.d("OnboardingViewModel", "Validating Xtream credentials: $server")
                            serverRef = Ref.ObjectRef()
                            // Trims whitespace, then removes a trailing slash, a trailing
                            // /player_api.php and another trailing slash; for example, "
                            // srv/player_api.php/ " becomes "srv".
                            serverRef.element = server.trim()
                                .removeSuffix("/")
                                .removeSuffix("/player_api.php")
                                .removeSuffix("/")
                            // After trimming, only one trailing and one leading & are removed; for
                            // example, " &user& " becomes "user".
                            username = (fourth as String).trim().removeSuffix("&").removePrefix("&")
                            password = (fifth as String).trim().removeSuffix("&").removePrefix("&")
                            Log.d("OnboardingViewModel", "Sanitized: server=" + serverRef.element + ", username=" + username)
                            val request = XtreamRequest(serverRef.element as String, username, password, null)
                            Log.d("OnboardingViewModel", "Fetching Xtream output to validate credentials...")
                            val task = TaskLambda(viewModel, request, null, 7)
                            // Saved into the var slots before the call, since locals do not
                            // survive if runOnIo suspends.
                            first = serverRef
                            outer = username
                            second = password
                            suspendCount = 1
                            // Runs the TaskLambda on Dispatchers.IO; after a suspension, execution
                            // resumes with suspendCount 1 and the fetched value in result.
                            val fetched = runOnIo(task)
                            if (fetched === suspended) {
                                return suspended
                            }
                            fetched
                        } catch (e: Exception) {
                            return@validation e
                        } catch (e: Throwable) {
                            isValidating.value = false
                            throw e
                        }
                    }
                    // A ClassCastException from an unexpected output is also an Exception, so it
                    // ends in the failure branch as well.
                    try {
                        val xtreamOutput = output as XtreamOutput
                        val liveCount = xtreamOutput.liveCategories.size
                        val vodCount = xtreamOutput.vodCategories.size
                        val seriesCount = xtreamOutput.seriesCategories.size
                        Log.d(
                            "OnboardingViewModel",
                            "\u2713 Validation successful: " + liveCount + " live categories, " + vodCount +
                                " VOD categories, " + seriesCount + " series categories"
                        )
                        validationResult.value = XtreamValidationResult(
                            true, liveCount, vodCount, seriesCount, serverRef.element as String, username, password
                        )
                        null
                    } catch (e: Exception) {
                        e
                    } catch (e: Throwable) {
                        isValidating.value = false
                        throw e
                    }
                }
                if (failure != null) {
                    try {
                        SentryLogcatAdapter.e("OnboardingViewModel", "\u2717 Xtream validation failed", failure)
                        // A RegionBlockedException keeps the default region message without its
                        // text being checked.
                        if (failure !is RegionBlockedException) {
                            // The phrase checks run in order, ignore case, and stop at the first
                            // match; for example, a message containing both "Expired" and "401"
                            // gets the expiry text.
                            if (failure.message?.contains("Invalid credentials", ignoreCase = true) == true) {
                                message = "Invalid username or password, or subscription expired."
                            } else if (failure.message?.contains("Expired", ignoreCase = true) == true) {
                                message = "Your subscription has expired. Please renew with your provider."
                            } else if (failure.message?.contains("401", ignoreCase = true) == true) {
                                message = "Invalid username or password."
                            } else if (failure.message?.contains("403", ignoreCase = true) == true) {
                                message = "Access denied. Your account may be suspended."
                            } else if (failure.message?.contains("404", ignoreCase = true) == true) {
                                message = "Server not found. Please check the server address."
                            } else if (failure.message?.contains("451", ignoreCase = true) != true) {
                                // Reached only when the message contains none of the phrases above
                                // and not 451; the exception type then decides, falling back to
                                // the message itself, or to a generic text when the message is
                                // null.
                                message = when (failure) {
                                    is UnknownHostException ->
                                        "Cannot connect to server. Please check the URL and your internet connection."
                                    is ConnectException ->
                                        "Connection refused. Server may be down or URL is incorrect."
                                    is SocketTimeoutException ->
                                        "Connection timed out. Server may be slow or unreachable."
                                    else ->
                                        failure.message ?: "Failed to validate credentials. Please check your details."
                                }
                            }
                        }
                        // The failure result holds the server, username and password as they were
                        // passed in, not the sanitized forms, together with zero counts.
                        viewModel.errorMessage.value = message
                        validationResult.value = XtreamValidationResult(
                            false, 0, 0, 0, third as String, fourth as String, fifth as String
                        )
                    } catch (e: Throwable) {
                        isValidating.value = false
                        throw e
                    }
                }
                // isValidating is cleared after both success and a handled failure; the paths that
                // rethrow a Throwable clear it themselves first.
                isValidating.value = false
                Unit
            }
            // Shows the next episode once playback of an episode has ended.
            3 -> {
                val nextEpisodeState = fourth as MutableState<Any?>
                val handledState = third as MutableState<Any?>
                val suspended = COROUTINE_SUSPENDED
                var nextEpisode: NextEpisodeInfo?
                if (suspendCount != 0) {
                    if (suspendCount != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    nextEpisode = result.getOrThrow() as NextEpisodeInfo?
                } else {
                    result.getOrThrow()
                    // Work runs only when playbackState equals 4, the channel is an episode and
                    // handledState is still false; otherwise the lambda finishes without
                    // suspending.
                    if ((outer as PlayerState).playbackState != 4 ||
                        !ChannelActions.isEpisode(first as Channel) ||
                        handledState.value as Boolean
                    ) {
                        return Unit
                    }
                    // An already loaded next episode is reused. Only when the state is null does
                    // loadNextEpisode run, with suspendCount set first so a resume reads its value
                    // from result.
                    nextEpisode = nextEpisodeState.value as NextEpisodeInfo?
                    if (nextEpisode == null) {
                        val viewModel = second as NextEpisodeViewModel
                        suspendCount = 1
                        val loaded = viewModel.loadNextEpisode(this)
                        if (loaded === suspended) {
                            return suspended
                        }
                        nextEpisode = loaded as NextEpisodeInfo?
                    }
                }
                // A null next episode changes nothing, so handledState stays false and a later run
                // can try again. A found episode is published, fifth is set true, sixth false, and
                // the episode is marked handled.
                if (nextEpisode != null) {
                    nextEpisodeState.value = nextEpisode
                    (fifth as MutableState<Any?>).value = true
                    (sixth as MutableState<Any?>).value = false
                    handledState.value = true
                }
                Unit
            }
            // Loads the episode cover and pre-fetches the next episode.
            else -> {
                // Two suspension points: 1 while loading the cover and 2 while pre-fetching the
                // next episode; a resume at 2 goes straight to publishing the result.
                val nextEpisodeState = sixth as MutableState<Any?>
                val viewModel = second as NextEpisodeViewModel
                val coverState = fifth as MutableState<Any?>
                val channel = first as Channel
                val suspended = COROUTINE_SUSPENDED
                val nextEpisode: Any?
                if (suspendCount == 2) {
                    nextEpisode = result.getOrThrow()
                } else {
                    val cover: Any?
                    val target: MutableState<Any?>
                    if (suspendCount != 0) {
                        if (suspendCount != 1) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        target = outer as MutableState<Any?>
                        cover = result.getOrThrow()
                    } else {
                        result.getOrThrow()
                        // Non-episode channels end at once; otherwise third is set true and fourth
                        // records the start time in milliseconds.
                        if (!ChannelActions.isEpisode(channel)) {
                            return Unit
                        }
                        (third as MutableState<Any?>).value = true
                        (fourth as MutableLongState).longValue = System.currentTimeMillis()
                        val url = channel.url
                        // coverState is kept in outer so a resume at point 1 knows which state
                        // receives the cover.
                        outer = coverState
                        suspendCount = 1
                        // The file name is the last path segment without its extension; for
                        // example, "a/b/ep12.mkv" gives "ep12". With no '/' the whole url is used,
                        // and with no '.' nothing is cut.
                        val fileName = url.substringAfterLast('/', url).substringBeforeLast('.')
                        // Without a current playlist the cover is null and no IO call is made, so
                        // the code continues without suspending.
                        val playlist = viewModel.playlistRepository.currentPlaylist.value as Playlist?
                        cover = if (playlist == null) {
                            null
                        } else {
                            runOnIo(PlayerScreenLambda(viewModel, playlist, fileName, null, 5))
                        }
                        if (cover === suspended) {
                            return suspended
                        }
                        target = coverState
                    }
                    // The cover is written as a String or null; any other type fails this cast.
                    target.value = cover as String?
                    Log.d(
                        "NextEpDebug",
                        "Episode cover updated: " + (coverState.value as String?) + " for url=" + channel.url
                    )
                    // nextEpisodeState is set to null before the pre-fetch, so it reads null until
                    // the new value arrives.
                    nextEpisodeState.value = null
                    val task = PlayerScreenTask(1, viewModel, null)
                    // outer is cleared and suspendCount moves to 2 before the call, so a resume
                    // takes the first branch and coverState is no longer held.
                    outer = null
                    suspendCount = 2
                    nextEpisode = runOnIo(task)
                    if (nextEpisode === suspended) {
                        return suspended
                    }
                }
                // A null result is published as well, which leaves nextEpisodeState null.
                val info = nextEpisode as NextEpisodeInfo?
                Log.d("NextEpDebug", "Pre-fetched nextEpisodeInfo: $info")
                nextEpisodeState.value = info
                Unit
            }
        }
    }

    // Runs the given suspend lambda on the IO dispatcher; returns its result or COROUTINE_SUSPENDED.
    private fun runOnIo(block: Any): Any? {
        // The block starts with this lambda as its completion and without interception, so when
        // the IO work finishes this instance resumes with its value; callers must set suspendCount
        // before calling.
        val task = block as suspend CoroutineScope.() -> Any?
        return (suspend { withContext(Dispatchers.IO, task) }).startCoroutineUninterceptedOrReturn(this)
    }

    /**
     * Constructor for the default branch, label 4: third is the flag set true at start, fourth the
     * start timestamp, fifth the cover state and sixth the next-episode state.
     */
    constructor(
        channel: Channel,
        viewModel: NextEpisodeViewModel,
        loadingState: MutableState<*>,
        loadedAt: MutableLongState,
        coverState: MutableState<*>,
        nextEpisodeState: MutableState<*>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        label = 4
        first = channel
        second = viewModel
        third = loadingState
        fourth = loadedAt
        fifth = coverState
        sixth = nextEpisodeState
    }

    /**
     * Constructor for label 0: first, second and third hold Ref holders whose elements are read
     * only when decoding starts.
     */
    constructor(
        interceptor: EngineInterceptor,
        fetchResultRef: Ref.ObjectRef<Any?>,
        componentsRef: Ref.ObjectRef<Any?>,
        request: ImageRequest,
        mappedData: Any?,
        optionsRef: Ref.ObjectRef<Any?>,
        eventListener: EventListener,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        label = 0
        outer = interceptor
        first = fetchResultRef
        second = componentsRef
        fourth = request
        fifth = mappedData
        third = optionsRef
        sixth = eventListener
    }

    /**
     * Constructor for label 2; the raw credentials go into the val slots third to fifth, leaving
     * first, second and outer free for the sanitized values.
     */
    constructor(
        server: String,
        username: String,
        password: String,
        viewModel: OnboardingViewModel,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        label = 2
        third = server
        fourth = username
        fifth = password
        sixth = viewModel
    }

    /**
     * Constructor for label 3: outer holds the player state and third the handled flag that is
     * checked before any work.
     */
    constructor(
        playerState: PlayerState,
        channel: Channel,
        viewModel: NextEpisodeViewModel,
        handledState: MutableState<*>,
        nextEpisodeState: MutableState<*>,
        shownState: MutableState<*>,
        hiddenState: MutableState<*>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        label = 3
        outer = playerState
        first = channel
        second = viewModel
        third = handledState
        fourth = nextEpisodeState
        fifth = shownState
        sixth = hiddenState
    }
}
