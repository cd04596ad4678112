/*
 * Packs many small callbacks into one Function1: the kind number picks a branch in invoke, and
 * arg1 to arg3 hold the values that branch captured, cast back to their types when it runs. Some
 * branches return effect objects such as EffectDisposer, NoOpDisposable or ReviewPromptEffect.
 * Others act on the argument passed in (a database connection, a list position, an output stream,
 * a track format, a focus state) and return Unit or a computed value. The branches share no state
 * beyond the captured fields, so a kind built with arguments of other types fails at the casts in
 * its branch.
 */
package app.home

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.R
import com.posthog.internal.PostHogPushSubscriptionRequest
import app.player.ui.PlayPauseClickController
import app.ui.channels.NoOpDisposable
import app.ui.channels.OnboardingSuspendLambda
import app.playback.ChannelRatingJob
import app.playback.NextEpisodeViewModel
import app.channels2.ChannelListViewModel
import home.HomeViewModel
import io.ktor.server.config.ApplicationConfig
import io.ktor.server.engine.ApplicationEnvironmentBuilder
import io.ktor.server.engine.CommandLineKt
import io.ktor.server.http.content.PreCompressedKt
import io.sentry.instrumentation.file.SentryFileOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.livetv.DelayedNameUpdate
import app.livetv.LiveTvViewModel
import observers.PlayerLifecycleObserver
import app.livetv.ui.PlayerViewModel
import app.playback3.ReviewPromptEffect
import player.setControlsVisible
import player.setMessage
import app.onboarding2.DetectedPlaylistInfo
import app.analytics.queue.p0
import app.analytics.queue.q0
import app.analytics.queue.v0_2
import app.analytics.queue.w0_2
import selection.SelectionHandler
import settings.SettingsSection

/**
 * The fields are public and set once. What each of arg1 to arg3 holds is fixed per kind by the
 * matching branch of invoke, so a caller must fill them in exactly the order that branch reads
 * them.
 */
public final class LambdaDispatcher(
    @JvmField public val kind: Int,
    @JvmField public val arg1: Any?,
    @JvmField public val arg2: Any?,
    @JvmField public val arg3: Any?,
) : Function1<Any?, Any?> {

    /**
     * Builds kind 12, with the api in arg1, the request in arg2 and the token in arg3; the fourth
     * parameter is not stored.
     */
    public constructor(
        api: re.c0_2,
        request: PostHogPushSubscriptionRequest,
        token: String?,
        ignored: String?,
    ) : this(12, api, request, token)

    // The first state is kept in arg3, the second one in arg2.
    public constructor(
        target: Any?,
        first: MutableState<*>,
        second: MutableState<*>,
        kind: Int,
    ) : this(kind, target, second, first)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke(p1: Any?): Any? {
        // Each branch casts its captured fields first. p1 is read only by the branches that take
        // an argument; kinds 0, 3, 7, 9, 10, 11, 14 and 17 never read it.
        return when (kind) {
            0 -> {
                val viewModel = arg1 as ChannelListViewModel
                val listState = arg2 as c0.d0_2
                val selection = arg3 as MutableState<*>
                // Hands the view model, list state and selection on to an EffectDisposer of kind
                // 0, and that object becomes the result of invoke.
                EffectDisposer(0, viewModel, listState, selection)
            }

            1 -> {
                val playlistUrl = arg1 as String
                val relationId = arg2 as String?
                val titleNorm = arg3 as String
                // p1 is the open connection. u0 prepares the SQL, and the finally block below
                // closes the statement even when binding or reading throws.
                val connection = p1 as b6.a_2
                // The query selects live, visible, non-separator streams from other, non-deleted
                // playlists that share the relation id or the normalized title, at most 20 rows.
                // Parameters 2 and 3 both carry the relation id, so the IS NOT NULL guard and the
                // equality test see the same value.
                val statement = connection.u0(
                    "\n            SELECT * FROM streams\n            WHERE content_type = 'LIVE' AND hidden = 0 AND is_separator = 0\n            AND playlist_url != ?\n            AND playlist_url IN (SELECT url FROM playlists WHERE is_deleted = 0)\n            AND ((? IS NOT NULL AND relation_id = ?) OR title_norm = ?)\n            LIMIT 20\n        "
                )
                val list: ArrayList<Channel>
                try {
                    statement.v(1, playlistUrl)
                    // With no relation id, j is called on both slots in place of a string bind,
                    // leaving title_norm as the match that matters.
                    if (relationId == null) {
                        statement.j(2)
                    } else {
                        statement.v(2, relationId)
                    }
                    if (relationId == null) {
                        statement.j(3)
                    } else {
                        statement.v(3, relationId)
                    }
                    statement.v(4, titleNorm)
                    // Column positions are looked up by name once before the loop, so the reads
                    // below do not depend on the column order of SELECT *.
                    val urlIndex = r0.e_2.l(statement, "url")
                    val groupIndex = r0.e_2.l(statement, "group")
                    val titleIndex = r0.e_2.l(statement, "title")
                    val coverIndex = r0.e_2.l(statement, "cover")
                    val playlistUrlIndex = r0.e_2.l(statement, "playlist_url")
                    val licenseTypeIndex = r0.e_2.l(statement, "license_type")
                    val licenseKeyIndex = r0.e_2.l(statement, "license_key")
                    val idIndex = r0.e_2.l(statement, "id")
                    val favouriteIndex = r0.e_2.l(statement, "favourite")
                    val hiddenIndex = r0.e_2.l(statement, "hidden")
                    val seenIndex = r0.e_2.l(statement, "seen")
                    val relationIdIndex = r0.e_2.l(statement, "relation_id")
                    val contentTypeIndex = r0.e_2.l(statement, "content_type")
                    val seriesKeyIndex = r0.e_2.l(statement, "series_key")
                    val titleNormIndex = r0.e_2.l(statement, "title_norm")
                    val ratingIndex = r0.e_2.l(statement, "xtream_rating")
                    val yearIndex = r0.e_2.l(statement, "xtream_year")
                    val backdropIndex = r0.e_2.l(statement, "xtream_backdrop")
                    val recentlyAddedIndex = r0.e_2.l(statement, "recently_added_at")
                    val categoryOrderIndex = r0.e_2.l(statement, "category_order")
                    val separatorIndex = r0.e_2.l(statement, "is_separator")
                    val cleanTitleIndex = r0.e_2.l(statement, "clean_title")
                    val playlistIdIndex = r0.e_2.l(statement, "playlist_id")
                    val tmdbIdIndex = r0.e_2.l(statement, "provider_tmdb_id")
                    val catchupDaysIndex = r0.e_2.l(statement, "catchup_days")
                    list = ArrayList()
                    // Each call to p0 advances to the next row. Nullable columns are checked with
                    // isNull before reading, while the other columns are read directly.
                    while (statement.p0()) {
                        val url = statement.f0(urlIndex)
                        val group = statement.f0(groupIndex)
                        val title = statement.f0(titleIndex)
                        val cover = if (statement.isNull(coverIndex)) null else statement.f0(coverIndex)
                        val rowPlaylistUrl = statement.f0(playlistUrlIndex)
                        val licenseType = if (statement.isNull(licenseTypeIndex)) null else statement.f0(licenseTypeIndex)
                        val licenseKey = if (statement.isNull(licenseKeyIndex)) null else statement.f0(licenseKeyIndex)
                        // Integer columns are read as longs and narrowed to Int. Favourite, hidden
                        // and is_separator become booleans by comparing with zero, so 1 gives true
                        // and 0 gives false.
                        val id = statement.getLong(idIndex).toInt()
                        val favourite = statement.getLong(favouriteIndex).toInt() != 0
                        val hidden = statement.getLong(hiddenIndex).toInt() != 0
                        val seen = statement.getLong(seenIndex)
                        val rowRelationId = if (statement.isNull(relationIdIndex)) null else statement.f0(relationIdIndex)
                        val contentType = statement.f0(contentTypeIndex)
                        val seriesKey = if (statement.isNull(seriesKeyIndex)) null else statement.f0(seriesKeyIndex)
                        val rowTitleNorm = if (statement.isNull(titleNormIndex)) null else statement.f0(titleNormIndex)
                        // The rating is stored as a double and narrowed to Float; a SQL NULL stays
                        // null instead of becoming 0.
                        val rating: Float? =
                            if (statement.isNull(ratingIndex)) null else statement.getDouble(ratingIndex).toFloat()
                        val year: Int? =
                            if (statement.isNull(yearIndex)) null else statement.getLong(yearIndex).toInt()
                        val backdrop = if (statement.isNull(backdropIndex)) null else statement.f0(backdropIndex)
                        val recentlyAddedAt: Long? =
                            if (statement.isNull(recentlyAddedIndex)) null else statement.getLong(recentlyAddedIndex)
                        val categoryOrder = statement.getLong(categoryOrderIndex).toInt()
                        val separator = statement.getLong(separatorIndex).toInt() != 0
                        val cleanTitle = if (statement.isNull(cleanTitleIndex)) null else statement.f0(cleanTitleIndex)
                        val playlistId = statement.getLong(playlistIdIndex)
                        val tmdbId: Int? =
                            if (statement.isNull(tmdbIdIndex)) null else statement.getLong(tmdbIdIndex).toInt()
                        val catchupDays = statement.getLong(catchupDaysIndex).toInt()
                        // The arguments are positional and follow the Channel constructor's order,
                        // so swapping two entries here would silently swap those fields.
                        list.add(
                            Channel(
                                url, group, title, cover, rowPlaylistUrl, licenseType, licenseKey, id, favourite,
                                hidden, seen, rowRelationId, contentType, seriesKey, rowTitleNorm, rating, year,
                                backdrop, recentlyAddedAt, categoryOrder, separator, cleanTitle, playlistId, tmdbId,
                                catchupDays,
                            )
                        )
                    }
                } finally {
                    statement.close()
                }
                // A query with no matching rows yields an empty list, not null.
                list
            }

            2 -> {
                val context = arg1 as Context
                val channels = arg2 as List<Channel>
                val posters = arg3 as Map<*, *>
                // p1 is the index of the focused channel in channels, and posters maps channel ids
                // to poster paths or full URLs.
                val position = p1 as Int
                val imageLoader = x6.a_2.a(context)
                // Warm the image cache for the posters around the focused channel.
                for (offset in -1 until 4) {
                    // Offsets -1 to 3 cover one channel before the focused one and three after it.
                    // For position 0 the indices are 1, 2 and 3, since -1 is out of range and 0 is
                    // the focused one itself. Near the end of the list the size check drops the
                    // indices that don't exist.
                    val index = position + offset
                    if (index >= 0 && index < channels.size && index != position) {
                        var posterUrl = posters[channels[index].id] as String?
                        if (posterUrl != null && !posterUrl.isBlank()) {
                            // A value without an http prefix is treated as a relative path and
                            // appended to a fixed base URL; blank or missing posters are skipped
                            // above.
                            if (!posterUrl.startsWith("http")) {
                                posterUrl = "https://image.tmdb.org/t/p/w780" + posterUrl
                            }
                            val builder = i7.h_2(context)
                            builder.c = posterUrl
                            builder.n = i7.b_2.ENABLED
                            builder.m = builder.n
                            val request = builder.a()
                            val loader = imageLoader as x6.i_2
                            pg.f0_2.f(loader.f, null, x6.g_2(loader, request, null, 0), 3)
                        }
                    }
                }
                // The loop only issues requests and uses none of their results.
                Unit
            }

            3 -> {
                val streamUrls = arg1 as Map<*, *>
                val player: Player = arg2 as ExoPlayer
                val selectedIndex = arg3 as MutableIntState
                // The map is keyed by the selected index. A negative index or a missing entry
                // stops the player instead of loading anything.
                val streamUrl = streamUrls[selectedIndex.intValue] as String?
                if (selectedIndex.intValue >= 0 && streamUrl != null) {
                    // Setting playWhenReady before prepare makes playback start as soon as the new
                    // item is ready. For example, index 2 with a URL in the map replaces whatever
                    // was playing.
                    player.setMediaItem(MediaItem.fromUri(streamUrl))
                    player.playWhenReady = true
                    player.prepare()
                } else {
                    player.stop()
                }
                NoOpDisposable()
            }

            4 -> {
                val scope = arg1 as CoroutineScope
                val handler = arg2 as SelectionHandler
                val navController = arg3 as i5.b0_2
                // p1 is the chosen value. The work runs in a new coroutine on the captured scope,
                // so invoke returns Unit at once. The lambda receives the value, the constant 3,
                // the handler and the nav controller.
                val value = p1 as Int
                scope.launch(block = OnboardingSuspendLambda(value, 3, handler, navController, null))
                Unit
            }

            // Forwards the three captured values and the environment builder passed as p1 to
            // CommandLineKt.b, and returns whatever that call returns.
            5 -> CommandLineKt.b(
                arg1 as ri.b_2,
                arg2 as Array<String>,
                arg3 as ApplicationConfig,
                p1 as ApplicationEnvironmentBuilder,
            )

            // Forwards the two strings, the captured function and the URL passed as p1 to
            // PreCompressedKt.c, and returns its result.
            6 -> PreCompressedKt.c(
                arg1 as String,
                arg2 as String,
                arg3 as Function1<Any?, Any?>,
                p1 as URL,
            )

            7 -> {
                val entries = arg1 as g1.q_2<Any?>
                val entry = arg2 as i5.i_2
                val navigator = arg3 as j5.o_2
                // The entry is added to the list before the effect object is built, so
                // EffectDisposer kind 3 receives a list that already holds it, along with the
                // navigator.
                entries.add(entry)
                EffectDisposer(3, navigator, entry, entries)
            }

            8 -> {
                val jobs = arg1 as MutableMap<String, Job?>
                val scope = arg2 as CoroutineScope
                val viewModel = arg3 as LiveTvViewModel
                // jobs works as a one-slot holder under the key "current", and the same map must
                // be passed on every call for the cancelling to reach the previous job.
                val query = p1 as String
                // Only the latest update keeps running.
                jobs["current"]?.cancel(null)
                // The new job is stored so the next query can cancel it. For example, typing "ab"
                // and then "abc" cancels the "ab" update if it hasn't finished.
                jobs["current"] = scope.launch(block = DelayedNameUpdate(query, viewModel, null))
                Unit
            }

            9 -> {
                val viewModel = arg1 as LiveTvViewModel
                val listState = arg2 as c0.d0_2
                val scrollState = arg3 as u.k1_2
                // Same shape as kind 0, but with the live TV view model, a list state and a scroll
                // state, handed to EffectDisposer kind 4.
                EffectDisposer(4, viewModel, listState, scrollState)
            }

            10 -> {
                val owner = arg1 as LifecycleOwner
                val player = arg2 as ExoPlayer
                val state = arg3 as MutableState<*>
                // The observer is built and registered on the owner's lifecycle right here. The
                // returned EffectDisposer of kind 5 gets the owner, the observer and the player
                // together.
                val observer = PlayerLifecycleObserver(player, state, 2)
                owner.lifecycle.addObserver(observer)
                EffectDisposer(5, owner, observer, player)
            }

            11 -> {
                val viewModel = arg1 as HomeViewModel
                val listState = arg2 as c0.d0_2
                val selection = arg3 as MutableState<*>
                // Same shape as kind 0, but with the home view model, handed to EffectDisposer
                // kind 6.
                EffectDisposer(6, viewModel, listState, selection)
            }

            12 -> {
                val api = arg1 as re.c0_2
                val request = arg2 as PostHogPushSubscriptionRequest
                val token = arg3 as String?
                val stream = p1 as OutputStream
                request.copy(
                    request.component1(),
                    request.component2(),
                    request.component3(),
                    request.component4(),
                    if (token != null) "<redacted>" else null,
                )
                // The request is serialized as UTF-8 text through a buffered writer. The flush is
                // required because the writer is never closed, and buffered characters would
                // otherwise never reach the stream.
                val serializer = api.a.b()
                val writer = stream.bufferedWriter(Charsets.UTF_8)
                serializer.a.h(request, re.a0_2().b, writer)
                writer.flush()
                Unit
            }

            13 -> {
                val manager = arg1 as w0_2
                val subscription = arg2 as p0
                val distinctId = arg3 as String
                // p1 is the identity token obtained for this send. The other three values were
                // captured earlier, so the checks below compare them with the manager's current
                // state before anything is sent.
                val identityToken = p1 as String
                try {
                    // The labelled run lets each skip condition return early and still pass
                    // through the finally block, which clears f and calls h whether the send ran,
                    // was skipped or threw.
                    run send@{
                        // When manager.a.a is set, nothing is sent and no message is logged.
                        if (manager.a.a) {
                            return@send
                        }
                        val current = manager.d()
                        // The send goes ahead only if the stored record still matches the captured
                        // subscription on both d() and b(). A null record, or a change in either
                        // value, counts as stale.
                        if (current == null || current.d() != subscription.d() || current.b() != subscription.b()) {
                            manager.a.x.e("Push subscription send skipped: record changed during identity token mint.")
                            return@send
                        }
                        // A different distinct id at this point also ends the attempt without
                        // sending.
                        if (manager.d_3.f.v() != distinctId) {
                            manager.a.x.e("Push subscription send skipped: distinctId changed during identity token mint.")
                            return@send
                        }
                        val appId = subscription.b()
                        // A null list from e means there is no restriction. A non-null list must
                        // contain the app id, so an empty list blocks every app id.
                        val configuredAppIds = manager.e.invoke() as List<*>?
                        if (configuredAppIds != null && !configuredAppIds.contains(appId)) {
                            manager.a.x.e(
                                "Push subscription send skipped: app_id " + subscription.b() +
                                    " is not configured for this project."
                            )
                            return@send
                        }
                        // If this call throws, the catch below passes the error to manager.e, and
                        // none of the success steps that follow run.
                        manager.b.i("POST", distinctId, subscription.d(), subscription.b(), identityToken)
                        manager.a.x.e("Push notification token registered successfully.")
                        // k and l are reset to zero only on this success path, after the
                        // registration message is logged.
                        manager.k = 0
                        manager.l = 0L
                        val persisted = p0.a(subscription, distinctId)
                        manager.g = persisted
                        // The in-memory record in g is replaced first. With no file from p,
                        // nothing is written to disk, but the call to b below still happens.
                        val file = manager.p.value as File?
                        if (file != null) {
                            try {
                                // The parent directories are created first so that opening the
                                // file does not fail on a missing folder.
                                file.parentFile?.mkdirs()
                                // use closes the stream even when serializing throws, and the
                                // writer is flushed before that close. Write errors are caught and
                                // logged next, so they never reach manager.e or stop the call to
                                // b.
                                SentryFileOutputStream.Factory.create(FileOutputStream(file), file).use { output ->
                                    val serializer = manager.a.b()
                                    val writer = output.bufferedWriter(Charsets.UTF_8)
                                    serializer.a.h(persisted, v0_2().b, writer)
                                    writer.flush()
                                }
                            } catch (e: Throwable) {
                                manager.a.x.e("Failed to persist push subscription: $e.")
                            }
                        }
                        // Runs only after a successful send, with the distinct id and the
                        // subscription's two values.
                        manager.b(q0(distinctId, subscription.d(), subscription.b()))
                    }
                } catch (e: Throwable) {
                    // Any throw from the checks, e.invoke, d() or the send ends up here instead of
                    // leaving invoke.
                    manager.e(e)
                } finally {
                    // Clearing f and calling h in finally happen for every outcome, including an
                    // early skip.
                    manager.f.set(false)
                    manager.h()
                }
                Unit
            }

            14 -> {
                val onDetected = arg1 as Function1<Any?, Any?>
                val detected = arg3 as State<*>
                val error = arg2 as State<*>
                // The secondary constructor stores the first state in arg3, so detected is the
                // first and error the second. The callback fires only when a detection exists and
                // no error text is set, so a detected playlist with an error string does nothing.
                if ((detected.value as DetectedPlaylistInfo?) != null && (error.value as String?) == null) {
                    val value = detected.value as DetectedPlaylistInfo?
                    onDetected.invoke(value!!)
                }
                Unit
            }

            15 -> {
                val labelSize = arg1 as ah.n_2
                val padding = arg2 as a0.t0_2
                val alignment = arg3 as i1.d_2
                val drawScope = p1 as r1.c_2
                // The label size is packed into a long as Compose packs sizes: the width's float
                // bits sit in the high 32 bits and the height's in the low 32.
                val packedSize = (labelSize.get() as o1.e_2).a
                val labelWidth = Float.fromBits((packedSize shr 32).toInt())
                // A zero width means there is no label, so the content is drawn without any
                // clipping.
                if (labelWidth > 0.0f) {
                    // Cut the label's gap out of the outline before drawing the content.
                    val nodeScope = drawScope as h2.e0_2
                    val innerPadding = nodeScope.b0(t0.w0_2.a)
                    val canvasScope = nodeScope.c
                    val layoutDirection = nodeScope.layoutDirection
                    val paddingValues = padding as a0.u0_2
                    val startPadding = nodeScope.b0(paddingValues.a(layoutDirection))
                    val endPadding = nodeScope.b0(paddingValues.b(nodeScope.layoutDirection))
                    // The alignment places the label within the canvas width minus start and end
                    // padding, and the start padding is then added back to get its x position.
                    val labelStart = alignment.a(
                        cg.a_2.K(labelWidth),
                        cg.a_2.K(Float.fromBits((canvasScope.a() shr 32).toInt()) - startPadding - endPadding),
                        nodeScope.layoutDirection,
                    ) + startPadding
                    val two = 2f
                    val halfWidth = labelWidth / two
                    val labelCenter = labelStart + halfWidth
                    // The gap is the label span widened by the inner padding on each side and
                    // clamped to the canvas. For example, a canvas 200 wide, label start 20, width
                    // 60 and padding 4 give center 50, left 16 and right 84.
                    val rawLeft = labelCenter - halfWidth - innerPadding
                    val left = if (rawLeft < 0.0f) 0.0f else rawLeft
                    val rawRight = labelCenter + halfWidth + innerPadding
                    val canvasWidth = Float.fromBits((canvasScope.a() shr 32).toInt())
                    val right = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // The gap is centered vertically on y 0 and reaches half the label height
                    // above and below it.
                    val top = -labelHeight / two
                    val bottom = labelHeight / two
                    val drawContext = canvasScope.f
                    // The previous size is taken before the clip and handed back through s.l0_2.p
                    // in finally, so the gap clip cannot leak into later drawing even if drawing
                    // the content throws.
                    val previousSize = drawContext.C()
                    drawContext.u().p()
                    try {
                        ((drawContext.f as p8.a0_2).f as android.support.v4.media.session.s_2).u()
                            .j(left, top, right, bottom, 0)
                        nodeScope.b()
                    } finally {
                        s.l0_2.p(drawContext, previousSize)
                    }
                } else {
                    (drawScope as h2.e0_2).b()
                }
                Unit
            }

            16 -> {
                var preferredLanguage = arg1 as String?
                val tracks = arg2 as ArrayList<Format>
                val fallbackLanguage = arg3 as String
                // p1 is the currently selected track, or null. The result is the track to switch
                // to, or null when no language applies.
                val currentTrack = p1 as Format?
                var result: Format? = null
                val currentLanguage = currentTrack?.language
                // "none" turns selection off entirely, while null means no explicit choice, so the
                // fallback language is tried.
                if (preferredLanguage != "none") {
                    if (preferredLanguage == null) {
                        // Fall back to the given language only when the current track doesn't already use it.
                        val normalizedFallback = r0.h_2.p(fallbackLanguage)
                        // For example, with fallback "en" and a current track already in "en" the
                        // result is null; with a current track in "fr" the target becomes "en".
                        preferredLanguage =
                            if (normalizedFallback != null && r0.h_2.p(currentLanguage) != normalizedFallback) {
                                fallbackLanguage
                            } else {
                                null
                            }
                    }
                } else {
                    preferredLanguage = null
                }
                if (preferredLanguage != null && !preferredLanguage.isBlank() && preferredLanguage != "none") {
                    val targetLanguage = r0.h_2.p(preferredLanguage)
                    val matching = tracks.filter { r0.h_2.p(it.language) == targetLanguage }
                    // Tracks whose label mentions FORCED or SIGNS, or that carry the forced
                    // selection flag, are dropped so that a full-dialogue track wins. If every
                    // match is forced, the matches are used as they are.
                    val fullTracks = matching.filter { track ->
                        val label = track.label?.uppercase(Locale.ROOT) ?: ""
                        !label.contains("FORCED") && !label.contains("SIGNS") && !label.contains("SIGNS ONLY") &&
                            (track.selectionFlags and C.SELECTION_FLAG_FORCED) == 0
                    }
                    // The highest bitrate wins, with an unknown -1 counted as 0. For example,
                    // bitrates 128000, -1 and 256000 pick 256000, and no matching tracks give
                    // null.
                    result = (if (fullTracks.isNotEmpty()) fullTracks else matching)
                        .maxByOrNull { if (it.bitrate == -1) 0 else it.bitrate }
                }
                result
            }

            17 -> {
                val playerViewModel = arg1 as PlayerViewModel
                val episodesViewModel = arg2 as NextEpisodeViewModel
                val context = arg3 as Context
                // The start time comes from elapsedRealtime, a monotonic clock unaffected by
                // wall-clock changes, read at the moment invoke runs.
                val startedAt = SystemClock.elapsedRealtime()
                ReviewPromptEffect(playerViewModel, episodesViewModel, context, startedAt)
            }

            18 -> {
                val controller = arg1 as PlayPauseClickController
                val dialogVisible = arg3 as MutableState<Boolean>
                val message = arg2 as MutableState<String?>
                val text = p1 as String?
                dialogVisible.value = false
                if (text != null) {
                    setMessage(message, text)
                }
                controller.onDialogClosed()
                Unit
            }

            19 -> {
                val player = arg1 as Player
                val controlsVisible = arg3 as MutableState<Boolean>
                val lastInteraction = arg2 as MutableLongState
                // p1 is a signed offset in milliseconds, the unit that Player positions use.
                val offset = p1 as Long
                val duration = player.duration
                // No seek happens when the duration is unknown or zero. The controls are still
                // shown and the interaction time is still updated either way.
                if (duration != C.TIME_UNSET && duration > 0L) {
                    // The target is clamped to the media's length. For example, position 5000 with
                    // offset -10000 seeks to 0, and position 55000 with offset 10000 in a 60000 ms
                    // item seeks to 60000.
                    player.seekTo((player.currentPosition + offset).coerceIn(0L, duration))
                }
                setControlsVisible(controlsVisible, true)
                // The interaction time is wall-clock milliseconds, unlike the elapsedRealtime
                // value used by kind 17.
                lastInteraction.longValue = System.currentTimeMillis()
                Unit
            }

            20 -> {
                val viewModel = arg1 as NextEpisodeViewModel
                val listVisible = arg3 as MutableState<Boolean>
                val focusedIndex = arg2 as MutableIntState
                val channel = p1 as Channel
                // The list is hidden and focus is reset to the first item before the view model is
                // asked to select the channel by its id.
                listVisible.value = false
                focusedIndex.intValue = 0
                viewModel.selectChannel(channel.id)
                Unit
            }

            21 -> {
                val viewModel = arg1 as NextEpisodeViewModel
                val context = arg2 as Context
                val message = arg3 as MutableState<String?>
                val rating = p1 as Int
                // The rating is saved in a coroutine on the view model's scope, so the message
                // below is shown without waiting for the save to finish.
                viewModel.viewModelScope.launch(block = ChannelRatingJob(viewModel, rating, null, 0))
                // Ratings 1 to 3 each map to their own string; any other value, such as 0, shows
                // the cleared text.
                val text = when (rating) {
                    1 -> context.getString(R.string.feat_stream_player_not_for_me)
                    2 -> context.getString(R.string.ui_player_rating_liked)
                    3 -> context.getString(R.string.ui_player_rating_loved)
                    else -> context.getString(R.string.ui_player_rating_cleared)
                }
                setMessage(message, text)
                Unit
            }

            else -> {
                // Every kind not matched above, including negative ones, ends up in this branch.
                val currentName = arg1 as String?
                val section = arg2 as SettingsSection
                val selectedSection = arg3 as MutableState<SettingsSection?>
                val focusState = p1 as n1.x
                // The section is selected only when b() on the focus state returns true and the
                // section's name differs from currentName, so refocusing the section already shown
                // writes nothing.
                if ((focusState as n1.y_2).b() && currentName != section.name) {
                    selectedSection.value = section
                }
                Unit
            }
        }
    }
}
