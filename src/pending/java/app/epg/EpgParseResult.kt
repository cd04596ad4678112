/*
 * A list of channels parsed up front and a flow of programmes.
 */
package app.epg

import kotlinx.coroutines.flow.Flow

data class EpgParseResult(
    val channels: ArrayList<EpgChannel>,
    val programmes: Flow<EpgProgramme>
)
