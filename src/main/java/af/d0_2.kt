package af

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds one shared reference for all callers.
 */
object d0_2 {
    // Reference to FlowCollector.emit
    @JvmField
    val c = FlowCollector<Any?>::emit
}
