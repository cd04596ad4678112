/*
 * One function object stands in for many different one-argument lambdas: kind selects the
 * behaviour, and first and second hold the two captured values. Kinds 0 to 16 write an entity,
 * list or array through a DAO's adapter, using the connection passed to invoke. Kinds 17 to 28
 * build dispose callbacks, drive layer alpha and scale from animated values, launch a navigation
 * task, set navigation options, rebind a lifecycle observer or forward to other functions. Any
 * other kind checks a PIN. Each branch casts its inputs, so a value of the wrong type for the kind
 * throws ClassCastException.
 */
package app.sync2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.p_2
import animation.AnimatedValue
import app.data.query.ChannelDaoImpl
import app.data.query.ContinueWatchingDaoImpl
import app.data.query.FavoriteDaoImpl
import app.data.query.FollowedSeriesDaoImpl
import app.data.query.MovieListDaoImpl
import app.data.query.PinnedChannelDaoImpl
import app.data.query.PlaylistDaoImpl
import app.data.query.ProfileChannelDataDaoImpl
import app.data.query.ProfileHomeSectionPreferenceDaoImpl
import app.data.query.ProgrammeDaoImpl
import app.data.query.RecentLiveChannelDaoImpl
import app.data.query.TmdbCacheDaoImpl
import app.data.query.WatchHistoryDaoImpl
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.Favorite
import com.evvatra.brariren.data.database.model.FollowedSeries
import com.evvatra.brariren.data.database.model.MovieList
import com.evvatra.brariren.data.database.model.PinnedChannel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.ProfileChannelData
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.database.model.RecentLiveChannel
import com.evvatra.brariren.data.database.model.TmdbCache
import com.evvatra.brariren.data.database.model.WatchHistory
import com.evvatra.brariren.data.sync.store.SyncIdRow
import database.DbConnection
import effects.DisposeCallback
import graphics.LayerScope
import graphics.MutableLayerScope
import io.ktor.http.HeaderValueParam
import io.ktor.http.auth.HeaderValueEncoding
import io.ktor.http.auth.HttpAuthHeader
import io.ktor.network.sockets.a
import io.ktor.server.application.ApplicationCallPipeline
import io.ktor.server.application.b
import io.ktor.server.http.content.StaticContentConfig
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import navigation.Destination
import navigation.DestinationGraph
import navigation.HostNavigationController
import navigation.NavigateOptionsBuilder
import navigation.NavigationController
import navigationhierarchy.DestinationHierarchy
import navigationhost.NoOpDisposeResult
import security.PinState
import selectors.SelectorFunction
import sequences.Chains
import state.MutableValue
import tasks.TaskLaunchers
import tasks.TaskScope

/** Function chosen by [kind] that works on the two captured values [first] and [second]. */
@Suppress("UNCHECKED_CAST")
class BoundLambda(
    val first: Any?,
    val second: Any?,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * The result is Unit for plain inserts and the adapter's return value for insertAndReturnId
     * kinds. Other kinds return whatever their callee gives back.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 0 and 1 write to the sync mirror: a single id row here, then a list of mirror
            // rows.
            0 -> {
                val dao = first as SyncMirrorDaoImpl
                val row = second as SyncIdRow
                dao.idRowAdapter.insert(p1 as DbConnection, row)
                Unit
            }
            1 -> {
                val dao = first as SyncMirrorDaoImpl
                val rows = second as List<*>
                dao.mirrorRowAdapter.insertList(p1 as DbConnection, rows)
                Unit
            }
            2 -> {
                val dao = first as ChannelDaoImpl
                val items = second as List<*>
                dao.insertAdapter.insertList(p1 as DbConnection, items)
                Unit
            }
            // This branch yields the adapter's result rather than Unit. So do kinds 5, 8, 13 and
            // 14.
            3 -> {
                val dao = first as ContinueWatchingDaoImpl
                val summary = second as ContinueWatchingSummary
                dao.insertAdapter.insertAndReturnId(p1 as DbConnection, summary)
            }
            4 -> {
                val dao = first as FavoriteDaoImpl
                val favorite = second as Favorite
                dao.insertAdapter.insert(p1 as DbConnection, favorite)
                Unit
            }
            5 -> {
                val dao = first as FollowedSeriesDaoImpl
                val series = second as FollowedSeries
                dao.insertAdapter.insertAndReturnId(p1 as DbConnection, series)
            }
            6 -> {
                val dao = first as MovieListDaoImpl
                val movieList = second as MovieList
                dao.insertAdapter.insert(p1 as DbConnection, movieList)
                Unit
            }
            7 -> {
                val dao = first as PinnedChannelDaoImpl
                val channel = second as PinnedChannel
                dao.insertAdapter.insert(p1 as DbConnection, channel)
                Unit
            }
            8 -> {
                val dao = first as PlaylistDaoImpl
                val playlist = second as Playlist
                dao.insertAdapter.insertAndReturnId(p1 as DbConnection, playlist)
            }
            9 -> {
                val dao = first as ProfileChannelDataDaoImpl
                val data = second as ProfileChannelData
                dao.insertAdapter.insert(p1 as DbConnection, data)
                Unit
            }
            10 -> {
                val dao = first as ProfileHomeSectionPreferenceDaoImpl
                val items = second as List<*>
                dao.insertAdapter.insertList(p1 as DbConnection, items)
                Unit
            }
            11 -> {
                val dao = first as ProgrammeDaoImpl
                val programme = second as Programme
                dao.insertAdapter.insert(p1 as DbConnection, programme)
                Unit
            }
            // This is the array form of kind 11 on the same DAO. Kind 15 pairs with kind 14 in the
            // same way.
            12 -> {
                val dao = first as ProgrammeDaoImpl
                val programmes = second as Array<Programme>
                dao.insertAdapter.insertArray(p1 as DbConnection, programmes)
                Unit
            }
            13 -> {
                val dao = first as RecentLiveChannelDaoImpl
                val channel = second as RecentLiveChannel
                dao.insertAdapter.insertAndReturnId(p1 as DbConnection, channel)
            }
            14 -> {
                val dao = first as TmdbCacheDaoImpl
                val cache = second as TmdbCache
                dao.insertAdapter.insertAndReturnId(p1 as DbConnection, cache)
            }
            15 -> {
                val dao = first as TmdbCacheDaoImpl
                val caches = second as Array<TmdbCache>
                dao.insertAdapter.insertArray(p1 as DbConnection, caches)
                Unit
            }
            16 -> {
                val dao = first as WatchHistoryDaoImpl
                val history = second as WatchHistory
                dao.insertAdapter.insert(p1 as DbConnection, history)
                Unit
            }
            // Kinds 17, 18, 26 and 28 only construct a DisposeCallback from both captured values
            // and a different final argument. Nothing runs at this point.
            17 -> DisposeCallback(first, second, 1)
            18 -> DisposeCallback(first, second, 2)
            19 -> {
                val fade = first as AnimatedValue
                val scale = second as AnimatedValue
                val layer = p1 as LayerScope
                // Alpha is the fade value scaled by 0.6: a fade of 1.0 gives 0.6 and a fade of 0.5
                // gives 0.3. A non-numeric current value fails the Number cast.
                val alpha = (fade.currentValue() as Number).toFloat() * 0.6f
                val target = layer as MutableLayerScope
                target.setAlpha(alpha)
                // The scale value is multiplied by 1.5 on both axes, so 1.0 becomes 1.5.
                // currentValue is read separately for each axis.
                target.setScaleX((scale.currentValue() as Number).toFloat() * 1.5f)
                target.setScaleY((scale.currentValue() as Number).toFloat() * 1.5f)
                Unit
            }
            20 -> {
                val scope = first as TaskScope
                val controller = second as HostNavigationController
                val route = p1 as String
                // The launch result is discarded, and the branch returns Unit as soon as launch
                // returns.
                TaskLaunchers.launch(scope, null, null, p_2(controller, route, null, 4), 3)
                Unit
            }
            // Kinds 21 and 23 to 25 only forward the captured values and the argument to another
            // function and return its result.
            21 -> HttpAuthHeader.Parameterized.a(
                first as HttpAuthHeader.Parameterized,
                second as HeaderValueEncoding,
                p1 as HeaderValueParam
            )
            22 -> {
                val destination = first as Destination
                val core = (second as NavigationController).core
                val builder = p1 as NavigateOptionsBuilder
                // Enter and exit animations are zeroed for every destination, whether or not it is
                // a graph.
                val transition = builder.transition
                transition.enterAnim = 0
                transition.exitAnim = 0
                // Only a graph destination can cause a popUpTo. Any other destination just gets
                // the zeroed animations.
                if (destination is DestinationGraph) {
                    // Pop to the start only when the current destination's parent is outside this graph.
                    var inCurrentBranch = false
                    for (node in DestinationHierarchy.of(destination)) {
                        if (node == core.currentDestination()?.parent) {
                            inCurrentBranch = true
                            break
                        }
                    }
                    if (!inCurrentBranch) {
                        val graph = core.graph()
                        // The pop target is the id of the last destination in the chain generated
                        // from the controller's current graph. inclusive and saveState are set
                        // only on this path.
                        builder.popUpTo(
                            (Chains.last(Chains.generate(SelectorFunction(17), graph)) as Destination).details.id
                        )
                        builder.inclusive = false
                        builder.saveState = true
                    }
                }
                Unit
            }
            23 -> a(
                first as kotlin.jvm.internal.c0_2,
                second as ReadableByteChannel,
                p1 as ByteBuffer
            )
            24 -> b(
                first as String,
                second as (Any?) -> Any?,
                p1 as ApplicationCallPipeline
            )
            25 -> StaticContentConfig.d(
                first as (Any?) -> Any?,
                second as StaticContentConfig,
                p1
            )
            26 -> DisposeCallback(first, second, 10)
            27 -> {
                // Kind 27 moves the controller's lifecycle observer to the captured owner and
                // always returns a NoOpDisposeResult.
                val controller: NavigationController = first as HostNavigationController
                val owner = second as LifecycleOwner
                val core = controller.core
                val observer = core.lifecycleObserver
                // Passing the current owner again changes nothing. A new owner first has the
                // observer removed from the previous owner's lifecycle, if there is one, so that a
                // single lifecycle holds the observer.
                if (owner != core.lifecycleOwner) {
                    core.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    core.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                NoOpDisposeResult()
            }
            28 -> DisposeCallback(first, second, 11)
            else -> {
                // A null profile makes profile?.pin null, which never equals the entered String,
                // so nothing is unlocked.
                val profile = first as Profile?
                val unlocked = second as MutableValue
                val pin = p1 as String
                var matched = false
                // On a match, the global PinState flag and the captured unlocked value are both
                // set to true. A wrong PIN leaves both as they were rather than resetting them to
                // false. The branch returns whether the PIN matched.
                if (profile?.pin == pin) {
                    PinState.pinEntered = true
                    unlocked.value = true
                    matched = true
                }
                matched
            }
        }
}
