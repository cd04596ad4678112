package app.ui.channels

class ListItemGetter(
    private val items: List<*>,
    private val mode: Int,
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Indexing runs first, so a bad index throws in every mode.
        val item = items[index]
        // Only mode 23 hands the element back (as an Int); every other mode yields null.
        return if (mode == 23) item as Int else null
    }
}
