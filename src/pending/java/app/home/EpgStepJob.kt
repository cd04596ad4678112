/*
 * Writes value into the owner's data store under the first EPG source key when kind is 0,
 * otherwise under the second.
 */
package app.home

import app.settings.PreferenceKeys
import app.settings.writeValue

internal class EpgStepJob(
    private val owner: HomeViewModel,
    private val value: Int,
    private val kind: Int, // 0 first key, else second
) {
    suspend fun run() {
        if (kind == 0) writeValue(owner.dataStore, PreferenceKeys.EPG_FIRST_SOURCE, value)
        else writeValue(owner.dataStore, PreferenceKeys.EPG_SECOND_SOURCE, value)
    }
}
