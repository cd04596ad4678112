package app.channel

/** The orders a movie or series grid can be sorted in. */
enum class SyncMode { PROVIDER_ORDER, RELEASE_DATE, TOP_RATED, A_TO_Z, NEWEST }
