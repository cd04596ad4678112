package app.pairing

/** The request failed before a usable outcome was reached (bad code, network error, …). */
data class PairingError(
    /** Why the request failed. */
    val reason: SyncStatus,
    val message: String?,
) : PairingOutcome {
    /**
     * Prints as "Error(...)", hiding the class name.
     */
    override fun toString(): String = "Error(reason=$reason, message=$message)"
}
