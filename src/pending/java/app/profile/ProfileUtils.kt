/*
 * Groups shared helpers in one abstract class: an instance half that reads and writes a view's
 * transition alpha and declares edge and offset hooks for subclasses, and a companion half of
 * static functions and process-wide caches. The companion functions walk Compose modifier chains
 * to find semantics nodes, build and cache vector icons, answer coroutine-context key queries for
 * an interceptor, tint and enable TextInputLayout icons, and do bit, byte, hex and range
 * arithmetic. MainApp is the root composable: it collects MainViewModel flows, holds a splash
 * until onboarding state is known, derives a start destination, and passes every state and
 * navigation lambda to mainNavGraph. State shared across calls lives only in companion fields,
 * chiefly the transition-alpha fallback flag and the four icon caches.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.events.AppEventBus
import app.main.MainViewModel
import app.main.SessionViewModel
import app.main.mainNavGraph
import app.main.playSplashAnimation
import app.main.splashWindowEffect
import app.model.ProfileType
import app.navigation.LocalAppNavigator
import app.navigation.Screen
import app.ui.DialogState
import app.ui.LoadingIndicator
import app.ui.LoadingState
import app.ui.OfferDialog
import app.ui.theme.LocalAccentColor
import app.ui.theme.SplashBackground
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.launch
import okio.FileSystem
import okio.Path
import okio.internal.HEX_DIGIT_CHARS
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Field
import java.util.Objects
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Profile and UI helper functions.
 */
abstract class ProfileUtils {

    /**
     * Open so a subclass can replace it. The base version prefers View.transitionAlpha, which
     * Android keeps apart from plain alpha, so the two reads can give different values for the
     * same view until the fallback flag is cleared.
     */
    open fun getTransitionAlpha(view: View): Float {
        // The flag lives in the companion, so one NoSuchMethodError switches every instance to
        // plain alpha for the rest of the process.
        if (tryHiddenTransitionAlpha) {
            try {
                return view.transitionAlpha
            } catch (e: NoSuchMethodError) {
                // When transitionAlpha cannot be reached at runtime, plain alpha is read instead,
                // both now and on every later call.
                tryHiddenTransitionAlpha = false
            }
        }
        // This is also the only path taken on every later call once the companion flag is false,
        // with no further try.
        return view.alpha
    }

    /**
     * Shares its flag with getTransitionAlpha, so a NoSuchMethodError in either method moves both
     * reads and writes over to plain alpha for every instance.
     */
    open fun setTransitionAlpha(view: View, alpha: Float) {
        if (tryHiddenTransitionAlpha) {
            try {
                view.transitionAlpha = alpha
                // Returning here leaves plain alpha untouched whenever the transition property
                // write succeeds.
                return
            } catch (e: NoSuchMethodError) {
                // From here on writes go to plain alpha. Values written to transitionAlpha before
                // this point stay on that property.
                tryHiddenTransitionAlpha = false
            }
        }
        view.alpha = alpha
    }

    /**
     * Subclasses implement these hooks. Nothing in this class limits their results beyond the
     * declared types, so their ranges and meanings are set by each implementation.
     */
    abstract fun edgeOffset(): Int

    abstract fun viewEdge(view: View): Int

    abstract fun parentEdge(parent: CoordinatorLayout): Int

    abstract fun startOffset(): Int

    abstract fun isOutward(velocity: Float): Boolean

    abstract fun isNearOrigin(view: View): Boolean

    abstract fun isSignificant(velocityX: Float, velocityY: Float): Boolean

    abstract fun shouldDismiss(view: View, velocity: Float): Boolean

    abstract fun updateSiblingParams(params: ViewGroup.MarginLayoutParams, edge: Int, width: Int)

    abstract fun innerMargin(params: ViewGroup.MarginLayoutParams): Int

    abstract fun slideOffset(position: Int): Float

    abstract fun futureState(future: com.google.common.util.concurrent.w_2): Int

    abstract fun endOffset(): Int

    abstract fun minOffset(): Int

    abstract fun maxOffset(): Int

    companion object {
        @JvmField
        var initialized = false

        @JvmField
        var configured = false

        @JvmField
        var loaded = false

        @JvmField
        var registered = false

        @JvmField
        var cachedText = ""

        /**
         * const val values are inlined where they are used, so changing one means recompiling
         * every caller that reads it.
         */
        const val DEFAULT_MODE = 0

        /** Cleared once the transition alpha methods turn out to be unavailable. */
        @JvmField
        var tryHiddenTransitionAlpha = true

        @JvmField
        var cachedField: Field? = null

        @JvmField
        var enabled = false

        const val DEFAULT_TYPE = 0

        @JvmField
        var cachedGraphic: p1.e_2? = null

        @JvmField
        var cachedSurface: p1.b_2? = null

        @JvmField
        var cachedScope: r1.b_2? = null

        /**
         * The four icon caches start as null and are filled by the first call of their builder
         * function. The code here never clears them.
         */
        @JvmField
        var cachedArrowForwardIcon: ImageVector? = null

        const val DEFAULT_STATE = 0

        @JvmField
        var cachedContentPasteIcon: ImageVector? = null

        @JvmField
        var cachedKeyboardArrowDownIcon: ImageVector? = null

        @JvmField
        var cachedSettingsIcon: ImageVector? = null

        @Volatile
        @JvmField
        var released = false

        /** Finds the outermost semantics node of [node] that merges its descendants. */
        @JvmStatic
        fun outerMergingSemantics(node: LayoutNode): SemanticsModifierNode? {
            // node.nodes is the layout node's modifier node chain. head is the outermost node, and
            // child links lead inward.
            val chain = node.nodes
            var found: Modifier.Node? = null
            // 8 is the semantics node kind bit
            if ((chain.head.aggregateChildKindSet and 8) != 0) {
                var entry: Modifier.Node? = chain.head
                // Walks the modifier chain from head to tail. Returns the first semantics node
                // that merges its descendants, or null when none does.
                search@ while (entry != null) {
                    // Only entries whose own kind set has the semantics bit are examined. The rest
                    // are passed over on the way inward.
                    if ((entry.kindSet and 8) != 0) {
                        var current: Modifier.Node? = entry
                        // The stack is created only when one delegating node has two or more
                        // semantics delegates, so a chain with a single path allocates nothing.
                        var stack: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            // A SemanticsModifierNode that does not merge is passed over, and its
                            // own delegates are not searched, because the else-if below runs only
                            // for nodes that are not semantics nodes.
                            if (current is SemanticsModifierNode) {
                                if (current.shouldMergeDescendantSemantics) {
                                    found = current
                                    break@search
                                }
                            } else if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                // A delegating node's delegates form a list: delegate is the first
                                // one, and child links each delegate to the next.
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(16)
                                            }
                                            // When a second matching delegate appears, the first
                                            // one (held in current) is pushed once and then
                                            // cleared. After that every further match goes onto
                                            // the stack.
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // The walk continues straight into the one delegate. With zero or
                                // several matches it falls through and pops the next pending node.
                                // Delegates are pushed in chain order and popped from the end, so
                                // later delegates are visited first.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Reached for a non-merging semantics node, for a node without
                            // semantics delegates, or after several delegates were pushed. An
                            // empty stack ends the search of this entry, and the outer loop moves
                            // inward.
                            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.lastIndex)
                        }
                    }
                    // The aggregate set covers this node and everything after it, so once it lacks
                    // the semantics bit no later node can match and the walk stops early.
                    if ((entry.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    entry = entry.child
                }
            }
            // found is only ever given a SemanticsModifierNode, so this cast cannot fail. The
            // result is null when nothing in the chain merges.
            return found as SemanticsModifierNode?
        }

        @JvmStatic
        fun settingsIcon(): ImageVector {
            // Built once and reused, so later calls return the same ImageVector instance.
            val cached = cachedSettingsIcon
            if (cached != null) {
                return cached
            }
            // The viewport matches the 24dp default size, so one viewport unit draws as one dp at
            // that size.
            val builder = ImageVector.Builder(
                name = "Filled.Settings",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            // PathBuilder collects the commands below into a list of PathNode. Relative commands
            // are offsets from the current point, and absolute ones are viewport coordinates.
            val path = PathBuilder()
            path.moveTo(19.14f, 12.94f)
            path.curveToRelative(0.04f, -0.3f, 0.06f, -0.61f, 0.06f, -0.94f)
            path.curveToRelative(0.0f, -0.32f, -0.02f, -0.64f, -0.07f, -0.94f)
            path.lineToRelative(2.03f, -1.58f)
            path.curveToRelative(0.18f, -0.14f, 0.23f, -0.41f, 0.12f, -0.61f)
            path.lineToRelative(-1.92f, -3.32f)
            path.curveToRelative(-0.12f, -0.22f, -0.37f, -0.29f, -0.59f, -0.22f)
            path.lineToRelative(-2.39f, 0.96f)
            path.curveToRelative(-0.5f, -0.38f, -1.03f, -0.7f, -1.62f, -0.94f)
            path.lineTo(14.4f, 2.81f)
            path.curveToRelative(-0.04f, -0.24f, -0.24f, -0.41f, -0.48f, -0.41f)
            path.horizontalLineToRelative(-3.84f)
            path.curveToRelative(-0.24f, 0.0f, -0.43f, 0.17f, -0.47f, 0.41f)
            path.lineTo(9.25f, 5.35f)
            path.curveTo(8.66f, 5.59f, 8.12f, 5.92f, 7.63f, 6.29f)
            path.lineTo(5.24f, 5.33f)
            path.curveToRelative(-0.22f, -0.08f, -0.47f, 0.0f, -0.59f, 0.22f)
            path.lineTo(2.74f, 8.87f)
            path.curveTo(2.62f, 9.08f, 2.66f, 9.34f, 2.86f, 9.48f)
            path.lineToRelative(2.03f, 1.58f)
            path.curveTo(4.84f, 11.36f, 4.8f, 11.69f, 4.8f, 12.0f)
            // A reflective curve takes its first control point as the mirror of the previous
            // curve's second control point, so only two points are passed.
            path.reflectiveCurveToRelative(0.02f, 0.64f, 0.07f, 0.94f)
            path.lineToRelative(-2.03f, 1.58f)
            path.curveToRelative(-0.18f, 0.14f, -0.23f, 0.41f, -0.12f, 0.61f)
            path.lineToRelative(1.92f, 3.32f)
            path.curveToRelative(0.12f, 0.22f, 0.37f, 0.29f, 0.59f, 0.22f)
            path.lineToRelative(2.39f, -0.96f)
            path.curveToRelative(0.5f, 0.38f, 1.03f, 0.7f, 1.62f, 0.94f)
            path.lineToRelative(0.36f, 2.54f)
            path.curveToRelative(0.05f, 0.24f, 0.24f, 0.41f, 0.48f, 0.41f)
            path.horizontalLineToRelative(3.84f)
            path.curveToRelative(0.24f, 0.0f, 0.44f, -0.17f, 0.47f, -0.41f)
            path.lineToRelative(0.36f, -2.54f)
            path.curveToRelative(0.59f, -0.24f, 1.13f, -0.56f, 1.62f, -0.94f)
            path.lineToRelative(2.39f, 0.96f)
            path.curveToRelative(0.22f, 0.08f, 0.47f, 0.0f, 0.59f, -0.22f)
            path.lineToRelative(1.92f, -3.32f)
            path.curveToRelative(0.12f, -0.22f, 0.07f, -0.47f, -0.12f, -0.61f)
            path.lineTo(19.14f, 12.94f)
            // close ends the first subpath. The following moveTo starts a second subpath in the
            // same path, and one addPath call fills both.
            path.close()
            path.moveTo(12.0f, 15.6f)
            path.curveToRelative(-1.98f, 0.0f, -3.6f, -1.62f, -3.6f, -3.6f)
            path.reflectiveCurveToRelative(1.62f, -3.6f, 3.6f, -3.6f)
            path.reflectiveCurveToRelative(3.6f, 1.62f, 3.6f, 3.6f)
            path.reflectiveCurveTo(13.98f, 15.6f, 12.0f, 15.6f)
            path.close()
            // addPath turns the collected nodes into one vector path, filled with solid black and
            // with no stroke.
            builder.addPath(path.nodes, fill = SolidColor(Color.Black))
            return builder.build().also { cachedSettingsIcon = it }
        }

        /** Maps a single window insets type bit to its index. */
        @JvmStatic
        fun insetsTypeIndex(type: Int): Int = when (type) {
            // Only single power-of-two bits from 1 to 512 are accepted, and each maps to its bit
            // position (64 -> 6). Zero or combined bits throw.
            1 -> 0
            2 -> 1
            4 -> 2
            8 -> 3
            16 -> 4
            32 -> 5
            64 -> 6
            128 -> 7
            256 -> 8
            512 -> 9
            else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
        }

        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int {
            // Keeps five bits, so the result is always 0 through 31. For example,
            // extractBits(0x3E0, 5) is 31.
            return (value shr shift) and 0x1f
        }

        /**
         * Wraps the type as an invariant projection, the form a type argument takes when written
         * without in or out, such as String in MutableList<String>.
         */
        @JvmStatic
        fun invariant(type: KType): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, type)
        }

        /**
         * For example, 0x41 returns true, a three-byte lead such as 0xE2 (-30 as a Byte) returns
         * true, and 0x9C (-100) returns false.
         */
        @JvmStatic
        fun isNotContinuationByte(value: Byte): Boolean {
            // UTF-8 continuation bytes are 0x80 through 0xBF, which is -128 through -65 as a
            // signed Byte. Anything above -65, meaning ASCII or a lead byte, returns true.
            return value > -65
        }

        /**
         * The interceptor is treated as a context holding only itself, so removing a key either
         * leaves it as it is or empties the context.
         */
        @OptIn(ExperimentalStdlibApi::class)
        @JvmStatic
        fun minusInterceptorKey(interceptor: ContinuationInterceptor, key: CoroutineContext.Key<*>): CoroutineContext {
            // A polymorphic key removes the interceptor only if the interceptor's key falls under
            // it and the cast succeeds. In every other case the interceptor is returned unchanged.
            if (key is AbstractCoroutineContextKey<*, *>) {
                if (!key.isSubKey(interceptor.key)) {
                    return interceptor
                }
                // tryCast returns null when the interceptor is not an instance of the key's
                // element type, even though the key hierarchy matched.
                if (key.tryCast(interceptor) == null) {
                    return interceptor
                }
            } else if (ContinuationInterceptor.Key !== key) {
                return interceptor
            }
            // Removing the only element leaves an empty context.
            return EmptyCoroutineContext
        }

        /**
         * Unlike applyIconTint, this leaves non-stateful or null tint lists and the tint mode
         * alone, so it only recolours the icon for a stateful tint list.
         */
        @JvmStatic
        fun refreshIconDrawableState(layout: TextInputLayout, iconView: CheckableImageButton, iconTintList: ColorStateList?) {
            val icon = iconView.drawable
            // Tinting is re-resolved only for a stateful tint list. The layout's drawable state is
            // merged with the icon's own, so states set on either one select the colour.
            if (iconView.drawable != null && iconTintList != null && iconTintList.isStateful) {
                val layoutState = layout.drawableState
                val iconState = iconView.drawableState
                val length = layoutState.size
                // copyOf widens the layout states to the combined length, and arraycopy fills the
                // tail with the icon states. For example, states [a, b] and [c] give [a, b, c].
                val mergedState = layoutState.copyOf(layoutState.size + iconState.size)
                System.arraycopy(iconState, 0, mergedState, length, iconState.size)
                // defaultColor is the fallback when no state spec in the list matches the merged
                // array.
                val color = iconTintList.getColorForState(mergedState, iconTintList.defaultColor)
                // The drawable is mutated so the single resolved colour does not leak into other
                // users of the same drawable resource.
                val mutated = icon.mutate()
                mutated.setTintList(ColorStateList.valueOf(color))
                // The mutated drawable is set back on the view, so the view holds the instance
                // that carries the resolved tint.
                iconView.setImageDrawable(mutated)
            }
        }

        @JvmStatic
        fun reverseBytes(value: Int): Int {
            // Swaps byte order; for example, 0x12345678 becomes 0x78563412. The top byte uses ushr
            // so that a value of 0x80 or more does not smear sign bits into the lower bytes.
            return ((value and 0xff) shl 24) or
                ((value and 0xffffff.inv()) ushr 24) or
                ((value and 0xff0000) ushr 8) or
                ((value and 0xff00) shl 8)
        }

        @JvmStatic
        fun setIconClickable(iconView: CheckableImageButton, onLongClickListener: View.OnLongClickListener?) {
            val hasOnClickListeners = iconView.hasOnClickListeners()
            val hasOnLongClickListener = onLongClickListener != null
            // The icon is focusable when it has either kind of listener. It is clickable and
            // pressable only with a click listener, and it is exposed to accessibility only when
            // it is interactive at all.
            val iconClickable = hasOnClickListeners || hasOnLongClickListener
            iconView.isFocusable = iconClickable
            iconView.isClickable = hasOnClickListeners
            iconView.setPressable(hasOnClickListeners)
            iconView.isLongClickable = hasOnLongClickListener
            iconView.importantForAccessibility =
                if (iconClickable) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }

        /**
         * For example, 255 gives "ff" after six leading zeros are skipped. Any negative value
         * gives eight digits.
         */
        @JvmStatic
        fun toHexString(value: Int): String {
            // Zero is handled here because the leading-zero loop would skip all eight digits and
            // return an empty string.
            if (value == 0) {
                return "0"
            }
            // The digit table is indexed by nibble value, 0 through 15.
            val digits = HEX_DIGIT_CHARS
            // Each digit is one 4-bit nibble taken from high to low. Negative values keep their
            // high nibble nonzero, so they always print all eight digits.
            val result = charArrayOf(
                digits[(value shr 28) and 0xf],
                digits[(value shr 24) and 0xf],
                digits[(value shr 20) and 0xf],
                digits[(value shr 16) and 0xf],
                digits[(value shr 12) and 0xf],
                digits[(value shr 8) and 0xf],
                digits[(value shr 4) and 0xf],
                digits[value and 0xf],
            )

            // Skip leading zeros
            var start = 0
            // The bound of 8 only matters for zero, which returned earlier. For any other value
            // the loop stops at the first nonzero digit.
            while (start < 8 && result[start] == '0') {
                start++
            }
            // For example, 0x1200 leaves four leading zeros and returns "1200".
            return result.concatToString(start, 8)
        }

        /**
         * Each collectAsState below subscribes for as long as MainApp stays composed. Any emission
         * recomposes this function, which can change the start destination and the offer decision.
         */
        @Composable
        @JvmStatic
        fun MainApp(
            onExit: () -> Unit,
            onRestart: () -> Unit,
            appEvents: AppEventBus,
            focusRequester: n1.r_2,
            viewModel: MainViewModel = viewModel(),
        ) {
            // navigator comes from a composition local, so the provider around MainApp decides
            // what navigate does.
            val navigator = LocalAppNavigator.current
            // rememberNavController keeps one controller across recompositions. The NavHost, every
            // effect and the lambdas below all share it.
            val navController = rememberNavController()
            val scope = rememberCoroutineScope()
            // exitDialogVisible uses plain remember, so unlike the saveable offer flags it resets
            // on a configuration change. appEvents and the graph get this same state object.
            val exitDialogVisible = remember { mutableStateOf(false) }
            val onboardingCompleted = viewModel.onboardingCompleted.collectAsState()
            val profiles = viewModel.profiles.collectAsState()
            val activeProfile = viewModel.activeProfile.collectAsState()
            val playlists = viewModel.playlists.collectAsState()
            val activePlaylist = viewModel.activePlaylist.collectAsState()
            val categories = viewModel.categories.collectAsState()
            val favorites = viewModel.favorites.collectAsState()
            val recentChannels = viewModel.recentChannels.collectAsState()
            val activeProfileId = viewModel.activeProfileId.collectAsState()
            val offerMessage = viewModel.offerMessage.collectAsState()
            val settings = viewModel.settings.collectAsState()
            val epgState = viewModel.epgState.collectAsState()
            val searchState = viewModel.searchState.collectAsState()
            val playerSettings = viewModel.playerSettings.collectAsState()
            // The three labels are read during composition, so they follow the current resources,
            // and they reach the graph as plain strings.
            val fillLabel = stringResource(R.string.ui_player_fit_fill)
            val fitLabel = stringResource(R.string.ui_player_fit_fit)
            val cropLabel = stringResource(R.string.ui_player_fit_crop)
            val aspectRatio = viewModel.aspectRatio.collectAsState()
            val subtitleSettings = viewModel.subtitleSettings.collectAsState()
            val audioSettings = viewModel.audioSettings.collectAsState()
            val parentalControls = viewModel.parentalControls.collectAsState()
            val pinState = viewModel.pinState.collectAsState()
            val updateState = viewModel.updateState.collectAsState()
            val notifications = viewModel.notifications.collectAsState()
            val networkState = viewModel.networkState.collectAsState()
            val versionInfo = viewModel.versionInfo.collectAsState()
            val entitlementStatus = viewModel.entitlementStatus.collectAsState()
            // paywallRequired is computed again on each recomposition from the value read here.
            val entitlement = entitlementStatus.value
            val paywallRequired = entitlement != null && entitlement.requiresPaywall()
            // splashFinished also uses plain remember, so the splash plays again whenever this
            // composition is recreated.
            val splashFinished = remember { mutableStateOf(false) }
            // The splash stays up until its animation has finished and the onboarding flag has
            // loaded (non-null). Until both hold, the NavHost is not composed, so the start
            // destination is never chosen from partial state.
            if (!(splashFinished.value && onboardingCompleted.value != null)) {
                // setFlag sets splashFinished, which recomposes MainApp. Once onboarding has also
                // loaded, this branch is skipped and SplashScreen leaves composition.
                SplashScreen(onFinished = { setFlag(splashFinished, true) })
                // Entering this block means one condition is false, so one of the two returns
                // always fires, and only the splash is composed.
                if (onboardingCompleted.value == null) {
                    return
                }
                if (!splashFinished.value) {
                    return
                }
            }
            // The status string must match exactly. Any other value, or a null entitlement, goes
            // on to the version and paywall checks.
            val status = entitlementStatus.value
            // Priority is: a blocked entitlement, then a forced update, then a required paywall,
            // then the dashboard when onboarding is done. Otherwise onboarding. The gate above
            // guarantees onboardingCompleted is non-null here, so the last branch means false.
            val startDestination = if (status?.status == "BLOCKED") {
                Screen.Paywall.route
            } else {
                // For example, a null entitlement makes paywallRequired false, so with no forced
                // update and an onboarding value of true the start route is the dashboard.
                val version = versionInfo.value
                if (version != null && version.forceUpdate) {
                    Screen.ForceUpdate.route
                } else if (paywallRequired) {
                    Screen.Paywall.route
                } else if (onboardingCompleted.value == true) {
                    Screen.Dashboard.route
                } else {
                    Screen.Onboarding.route
                }
            }
            // These lambdas are keyed on what they capture, so child composables receive the same
            // instance across recompositions until the scope, navigator or controller changes.
            val navigate: (String) -> Unit = remember(scope, navigator, navController) {
                { route: String -> scope.launch { navigator.navigate(navController, route) } }
            }
            // navigateClearing passes the flag on so callers can ask the navigator to clear the
            // back stack. Both lambdas launch on the remembered scope, so their work is cancelled
            // if MainApp leaves composition.
            val navigateClearing: (String, Boolean) -> Unit = remember(scope, navigator, navController) {
                { route: String, clearBackStack: Boolean ->
                    scope.launch { navigator.navigate(navController, route, clearBackStack) }
                }
            }
            // navigator.events is used both ways: emitNavigation and emitReplacement write routes
            // into it, and the effect below reads them back and navigates.
            val navigationEvents = navigator.events
            // Keyed only on navController, so the callback always targets the controller the
            // collector was made for.
            val onNavigationEvent: (String) -> Unit = remember(navController) {
                { route: String -> navController.navigate(route) }
            }
            // The collection restarts only if the events flow instance changes. Each emitted route
            // is navigated directly on the controller.
            LaunchedEffect(navigationEvents) {
                // collect suspends for the life of the effect. Each route becomes a plain navigate
                // call with no options.
                navigationEvents.collect { onNavigationEvent(it) }
            }
            // Both emitters send the route into the events flow, not to the controller, so it
            // reaches navController only through the collector above.
            val emitNavigation: (String) -> Unit = remember(scope, navigationEvents) {
                { route: String -> scope.launch { navigationEvents.emit(route) } }
            }
            val emitReplacement: (String) -> Unit = remember(scope, navigationEvents) {
                { route: String -> scope.launch { navigationEvents.emit(route) } }
            }
            // A null entitlement makes the safe call null, and null == true is false, so no offer
            // is shown.
            val showOffer = entitlementStatus.value?.showsOffer() == true
            // currentBackStackEntryAsState turns back stack changes into state. currentRoute
            // therefore updates after every navigation, and entering or leaving the dashboard
            // restarts the offer effect.
            val currentEntry by navController.currentBackStackEntryAsState()
            val currentRoute = currentEntry?.destination?.route
            val offerDialogVisible = rememberSaveable { mutableStateOf(false) }
            val offerLoading = rememberSaveable { mutableStateOf(false) }
            // The key is the boolean "on dashboard" rather than the route, so moving between other
            // routes does not rerun the effect.
            LaunchedEffect(showOffer, currentRoute == Screen.Dashboard.route) {
                // Already-visible dialogs are left alone, which keeps an in-progress loading flag
                // from being reset.
                if (showOffer && currentRoute == Screen.Dashboard.route && !offerDialogVisible.value) {
                    offerLoading.value = false
                    offerDialogVisible.value = true
                }
            }
            // isShowing reflects the shared DialogState. While it is true the offer dialog is not
            // composed, whatever its own flags say.
            val dialogShowing by DialogState.isShowing.collectAsState()
            // While another dialog is showing, the offer is hidden but stays flagged visible, so
            // it appears again once that dialog closes. rememberSaveable keeps both flags across
            // configuration changes.
            if (offerDialogVisible.value && showOffer && !dialogShowing) {
                // Confirming sets loading, hides the dialog and goes straight to the paywall on
                // the controller. Dismissing clears both flags. Either way visibility ends false,
                // so the effect above can show the dialog again the next time its keys change
                // while showOffer is still true.
                OfferDialog(
                    onConfirm = {
                        offerLoading.value = true
                        offerDialogVisible.value = false
                        onNavigationEvent(Screen.Paywall.route)
                    },
                    onDismiss = {
                        offerDialogVisible.value = false
                        offerLoading.value = false
                    },
                    isLoading = offerLoading.value,
                    message = offerMessage.value,
                )
            }
            // viewModel() without a key returns the same SessionViewModel for the enclosing
            // ViewModelStoreOwner on every recomposition.
            val sessionViewModel: SessionViewModel = viewModel()
            val sessionStarted = rememberSaveable { mutableStateOf(false) }
            // Runs on first composition and again whenever startDestination changes.
            // sessionStarted is kept through configuration changes by rememberSaveable, unlike the
            // effect itself.
            LaunchedEffect(startDestination) {
                sessionViewModel.onStartDestination(startDestination, navigate, sessionStarted)
            }
            // launchSingleTop keeps a second copy of the route from being stacked when it is
            // already on top.
            val openRoute: (String) -> Unit = remember(navController) {
                { route: String -> navController.navigate(route) { launchSingleTop = true } }
            }
            // popUpTo pops the entries above popUpToRoute before navigating, and inclusive true
            // pops that route as well.
            val openRoutePopping: (String, String, Boolean) -> Unit = remember(navController) {
                { route: String, popUpToRoute: String, inclusive: Boolean ->
                    navController.navigate(route) { popUpTo(popUpToRoute) { this.inclusive = inclusive } }
                }
            }
            // Runs once per appEvents instance and gives it the controller and the exit dialog
            // state.
            LaunchedEffect(appEvents) {
                appEvents.attach(navController, exitDialogVisible)
            }
            // rememberUpdatedState lets the long-running observeSession read the latest profile id
            // and onboarding value without restarting the effect.
            val currentProfileId = rememberUpdatedState(activeProfileId.value.toInt())
            val currentOnboarding = rememberUpdatedState(onboardingCompleted.value)
            // Keyed on the view model, so the observation starts once and survives recompositions.
            // It is cancelled when MainApp leaves composition.
            LaunchedEffect(sessionViewModel) {
                sessionViewModel.observeSession(navController, currentOnboarding, currentProfileId)
            }
            // A second effect on the same key. It runs as its own coroutine, so
            // syncStartDestination does not wait for onStartDestination to finish.
            LaunchedEffect(startDestination) {
                sessionViewModel.syncStartDestination(startDestination, navController)
            }
            // Keyed on the version value itself. Each new value with forceUpdate true calls
            // navigate again, and since no launchSingleTop is set, another ForceUpdate entry can
            // be pushed on top of the current one.
            LaunchedEffect(versionInfo.value) {
                val info = versionInfo.value
                if (info != null && info.forceUpdate) {
                    navController.navigate(Screen.ForceUpdate.route)
                }
            }
            // paywallRequired here is the value captured in the recomposition that launched the
            // effect, which is the one where entitlementStatus changed.
            LaunchedEffect(entitlementStatus.value) {
                // Navigation to the paywall waits until the onboarding flag has loaded, and it
                // fires again whenever the entitlement status changes.
                if (paywallRequired && entitlementStatus.value != null && onboardingCompleted.value != null) {
                    navController.navigate(Screen.Paywall.route)
                }
            }
            // onPreviewKeyEvent sees each key event before any focused child does. The Boolean
            // from appEvents.onKeyEvent decides whether the event is consumed there.
            Box(modifier = Modifier.fillMaxSize().onPreviewKeyEvent { appEvents.onKeyEvent(it) }) {
                // All four transitions are None, so destination changes switch instantly with no
                // enter or exit animation.
                NavHost(
                    navController = navController,
                    startDestination = startDestination,
                    enterTransition = { EnterTransition.None },
                    exitTransition = { ExitTransition.None },
                    popEnterTransition = { EnterTransition.None },
                    popExitTransition = { ExitTransition.None },
                ) {
                    // Most arguments are passed as State objects rather than their values, so the
                    // screens in the graph read them where they are used and recompose on their
                    // own.
                    mainNavGraph(
                        viewModel, onRestart, onboardingCompleted, aspectRatio, audioSettings, navController,
                        playerSettings, subtitleSettings, profiles, activeProfile, playlists, activePlaylist,
                        categories, activeProfileId, epgState, searchState, parentalControls, pinState,
                        updateState, notifications, networkState, offerMessage, settings, favorites,
                        recentChannels, scope, navigate, navigateClearing, openRoute, openRoutePopping, onExit,
                        emitNavigation, emitReplacement, appEvents, fillLabel, cropLabel, fitLabel,
                        focusRequester, exitDialogVisible, versionInfo, entitlementStatus,
                    )
                }
                // The indicator is drawn over the NavHost, bottom-centred in the same Box.
                if (LoadingState.isLoading.collectAsState().value) {
                    // LoadingState.isLoading is collected right here, so the indicator appears and
                    // disappears with that flow whatever the current route is.
                    LoadingIndicator(Modifier.align(Alignment.BottomCenter))
                }
            }
        }

        @JvmStatic
        fun setFlag(state: MutableState<Boolean>, value: Boolean) {
            // The write marks the state changed, and readers such as MainApp recompose.
            state.value = value
        }

        /** Packs two floats into one long, [first] in the high bits. */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            // toRawBits keeps the exact bit pattern, including NaN payloads and negative zero, so
            // the packed bits hold both floats unchanged.
            val high = first.toRawBits().toLong()
            // The mask is needed because a negative float has its sign bit set. toRawBits then
            // gives a negative Int, and toLong sign-extends it over the high half. For example,
            // packFloats(1f, 2f) packs 0x3F800000 and 0x40000000 into 0x3F80000040000000.
            return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        @JvmStatic
        fun SplashScreen(onFinished: () -> Unit) {
            // The logo starts at full scale and the glow fully transparent. playSplashAnimation
            // drives both values from there.
            val logoScale = remember { Animatable(1.0f) }
            val glowAlpha = remember { Animatable(0.0f) }
            val context = LocalContext.current
            // Keyed on Unit, so the window effect is applied once per entry into composition. The
            // lambda returns the DisposableEffectResult from splashWindowEffect, whose cleanup
            // runs when the splash leaves.
            DisposableEffect(Unit) {
                splashWindowEffect(context)
            }
            // onFinished runs only after the whole animation completes. If the splash leaves
            // composition first, the effect is cancelled and onFinished is never called.
            LaunchedEffect(Unit) {
                playSplashAnimation(logoScale, glowAlpha)
                onFinished()
            }
            Box(
                modifier = Modifier.fillMaxSize().background(SplashBackground, RectangleShape),
                contentAlignment = Alignment.Center,
            ) {
                // The accent comes from a composition local. The glow's radial gradient runs from
                // 40% accent at the centre through 10% accent to transparent at the edge.
                val accent = LocalAccentColor.current
                // The 160dp glow sits behind the 120dp logo. Both scale from the same Animatable
                // so they stay concentric, while only the glow fades in.
                Box(
                    modifier = Modifier
                        .size(160.dp)
                        .graphicsLayer {
                            // Reading the animatables inside the graphicsLayer block keeps those
                            // reads in the layer stage, so each animation frame updates layer
                            // properties without recomposing SplashScreen.
                            alpha = glowAlpha.value
                            scaleX = logoScale.value
                            scaleY = logoScale.value
                        }
                        .background(
                            Brush.radialGradient(
                                listOf(
                                    accent.copy(alpha = 0.4f),
                                    accent.copy(alpha = 0.1f),
                                    Color.Transparent,
                                ),
                            ),
                            CircleShape,
                        ),
                )
                // A null contentDescription marks the logo as decorative, so accessibility
                // services skip it.
                Image(
                    painter = painterResource(R.drawable.logo_i),
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp)
                        .graphicsLayer {
                            scaleX = logoScale.value
                            scaleY = logoScale.value
                        },
                )
            }
        }

        @JvmStatic
        fun semanticsNodeOf(node: LayoutNode, mergingEnabled: Boolean): SemanticsNode {
            val chain = node.nodes
            var found: Modifier.Node? = null
            // 8 is the semantics node kind bit
            if ((chain.head.aggregateChildKindSet and 8) != 0) {
                var entry: Modifier.Node? = chain.head
                // This is the same walk as in outerMergingSemantics, but it takes the first
                // semantics node whether or not it merges descendants.
                search@ while (entry != null) {
                    if ((entry.kindSet and 8) != 0) {
                        var current: Modifier.Node? = entry
                        var stack: MutableVector<Modifier.Node>? = null
                        while (current != null) {
                            if (current is SemanticsModifierNode) {
                                found = current
                                break@search
                            }
                            // This is a plain if, not else-if, but a semantics node has already
                            // left the search above, so only other nodes get here.
                            if ((current.kindSet and 8) != 0 && current is DelegatingNode) {
                                var delegate = current.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(16)
                                            }
                                            if (current != null) {
                                                stack.add(current)
                                                current = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.lastIndex)
                        }
                    }
                    if ((entry.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    entry = entry.child
                }
            }
            // The layout node must carry a semantics modifier. If none is found, found is null and
            // the !! throws NullPointerException.
            val outerSemantics = (found!! as SemanticsModifierNode).node
            val config = node.collapsedSemantics
            // A node with no collapsed configuration gets an empty SemanticsConfiguration instead
            // of null.
            return SemanticsNode(outerSemantics, mergingEnabled, node, config ?: SemanticsConfiguration())
        }

        @JvmStatic
        fun containsLetterOrNonAscii(text: String): Boolean {
            for (i in 0 until text.length) {
                // For example, "12-34" returns false, "a1" returns true at index 0, and "1é"
                // returns true at index 1, because é is above 127.
                val c = text[i]
                // Any character at or above 128 counts, even when it is not a letter. An ASCII
                // string of digits and punctuation, or an empty string, returns false.
                if (c.code >= 128 || Character.isLetter(c)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun applyIconTint(
            layout: TextInputLayout,
            iconView: CheckableImageButton,
            iconTintList: ColorStateList?,
            iconTintMode: PorterDuff.Mode?,
        ) {
            var icon = iconView.drawable
            if (icon != null) {
                // mutate comes before any tint call so the tint stays on this drawable instance
                // and not on others loaded from the same resource.
                icon = icon.mutate()
                // A stateful list is collapsed to the one colour for the merged layout and icon
                // state. A non-stateful or null list is applied as is, and null clears the tint.
                if (iconTintList != null && iconTintList.isStateful) {
                    val layoutState = layout.drawableState
                    val iconState = iconView.drawableState
                    val length = layoutState.size
                    val mergedState = layoutState.copyOf(layoutState.size + iconState.size)
                    System.arraycopy(iconState, 0, mergedState, length, iconState.size)
                    icon.setTintList(
                        ColorStateList.valueOf(iconTintList.getColorForState(mergedState, iconTintList.defaultColor)),
                    )
                } else {
                    // A non-stateful list is applied whole, so the drawable still picks its colour
                    // by its own state later.
                    icon.setTintList(iconTintList)
                }
                // A null mode leaves the drawable's current tint mode in place rather than
                // resetting it.
                if (iconTintMode != null) {
                    icon.setTintMode(iconTintMode)
                }
            }
            // The drawable is set again only when mutate returned a new instance.
            if (iconView.drawable != icon) {
                iconView.setImageDrawable(icon)
            }
        }

        @JvmStatic
        fun rangeEquals(a: ByteArray, aOffset: Int, bOffset: Int, byteCount: Int, b: ByteArray): Boolean {
            // No bounds checks are done, so the caller must keep both ranges inside their arrays.
            // A byteCount of 0 always returns true.
            for (i in 0 until byteCount) {
                // For example, with a = [1, 2, 3], b = [9, 2, 3], both offsets 1 and byteCount 2,
                // the loop compares 2 with 2 and 3 with 3 and returns true.
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // Or-ing offset and byteCount tests both for a negative value at once, since a
            // negative operand leaves the sign bit set. Comparing size - offset with byteCount
            // avoids the Long overflow that offset + byteCount could cause. With size 10, offset 4
            // and byteCount 7 this throws, because 6 < 7.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                // The message carries all three values, so the failing combination can be read
                // from the exception.
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun rectContains(rect: Rect, x: Float, y: Float): Boolean {
            // A NaN coordinate fails every comparison and is never inside. A rect whose left is
            // greater than its right contains no point at all.
            val left = rect.left
            // Every edge is inclusive, so a point exactly on right or bottom counts as inside.
            if (x <= rect.right && left <= x) {
                val top = rect.top
                if (y <= rect.bottom && top <= y) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun scaleTypeForIndex(index: Int): ImageView.ScaleType = when (index) {
            // Index 4, and any value outside 0 to 6, including negatives, maps to CENTER.
            0 -> ImageView.ScaleType.FIT_XY
            1 -> ImageView.ScaleType.FIT_START
            2 -> ImageView.ScaleType.FIT_CENTER
            3 -> ImageView.ScaleType.FIT_END
            5 -> ImageView.ScaleType.CENTER_CROP
            6 -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER
        }

        @JvmStatic
        fun createNavController(context: Context): NavHostController {
            // A null context throws here, before any navigator is registered.
            val navController = NavHostController(Objects.requireNonNull(context))
            val provider = navController.navigatorProvider
            // The graph navigator takes the provider, so the controller has to exist first. The
            // composable and dialog navigators are what allow NavHost destinations of those two
            // kinds.
            provider.addNavigator(ComposeNavGraphNavigator(provider))
            // This is the same provider as above. addNavigator registers each navigator under its
            // name, so adding a second navigator with that name replaces the first.
            val navigators = navController.navigatorProvider
            navigators.addNavigator(ComposeNavigator())
            navigators.addNavigator(DialogNavigator())
            return navController
        }

        @JvmStatic
        fun createViewModel(modelClass: Class<*>): ViewModel {
            try {
                // The class needs an accessible no-argument constructor. Otherwise reflection
                // fails and the error is rethrown as RuntimeException with the class in the
                // message.
                return modelClass.getDeclaredConstructor().newInstance() as ViewModel
            } catch (e: NoSuchMethodException) {
                // All three reflection failures use the same message and keep the original
                // exception as the cause.
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        /** Deletes everything below [directory], keeping the directory itself. */
        @JvmStatic
        @Throws(IOException::class)
        fun deleteContents(fileSystem: FileSystem, directory: Path) {
            // A directory that does not exist counts as already empty.
            val children = try {
                // list returns only direct children. The recursion below handles deeper levels.
                fileSystem.list(directory)
            } catch (e: FileNotFoundException) {
                return
            }
            // Only the first IOException is kept. The loop goes on deleting the remaining
            // children, and later failures are dropped.
            var exception: IOException? = null
            for (child in children) {
                try {
                    // Subdirectories are emptied before they are deleted, since a non-empty
                    // directory cannot be removed.
                    if (fileSystem.metadata(child).isDirectory) {
                        // Recursion depth equals the nesting depth of the tree. A failure anywhere
                        // inside arrives here as an IOException and is recorded for this child.
                        deleteContents(fileSystem, child)
                    }
                    // If the recursive call threw, this delete is skipped for that child, because
                    // the exception jumps straight to the catch.
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }
            // The directory itself is never deleted here. The caller sees an exception only after
            // every child has been tried.
            if (exception != null) {
                throw exception
            }
        }

        @OptIn(ExperimentalStdlibApi::class)
        @JvmStatic
        fun getInterceptorElement(interceptor: ContinuationInterceptor, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
            // This is the lookup counterpart of minusInterceptorKey. A polymorphic key returns the
            // interceptor only when both the subkey check and the cast succeed. A plain key must
            // be ContinuationInterceptor.Key itself.
            if (key is AbstractCoroutineContextKey<*, *>) {
                if (!key.isSubKey(interceptor.key)) {
                    return null
                }
                // When the subkey matches but tryCast fails, control falls through to the final
                // return null.
                val element = key.tryCast(interceptor)
                if (element != null) {
                    return element
                }
            } else if (ContinuationInterceptor.Key === key) {
                return interceptor
            }
            return null
        }

        @JvmStatic
        fun arrowForwardIcon(): ImageVector {
            val cached = cachedArrowForwardIcon
            if (cached != null) {
                return cached
            }
            // autoMirror true lets the vector flip horizontally in right-to-left layouts, so the
            // arrow follows the reading direction.
            val builder = ImageVector.Builder(
                name = "AutoMirrored.Rounded.ArrowForward",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true,
            )
            val path = PathBuilder()
            path.moveTo(5.0f, 13.0f)
            path.horizontalLineToRelative(11.17f)
            path.lineToRelative(-4.88f, 4.88f)
            path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.03f, 0.0f, 1.42f)
            path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
            path.lineToRelative(6.59f, -6.59f)
            path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
            path.lineToRelative(-6.58f, -6.6f)
            path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
            path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
            path.lineTo(16.17f, 11.0f)
            path.horizontalLineTo(5.0f)
            path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
            // The reflective curve mirrors the previous control point, so the path ends with two
            // short calls before close.
            path.reflectiveCurveToRelative(0.45f, 1.0f, 1.0f, 1.0f)
            path.close()
            builder.addPath(path.nodes, fill = SolidColor(Color.Black))
            return builder.build().also { cachedArrowForwardIcon = it }
        }

        @JvmStatic
        fun contentPasteIcon(): ImageVector {
            val cached = cachedContentPasteIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder(
                name = "Filled.ContentPaste",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            // Three subpaths, each opened by moveTo and ended by close, go into one PathBuilder
            // and are filled by one addPath call.
            val path = PathBuilder()
            path.moveTo(19.0f, 2.0f)
            path.horizontalLineToRelative(-4.18f)
            path.curveTo(14.4f, 0.84f, 13.3f, 0.0f, 12.0f, 0.0f)
            path.curveToRelative(-1.3f, 0.0f, -2.4f, 0.84f, -2.82f, 2.0f)
            path.lineTo(5.0f, 2.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(16.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(14.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(21.0f, 4.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            path.moveTo(12.0f, 2.0f)
            path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
            path.reflectiveCurveToRelative(-0.45f, 1.0f, -1.0f, 1.0f)
            path.reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
            path.reflectiveCurveToRelative(0.45f, -1.0f, 1.0f, -1.0f)
            path.close()
            path.moveTo(19.0f, 20.0f)
            path.lineTo(5.0f, 20.0f)
            path.lineTo(5.0f, 4.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(3.0f)
            path.horizontalLineToRelative(10.0f)
            path.lineTo(17.0f, 4.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(16.0f)
            path.close()
            builder.addPath(path.nodes, fill = SolidColor(Color.Black))
            return builder.build().also { cachedContentPasteIcon = it }
        }

        @JvmStatic
        fun keyboardArrowDownIcon(): ImageVector {
            val cached = cachedKeyboardArrowDownIcon
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder(
                name = "Filled.KeyboardArrowDown",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false,
            )
            // Nodes are added directly instead of through PathBuilder, and the result is cached
            // like the other icons.
            val nodes = ArrayList<PathNode>(32)
            // The list's capacity of 32 is only a starting size; eight nodes are used. Absolute
            // nodes use viewport coordinates and relative ones offset from the previous end point,
            // so LineTo(12, 13.17) followed by RelativeLineTo(4.59, -4.58) ends at (16.59, 8.59).
            nodes.add(PathNode.MoveTo(7.41f, 8.59f))
            nodes.add(PathNode.LineTo(12.0f, 13.17f))
            nodes.add(PathNode.RelativeLineTo(4.59f, -4.58f))
            nodes.add(PathNode.LineTo(18.0f, 10.0f))
            nodes.add(PathNode.RelativeLineTo(-6.0f, 6.0f))
            nodes.add(PathNode.RelativeLineTo(-6.0f, -6.0f))
            nodes.add(PathNode.RelativeLineTo(1.41f, -1.41f))
            // Close draws a line back to the starting point, ending the shape before it is filled.
            nodes.add(PathNode.Close)
            builder.addPath(nodes, fill = SolidColor(Color.Black))
            return builder.build().also { cachedKeyboardArrowDownIcon = it }
        }
    }
}
