/*
 * Renders one row of a channel list for a given item index. It looks up that channel's year,
 * rating, logo, category, country and genres in the id-keyed maps and passes them, with click and
 * menu callbacks, to ChannelCardComponents.ChannelCard. The incoming changed flags decide whether
 * the row body runs and whether the stored callbacks are rebuilt or reused. Only the item at
 * selectedIndex gets selectedState; every other item gets an n1.r_2 read through composerImpl.M()
 * or newly made.
 */
package app.ui.channels

import com.evvatra.brariren.data.database.model.Channel
import d.RememberFactory
import kotlin.jvm.internal.Lambda
import lg.ChannelUtils

/**
 * Lambda implementation for rendering individual channel items
 */
class ChannelItemLambda(
    val channels: List<Channel>,
    val selectedIndex: Int,
    val selectedState: n1.r_2,
    val yearsById: Map<Int, Int>,
    val ratingsById: Map<Int, Float>,
    val logosById: Map<Int, String?>,
    val onClick: (Int) -> Unit,
    val newChannelIds: Set<Int>,
    val categoriesById: Map<Int, String?>,
    val countriesById: Map<Int, String?>,
    val genresById: Map<Int, List<String>>,
    val onLongPress: (Int) -> Unit,
    val onFocus: (Int) -> Unit,
    val isFocusedState: w0.y0_2<Boolean>
) : Lambda<Unit>(4), (c0.c_2, Int, w0.l_2, Int) -> Unit {
    override fun invoke(scope: c0.c_2, index: Int, composer: w0.l_2, changed: Int) {
        // Bits 0x6 of these flags belong to scope and bits 0x30 to index; each pair is filled in
        // below only when the caller left it at zero.
        var itemIndex = changed
        if ((itemIndex and 0x6) == 0) {
            itemIndex = itemIndex or (if ((composer as w0.o_2).g(scope)) 0x4 else 0x2)
        }
        if ((itemIndex and 0x30) == 0) {
            itemIndex = itemIndex or (if ((composer as w0.o_2).e(index)) 0x20 else 0x10)
        }
        val composerImpl = composer as w0.o_2
        if (composerImpl.P(itemIndex and 0x1, (itemIndex and 0x93) != 0x92)) {
            // Precondition: index must lie within channels, or this lookup throws.
            val channel = channels[index]
            composerImpl.Y(-1687109869)
            val isSelected = selectedIndex == index
            val selectionState = if (isSelected) {
                composerImpl.Y(-1024253926)
                composerImpl.p(false)
                selectedState
            } else {
                // A non-selected item uses the value returned by M(), and calls
                // RememberFactory.rememberNew only when that value is w0.k.a.
                composerImpl.Y(-1687071678)
                val current = composerImpl.M()
                val value = if (current == w0.k.a) {
                    val newValue = RememberFactory.rememberNew(composerImpl)
                    newValue
                } else {
                    current
                }
                composerImpl.p(false)
                value as n1.r_2
            }
            val channelId = channel.id
            // A positive value from yearsById wins, then a positive xtreamYear, else null.
            // Example: the map gives 0 and xtreamYear is 7, so the year is 7; if both are 0 the
            // year is null.
            val getYear = yearsById[channelId]?.takeIf { it > 0 } ?: channel.xtreamYear?.takeIf { it > 0 }
            // Same fallback as the year, with 0f as the cutoff, so negative ratings are dropped
            // too.
            val getRating = ratingsById[channelId]?.takeIf { it > 0f } ?: channel.xtreamRating?.takeIf { it > 0f }
            val getLogo = logosById[channelId]
            val onClickItem = onClick
            // Bits of the changed flags that tell whether the index parameter is known to have changed
            val indexFlags = (itemIndex and 0x70) xor 0x30
            // A new LegacySerializer is built and stored with j0 when any of these checks is true
            // or the slot holds w0.k.a; otherwise the stored callback is reused.
            var shouldCreateLambda = composerImpl.g(onClickItem) or
                (indexFlags > 0x20 && composerImpl.e(index) || (itemIndex and 0x30) == 0x20)
            var clickCallback = composerImpl.M()
            if (shouldCreateLambda || clickCallback == w0.k.a) {
                clickCallback = LegacySerializer(index, onClickItem)
                composerImpl.j0(clickCallback)
            }
            val onClickKey = clickCallback as kotlin.jvm.functions.Function1<Int, Unit>
            val clickableModifier = androidx.compose.ui.focus.a_2.d(i1.o_2.a, onClickKey)
            val isFocusState = isFocusedState.value
            // The flag is true only with a recentlyAddedAt value, no exclusion, and an id absent
            // from newChannelIds, so listing an id there turns it off.
            val isNewWithinLastHour = channel.recentlyAddedAt != null && !ChannelUtils.isExcludedFromNew(channel) && !newChannelIds.contains(channelId)
            val getCategory = categoriesById[channelId]
            val getCountry = countriesById[channelId]
            val getGenreList = genresById[channelId]
            // Missing genres become an empty list, so ChannelCard always receives a non-null list.
            val mappedGenreList = getGenreList ?: emptyList()
            val onLongPressCallback = onLongPress
            shouldCreateLambda = composerImpl.g(onLongPressCallback) or
                (indexFlags > 0x20 && composerImpl.e(index) || (itemIndex and 0x30) == 0x20)
            // onFocus and channel are checked as well because UpdateUrlsAction captures both,
            // along with onLongPress and index.
            shouldCreateLambda = shouldCreateLambda or composerImpl.g(onFocus) or composerImpl.g(channel)
            var menuCallback = composerImpl.M()
            if (shouldCreateLambda || menuCallback == w0.k.a) {
                menuCallback = UpdateUrlsAction(onLongPressCallback, index, onFocus, channel, 0)
                composerImpl.j0(menuCallback)
            }
            val onMenuCallback = menuCallback as () -> Unit
            ChannelCardComponents.ChannelCard(
                channel,
                getLogo,
                onMenuCallback,
                clickableModifier,
                selectionState,
                0f,
                0f,
                isNewWithinLastHour,
                getRating,
                getYear,
                null,
                isFocusState,
                null,
                getCategory,
                getCountry,
                mappedGenreList,
                composerImpl,
                0,
                0,
                0x20E0
            )
            composerImpl.p(false)
        } else {
            // When P returns false, no card is built and only S is called.
            composerImpl.S()
        }
    }
}
