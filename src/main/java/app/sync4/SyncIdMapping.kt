package app.sync4

// Links a local key to a sync id of the given kind; [primary] marks the main id for that key.
data class SyncIdMapping(
    val kind: SyncScope,
    val localKey: String,
    val syncId: String,
    val primary: Boolean
)
