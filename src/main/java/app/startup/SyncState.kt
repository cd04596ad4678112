package app.startup

/** The backend's side of sync: OFF once it answers that sync is switched off. */
enum class SyncState { ON, OFF }
