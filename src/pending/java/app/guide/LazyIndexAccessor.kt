/*
 * Maps a parameter to a result over the holder's lazy items, chosen by kind. Kind 0 searches the
 * keys in order and returns the first matching index, or -1 if none matches. Other kinds check the
 * index against the current item count, then launch a BackgroundRefreshTask of kind 0 on the
 * holder's scope. They return true straight away, before the scroll happens.
 */
package app.guide

import coroutines.launch
import preconditions.Preconditions

/**
 * Returns the index of the given key or -1 (kind 0), or scrolls to the given index (other kinds).
 */
class LazyIndexAccessor(
    private val state: ScrollStateHolder,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        return when (kind) {
            0 -> {
                val itemsProvider: LazyItemProvider = this.state.itemsProvider()
                val size = itemsProvider.size
                // This is a linear scan, so a duplicate key yields its lowest index.
                for (i in 0..<size) {
                    if (itemsProvider.getKey(i) == param) {
                        return i
                    }
                }

                return -1
            }
            else -> {
                val index = (param as Number).toInt()
                val itemsProvider: LazyItemProvider = this.state.itemsProvider()
                val count = itemsProvider.size
                // With 5 items, index 5 or -1 falls outside [0, 5).
                if (index < 0 || index >= count) {
                    Preconditions.throwIllegalArgument(
                        "Can't scroll to index $index, it is out of " +
                            "bounds [0, $count)"
                    )
                }
                this.state.coroutineScope.launch(block = BackgroundRefreshTask(0, this.state, index))

                return true
            }
        }
    }
}
