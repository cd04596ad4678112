package work

/**
 * A work spec id together with its generation.
 */
data class WorkGenerationalId(
    val workSpecId: String,
    val generation: Int
)
