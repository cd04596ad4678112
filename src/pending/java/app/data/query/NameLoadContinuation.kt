package app.data.query

/**
 * Returns loadByName's result when caseIndex is 0; any other index calls loadByNameAll and returns
 * Unit.
 */
suspend fun nameLoadContinuation(
    repository: ChannelRepository,
    key: String,
    caseIndex: Int
): Any? {
    return when (caseIndex) {
        0 -> repository.loadByName(key)
        else -> {
            repository.loadByNameAll(key)
            Unit
        }
    }
}
