/*
 * Function object that accepts a SyncIdMapping row only when both its kind and syncId match.
 */
package app.sync4

private class RowMatcher(
    private val target: SyncIdKind,
    private val key: String
) : (SyncIdMapping) -> Boolean {
    override fun invoke(row: SyncIdMapping): Boolean =
        row.kind == target && row.syncId == key
}
