/*
 * A single suspend check of a stored flag, also reachable as FlagSource.
 */
package app.licence.sync

/** The stored hint that sync may run on this device before it is paired. */
interface LicenceHints {
    suspend fun isFlagEnabled(): Boolean
}

typealias FlagSource = LicenceHints
