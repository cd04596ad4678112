/*
 * Runs one of three delayed retry routines, chosen by variant. The first constructor fixes variant
 * 1, the settle routine, and supplies the lists, target and cache flag. The second takes an owner,
 * view model, target map, action and a caller-chosen variant: 0 runs the channel-list routine, and
 * any other value except 1 runs the home routine. Each routine reads its fields with !!, relying
 * on the matching constructor having filled them.
 */
package app.home

import app.channels2.ChannelListViewModel
import app.channels2.HomeViewModel
import kotlinx.coroutines.delay

class PrefetchLoader private constructor(
    private val variant: Int,
    private val owner: c0.d0_2?,
    private val source: List<*>?,
    private val callback: Boolean,
    private val items: List<*>?,
    private val viewModel: androidx.lifecycle.y0_2?,
    private val enabled: Map<String, n1.r_2>?,
    private val target: n1.r_2?,
    private val cache: w0.y0_2<Boolean>?,
    private val action: (() -> Unit)?,
    private val stateIndex: Int
) {
    /**
     * Passes null for owner, viewModel, enabled and action, so it fits only runSettle.
     */
    constructor(
        callback: Boolean,
        stateIndex: Int,
        source: List<*>,
        items: List<*>,
        target: n1.r_2,
        cache: w0.y0_2<Boolean>
    ) : this(1, null, source, callback, items, null, null, target, cache, null, stateIndex)

    /**
     * Fixes stateIndex at 0 and leaves source, items, target and cache null.
     */
    constructor(
        callback: Boolean,
        owner: c0.d0_2,
        viewModel: androidx.lifecycle.y0_2,
        enabled: Map<String, n1.r_2>,
        action: () -> Unit,
        variant: Int
    ) : this(variant, owner, null, callback, null, viewModel, enabled, null, null, action, 0)

    /**
     * Acts only when cache is false, callback is false, stateIndex is exactly -1 and at least one
     * list is non-empty. Cache is set before the delays, so a second run started meanwhile sees
     * true and skips.
     */
    private suspend fun runSettle() {
        if (!cache!!.value) {
            if (!callback &&
                stateIndex == -1 &&
                (source!!.isNotEmpty() || items!!.isNotEmpty())
            ) {
                cache.value = true
                // Retry a few times with short delays
                for (ms in listOf(100L, 200L, 350L)) {
                    delay(ms)
                    try {
                        n1.r_2.b(target!!)
                        return
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    suspend fun run() {
        when (variant) {
            0 -> runSelected()
            1 -> runSettle()
            else -> runHome()
        }
    }

    /**
     * A false callback returns at once, without passing anything to owner or invoking action.
     */
    private suspend fun runHome() {
        val vm = viewModel as HomeViewModel
        if (!callback) return
        owner!!.k(vm.currentPage, vm.totalPages)
        val query = vm.lastSearch
        if (query != null) {
            // Up to five attempts, waiting a little longer before each one
            for (j in 1..5) {
                delay(j * 100L)
                val cell = enabled!![query]
                if (cell != null) {
                    try {
                        n1.r_2.b(cell)
                        break
                    } catch (e: IllegalStateException) {
                        break
                    } catch (e: Exception) {
                    }
                }
            }
            // Cleared and action invoked whether or not b succeeded.
            vm.lastSearch = null
            action!!.invoke()
        } else {
            action!!.invoke()
        }
    }

    /**
     * Mirrors runHome, using ChannelListViewModel's lastSelectedIndex, lastSelectedId and
     * selectedCategory.
     */
    private suspend fun runSelected() {
        val vm = viewModel as ChannelListViewModel
        if (!callback) return
        owner!!.k(vm.lastSelectedIndex, vm.lastSelectedId)
        val query = vm.selectedCategory
        if (query != null) {
            // Up to five attempts, waiting a little longer before each one
            for (j in 1..5) {
                delay(j * 100L)
                val cell = enabled!![query]
                if (cell != null) {
                    try {
                        n1.r_2.b(cell)
                        break
                    } catch (e: IllegalStateException) {
                        break
                    } catch (e: Exception) {
                    }
                }
            }
            // Cleared whether the attempts succeeded or not, so a later run with no new category
            // takes the direct action branch.
            vm.selectedCategory = null
            action!!.invoke()
        } else {
            action!!.invoke()
        }
    }
}
