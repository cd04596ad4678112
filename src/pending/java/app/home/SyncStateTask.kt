/*
 * Computes one small result chosen by kind from an untyped input. Kind 0 turns backup entry tags
 * into a category, kind 1 fills missing preferences with defaults, kind 2 reports whether input is
 * present, and any other kind logs the input.
 */
package app.home

class SyncStateTask(
    private val kind: Int,
    private val input: Any?
) {
    fun run(): Any {
        return when (kind) {
            0 -> {
                val tasks = input as List<backup.BackupEntry>
                var isBacking = false
                var isRestoring = false
                for (task in tasks) {
                    // Stops scanning once both tags have been seen, since no later tag can change
                    // the result.
                    if (isBacking && isRestoring) break
                    for (tag in task.tags) {
                        if (isBacking && isRestoring) break
                        if (tag == "backup") isBacking = true
                        if (tag == "restore") isRestoring = true
                    }
                }
                // Both tags give BOTH; with no entries or no matching tags the result is NONE.
                if (isBacking && isRestoring) MovieCategory.BOTH
                else if (isBacking) MovieCategory.BACKING_UP
                else if (isRestoring) MovieCategory.RESTORING
                else MovieCategory.NONE
            }
            1 -> {
                val prefs = input as preferences.PreferenceStore
                for ((key, value) in app.settings.defaults) {
                    // Only absent keys are written, so values the user already set are kept.
                    if (!prefs.contains(key)) {
                        prefs.put(key as preferences.PreferenceKey<Any>, value)
                    }
                }
            }
            2 -> input != null
            else -> {
                // Logs only when verbose logging is enabled for the tag.
                if (android.os.Build.ID != null && android.util.Log.isLoggable("Paging", android.util.Log.VERBOSE)) {
                    android.util.Log.v("Paging", "Sent " + input)
                }
                Unit
            }
        }
    }
}
