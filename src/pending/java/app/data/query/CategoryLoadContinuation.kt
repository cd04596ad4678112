/*
 * Calls loadCategory when caseIndex is 0, otherwise loadCategoryAll, passing the key and callback.
 */
package app.data.query

suspend fun categoryLoadContinuation(
    repository: PlaylistGroupLoader,
    key: String,
    first: Function1<*, *>,
    caseIndex: Int
) {
    when (caseIndex) {
        0 -> repository.loadCategory(key, first)
        else -> repository.loadCategoryAll(key, first)
    }
}
