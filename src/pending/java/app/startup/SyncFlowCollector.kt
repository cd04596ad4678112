package app.startup

import androidx.datastore.preferences.core.Preferences
import app.sync4.FieldSpecs
import kotlinx.coroutines.flow.FlowCollector

class SyncFlowCollector internal constructor(private val delegate: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // kind fixes the delegate type. 0 and 1 forward to a FlowCollector; any other value calls
        // SyncScheduler.trySchedule.
        when (kind) {
            0 -> {
                val prefs = value as Preferences
                // The list follows FieldSpecs.specs order, and absent keys give null.
                val snapshot: List<Any?> = FieldSpecs.specs.map { field ->
                    prefs[field.key]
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
