package work

import k6.h0_2

/**
 * An ID and State tuple.
 */
data class IdAndState(
    var id: String,
    var state: h0_2
)
