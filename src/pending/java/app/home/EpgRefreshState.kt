/*
 * Holds a refresh phase and programme count, with coverage before and after and the programme
 * count before.
 */
package app.home

data class EpgRefreshState(
    val phase: String,
    val programmeCount: Int = 0,
    val done: Boolean = false,
    val beforeCoverage: Coverage?,
    val afterCoverage: Coverage? = null,
    val beforeProgrammeCount: Int,
)
