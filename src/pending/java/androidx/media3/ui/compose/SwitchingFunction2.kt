/*
 * Bundles many unrelated two-argument lambdas into one Function2, where the caseIndex fixed at
 * construction picks which body invoke runs. Each case casts left and right to the types it
 * expects. It then forwards them to a helper, returns a list key or an equality result, emits
 * composable content, or builds a navigation save-state Bundle. A caller whose arguments don't
 * match the chosen case's types gets a ClassCastException. The only state is caseIndex, so one
 * instance can be invoked any number of times.
 */
package androidx.media3.ui.compose

import android.os.Bundle
import android.view.SurfaceView
import android.view.TextureView
import androidx.media3.common.Player
import browse.BrowseContent
import browse.BrowseItem
import browse.BrowseRow
import bundles.BundleFactory
import bundles.BundleLists
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import common.CommonContent
import common.Helpers
import app.channels2.ForyouCategoriesInput
import graphics.ColorValue
import io.ktor.http.HttpMethod
import io.ktor.http.cio.ConnectionOptions
import io.ktor.http.cio.HttpParserKt
import io.ktor.http.cio.internals.AsciiCharTree
import io.ktor.http.cio.internals.CharsKt
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.server.netty.CIOKt
import kotlin.coroutines.Continuation
import lookup.SerializerLookup
import material.TextContent
import navigation.BackStackEntry
import navigation.HostNavigationController
import navigation.NavigationController
import navigation.RouteNavigator
import navigation.SavedEntryState
import profiles.ProfileChecks
import resources.StringResources
import runtime.ChangeFlags
import runtime.ComposeContext
import runtime.ComposeContextImpl
import saveable.SaveScope
import serializers.SerializerRegistry
import theme.ThemeLocals
import app.channel.ChannelCard
import timeline.TimelineItem
import app.channel.YearHeader
import typography.TextWeight
import types.TypeSource
import ui.EmptyModifier

/**
 * caseIndex is read on every invoke and never changes; 0 to 28 select their own branch, and any
 * other value, negative ones included, runs the final else branch.
 */
class SwitchingFunction2(@JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is ignored; the second selects the case.
    constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

    /**
     * Returns Unit for the composable cases 4, 5, 9 and 12, a Boolean for the comparisons 14, 15
     * and 27, a key for 6, 7, 8, 10, 11 and 13, and otherwise whatever the delegated helper
     * returns.
     */
    override fun invoke(left: Any?, right: Any?): Any? {
        when (caseIndex) {
            // Cases 0 and 1 both take a Player and a SurfaceView, and 2 and 3 a Player and a
            // TextureView; each pair differs only in the helper it forwards to.
            0 -> { val player = left as Player; val surfaceView = right as SurfaceView; return e(player, surfaceView) }
            1 -> { val player = left as Player; val surfaceView = right as SurfaceView; return b(player, surfaceView) }
            2 -> { val player = left as Player; val textureView = right as TextureView; return g(player, textureView) }
            3 -> { val player = left as Player; val textureView = right as TextureView; return f(player, textureView) }
            // The Int in right is cast only for its type check; render receives fresh change flags
            // built from 1 instead.
            4 -> { val composer = left as ComposeContext; right as Int; val param1 = ChangeFlags.update(1)
                        CommonContent.render(EmptyModifier, composer, param1)

                return Unit }
            5 -> {
                val composer = left as ComposeContext
                val level = right as Int
                // changed is true unless the low two bits equal 2: level 2 gives false, level 3
                // gives true.
                val changed = (level and 3) != 2
                val impl = composer as ComposeContextImpl
                // When shouldRun returns true the badge label is emitted, otherwise skipGroup
                // moves the composer past this group without emitting anything.
                if (impl.shouldRun(level and 1, changed)) {
                    val label = StringResources.get(impl, R.string.badge_new)
                    val fontSize = Helpers.textSize(12)
                    // The text colour is the contentColor local read through the composer, so the
                    // badge takes the colour provided by the enclosing content.
                    val color = (impl.readLocal(ThemeLocals.contentColor) as ColorValue).value
                    TextContent.text(label, androidx.compose.foundation.layout.a_2.n(EmptyModifier, 5, 1), color, fontSize, TextWeight.strong, null, 0L, null, 0L,
                            0, false, 0, 0, null, impl, 1597488, 0, 262056)
                } else {
                    impl.skipGroup()
                }
                return Unit
            }
            // Cases 6, 8 and 11 are identical: the Int in left is ignored and the Channel id is
            // the result.
            6 -> { val integer = (left as Int); val channel = right as Channel; return channel.id }
            7 -> { val category = (left as Int); val genre = right as BrowseRow; return genre.key }
            8 -> { val integer = (left as Int); val channel = right as Channel; return channel.id }
            9 -> { val composer = left as ComposeContext; right as Int; BrowseContent.leadingItem(composer, ChangeFlags.update(1)); return Unit }
            10 -> { val menuInfo = (left as Int); val win = right as BrowseItem; return win.key }
            11 -> { val integer = (left as Int); val channel = right as Channel; return channel.id }
            12 -> { val composer = left as ComposeContext; right as Int; BrowseContent.trailingItem(composer, ChangeFlags.update(1)); return Unit }
            // Year headers get a key made from the prefix year_header_ plus the year, channel
            // cards reuse their channel id, and any other TimelineItem returns null after the
            // helper call.
            13 -> { val item = (left as Int); val level = right as TimelineItem; return when (level) { is YearHeader -> "year_header_${level.year}"
                        is ChannelCard -> level.channel.id
                        else -> { kotlin.reflect.jvm.internal.a_2.b(); null }
            } }
            14 -> {
                val menuHelper = left as ForyouCategoriesInput
                val menuInfo = right as ForyouCategoriesInput
                val clip = menuHelper.profile
                val key = menuInfo.profile
                // Equal only when trigger, playlist URL set, profile id, restriction status, max
                // content rating, hide-unrated flag, selected categories and sort preference all
                // match, checked in that order with && stopping at the first mismatch. Playlists
                // are compared as URL sets, so two playlists sharing a URL count once. When both
                // profiles are null, every profile check compares null with null and passes.
                return menuHelper.trigger == menuInfo.trigger &&
                        menuHelper.playlists.keys.map { it.url }.toSet() == menuInfo.playlists.keys.map { it.url }.toSet() &&
                        clip?.id == key?.id &&
                        clip?.let { ProfileChecks.isRestricted(it) } == key?.let { ProfileChecks.isRestricted(it) } &&
                        clip?.maxContentRating == key?.maxContentRating &&
                        clip?.hideUnrated == key?.hideUnrated &&
                        menuHelper.selectedCategories == menuInfo.selectedCategories &&
                        menuHelper.sortPreference == menuInfo.sortPreference
            }
            // Compares only nullness: two different non-null players count as equal, while null
            // against non-null does not.
            15 -> { val json_slash = left as Player?; val contents = right as Player?; return ((json_slash == null) == (contents == null)) }
            // Cases 16 to 25 only cast and forward both arguments, in their original order, to a
            // helper and return its result unchanged.
            16 -> { val ch = left as Pair<*, *>; val bundle = right as Int; return ConnectionOptions.a(ch, bundle) }
            17 -> { val offset = left as Char; val paint = right as Int; return ConnectionOptions.Companion.b(offset, paint) }
            18 -> { val offset = left as Char; val paint = right as Int; return ConnectionOptions.Companion.a(offset, paint) }
            19 -> { val min = left as Char; val target = right as Int; return HttpParserKt.a(min, target) }
            20 -> { val min = left as Char; val target = right as Int; return HttpParserKt.b(min, target) }
            21 -> { val unit = left as CharSequence; val offset = right as Int; return AsciiCharTree.Companion.b(unit, offset) }
            22 -> { val set = left as HttpMethod; val ignoredCharacter = right as Int; return CharsKt.a(set, ignoredCharacter) }
            23 -> { val input_format_pack = left as String; val input_format = right as String; return PreCompressedResponse.b(input_format_pack, input_format) }
            24 -> { val serial = left as Throwable; val enabled = right as Continuation<*>; return CIOKt.a(serial, enabled) }
            25 -> { val bundle = left as Throwable; val paint = right as Continuation<*>; return CIOKt.b(bundle, paint) }
            26 -> {
                // Saves the navigation controller state into a Bundle.
                val rememberBundle = left as SaveScope
                // The same object supplies both state, read through the NavigationController type,
                // and deepLinkHandled at the end.
                val cookie: NavigationController = right as HostNavigationController
                val state = cookie.state
                val requestQualifierList = state.savedBackStacks
                val parsedRequests = state.backQueue
                val pathParts = state.backStackIds
                val requestPath = ArrayList<String>()
                val requestDna = BundleFactory.create()
                // Only navigators whose onSaveState is non-null are recorded, each adding its name
                // to the names list and its bundle under that name, so the two stay in step.
                for (entry in state.navigatorProvider.navigators.toMap().entries) {
                    val name = entry.key as String
                    val navigatorState = (entry.value as RouteNavigator).onSaveState()
                    if (navigatorState != null) {
                        requestPath.add(name)
                        requestDna.putBundle(name, navigatorState)
                    }
                }
                var resultBundle: Bundle? = null
                // The result Bundle is created by the first section that has data, so with no
                // navigator state, back queue, back stack ids, saved back stacks or handled deep
                // link, null is returned.
                if (!requestPath.isEmpty()) {
                    resultBundle = BundleFactory.create()
                    // The names list goes into requestDna, the nested navigator-state bundle, and
                    // not into resultBundle itself.
                    BundleLists.putStrings("android-support-nav:controller:navigatorState:names", requestDna, requestPath)
                    resultBundle.putBundle("android-support-nav:controller:navigatorState", requestDna)
                }
                if (!parsedRequests.isEmpty()) {
                    if (resultBundle == null) {
                        resultBundle = BundleFactory.create()
                    }
                    val entryBundles = ArrayList<Bundle>()
                    // Each back queue entry becomes a bundle with its id, destination id,
                    // arguments and saved state, kept in back queue order.
                    for (entry in parsedRequests as Iterable<BackStackEntry>) {
                        val destinationId = entry.destination.info.id
                        val entryId = entry.entryId
                        val entryState = entry.entryState
                        var args = entryState.arguments()
                        val savedState = BundleFactory.create()
                        // The controller saves into a fresh Bundle, which is stored even when
                        // nothing was written to it.
                        entryState.savedStateController.save(savedState)
                        val entryBundle = BundleFactory.create()
                        entryBundle.putString("nav-entry-state:id", entryId)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        // Missing arguments are stored as an empty Bundle, so every entry bundle
                        // carries the args key.
                        if (args == null) {
                            args = BundleFactory.create()
                        }
                        entryBundle.putBundle("nav-entry-state:args", args)
                        entryBundle.putBundle("nav-entry-state:saved-state", savedState)
                        entryBundles.add(entryBundle)
                    }
                    resultBundle.putParcelableArrayList("android-support-nav:controller:backStack", entryBundles)
                }
                if (!pathParts.isEmpty()) {
                    if (resultBundle == null) {
                        resultBundle = BundleFactory.create()
                    }
                    // Destination ids and string ids are written as two parallel arrays in map
                    // iteration order, with a null id stored as an empty string; entries {3 to
                    // "a", 7 to null} give [3, 7] and ["a", ""].
                    val destinationIds = IntArray(pathParts.size)
                    val ids = ArrayList<String>()
                    var index = 0
                    for (entry in pathParts.entries) {
                        val destinationId = (entry.key as Number).toInt()
                        val id = entry.value as String?
                        destinationIds[index++] = destinationId
                        ids.add(id ?: "")
                    }
                    resultBundle.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                    BundleLists.putStrings("android-support-nav:controller:backStackIds", resultBundle, ids)
                }
                if (!requestQualifierList.isEmpty()) {
                    if (resultBundle == null) {
                        resultBundle = BundleFactory.create()
                    }
                    // Each saved back stack is stored under the backStackStates key plus a colon
                    // and its map key, for example a key home gives backStackStates:home. The list
                    // of keys is written afterwards so that a reader can find every suffixed
                    // entry.
                    val keys = ArrayList<String>()
                    for (entry in requestQualifierList.entries) {
                        val key = entry.key as String
                        val states = entry.value as ArrayDeque<*>
                        keys.add(key)
                        val stateBundles = ArrayList<Bundle>()
                        for (savedEntry in states as Iterable<SavedEntryState>) {
                            val record = savedEntry.record
                            val entryBundle = BundleFactory.create()
                            val id = record.f as String
                            entryBundle.putString("nav-entry-state:id", id)
                            entryBundle.putInt("nav-entry-state:destination-id", record.c)
                            // A null arguments bundle becomes an empty Bundle, matching the back
                            // queue encoding above.
                            val args = record.i as Bundle? ?: BundleFactory.create()
                            entryBundle.putBundle("nav-entry-state:args", args)
                            val savedState = record.n as Bundle
                            entryBundle.putBundle("nav-entry-state:saved-state", savedState)
                            stateBundles.add(entryBundle)
                        }
                        resultBundle.putParcelableArrayList("android-support-nav:controller:backStackStates:$key",
                                stateBundles)
                    }
                    BundleLists.putStrings("android-support-nav:controller:backStackStates", resultBundle, keys)
                }
                // The flag is written only when it is true, so it never appears in the bundle as
                // false.
                if (cookie.deepLinkHandled) {
                    if (resultBundle == null) {
                        resultBundle = BundleFactory.create()
                    }
                    resultBundle.putBoolean("android-support-nav:controller:deepLinkHandled", cookie.deepLinkHandled)
                }

                return resultBundle
            }
            27 -> {
                val input1 = left as Triple<*, *, *>
                val input2 = right as Triple<*, *, *>
                // Checks the third elements as Ints first, then the URL sets of the map keys, then
                // the sums of the map values, then the profile ids. Maps {A:2, B:3} and {A:4, B:1}
                // with matching URLs both sum to 5 and pass the sum check.
                return (input1.third as Number).toInt() == (input2.third as Number).toInt() &&
                        (input1.first as Map<*, *>).keys.map { (it as Playlist).url }.toSet() ==
                        (input2.first as Map<*, *>).keys.map { (it as Playlist).url }.toSet() &&
                        ((input1.first as Map<*, *>).values as Iterable<Int>).sum() ==
                        ((input2.first as Map<*, *>).values as Iterable<Int>).sum() &&
                        (input1.second as Profile?)?.id == (input2.second as Profile?)?.id
            }
            28 -> {
                val input1 = left as SerializerRegistry
                val input2 = right as List<*>
                // Case 28 and the else branch resolve the type argument serializers the same way
                // and differ only in the number given to c_2, 1 versus 2, and in else wrapping its
                // result.
                val argumentSerializers = SerializerLookup.resolveArguments(TypeSource.standard, input2, true)
                return SerializerLookup.findSerializer(input1, argumentSerializers, io.ktor.http.c_2(input2, 1))
            }
            else -> {
                val input1 = left as SerializerRegistry
                val input2 = right as List<*>
                val argumentSerializers = SerializerLookup.resolveArguments(TypeSource.standard, input2, true)
                val serializer = SerializerLookup.findSerializer(input1, argumentSerializers, io.ktor.http.c_2(input2, 2))
                // A found serializer is wrapped by Helpers.nullable; a null lookup result is
                // returned as null.
                return if (serializer != null) Helpers.nullable(serializer) else null
            }
        }
    }
}
