/*
 * Adapts one flow's emissions according to kind: 0 turns a Preferences value into a list of each
 * SettingsRegistry definition's stored value and forwards it, 1 forwards Unit as a bare signal,
 * and any other kind calls trySchedule on a SyncScheduler delegate, as SyncScheduler does with
 * kind 2.
 */
package app.startup

import androidx.datastore.preferences.core.Preferences
import app.sync4.SettingDefinition
import app.sync4.SettingsRegistry
import kotlinx.coroutines.flow.FlowCollector

class SyncFlowCollector internal constructor(private val delegate: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val prefs = value as Preferences
                // Absent keys give null, so the list keeps registry order and one entry per
                // definition.
                val snapshot: List<Any?> = SettingsRegistry.DEFINITIONS.map { field ->
                    prefs[(field as SettingDefinition).key]
                }
                (delegate as FlowCollector<Any?>).emit(snapshot)
            }
            1 -> {
                (delegate as FlowCollector<Any?>).emit(Unit)
            }
            else -> (delegate as SyncScheduler).trySchedule()
        }
    }
}
