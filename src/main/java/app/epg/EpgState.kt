/*
 * Models the selected channel's guide as a closed set of states: idle before any request, or the
 * loaded programmes.
 */
package app.epg

import com.evvatra.brariren.data.database.model.Programme

/** The programme guide of the selected channel. */
sealed interface EpgState

/** No channel asked for yet. */
object EpgIdle : EpgState

data class EpgLoaded(val programmes: List<Programme>) : EpgState
