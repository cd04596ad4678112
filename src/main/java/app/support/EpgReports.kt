/*
 * Logs a warning under the EPG tag for a source that has no guide.
 */
package app.support

import timber.log.Timber

/** Logs a guide refresh asked for a source that names no guide to read. */
fun reportMissingEpgSource(sourceId: String) {
    Timber.tag("EPG").w("Refresh of %s: no EPG source", sourceId)
}
