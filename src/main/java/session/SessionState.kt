package session

/**
 * What the database's SQLite offers, found by SqliteCapabilityProbe each time a connection opens.
 * Search uses full-text matching only when isAnonymous (FTS5) is set.
 */
object SessionState {
    /** The SQLite version text. */
    @JvmField
    var lastError: String = ""

    /** FTS5 full-text tables can be made. */
    @JvmField
    var isAnonymous: Boolean = false

    /** FTS5's trigram tokenizer is there. */
    @JvmField
    var isEnabled: Boolean = false

    /** FTS4 is there, the fallback when FTS5 is not. */
    @JvmField
    var isLoading: Boolean = false

    /** Window functions are there (SQLite 3.25 or later). */
    @JvmField
    var isSynced: Boolean = false
}
