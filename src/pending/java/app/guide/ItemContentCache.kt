package app.guide

import app.livetv.ui.ItemProviderSource
import collections.KeyedMap
import composition.ComposableBlock
import content.ContentLambda
import saveable.SaveableHolder

/**
 * A cache of lambdas providing the content of the items, with content type lookups.
 */
class ItemContentCache(
    val saveableStateHolder: SaveableHolder,
    val itemProvider: ItemProviderSource
) {
    /**
     * Each key maps to one slot.
     */
    val slotCache = KeyedMap<Any, ItemContentSlot>()

    /**
     * Returns the content lambda of a single item, creating a new slot when index or content type changed.
     */
    fun getOrCreateContent(key: Any, index: Int, contentType: Any?): Function2<*, *, *> {
        val cached = this.slotCache.get(key)
        val slot: ItemContentSlot = if (cached != null) {
            // A slot is reused only if both index and content type match; otherwise a new slot
            // replaces it and its cached content lambda is lost.
            if (cached.index == index && cached.contentType == contentType) {
                cached
            } else {
                val newSlot = ItemContentSlot(this, index, key, contentType)
                this.slotCache.set(key, newSlot)

                newSlot
            }
        } else {
            val newSlot = ItemContentSlot(this, index, key, contentType)
            this.slotCache.set(key, newSlot)

            newSlot
        }
        // The content lambda is built lazily once per slot, so repeated calls return the same
        // instance.
        return slot.content ?: ComposableBlock(
            1403994769,
            ContentLambda(slot.owner, slot, 3),
            true
        ).also {
            slot.content = it
        }
    }

    /**
     * Returns the content type for the item with provided [key].
     */
    fun getItemKey(key: Any?): Any? {
        // A null key gives null. A cached slot answers first, then the provider, and an unknown
        // key gives null.
        if (key != null) {
            val slot = this.slotCache.get(key)
            if (slot != null) {
                return slot.contentType
            }
            val itemProvider = this.itemProvider.invoke() as LazyItemProvider
            val index = itemProvider.indexOf(key)
            if (index != -1) {
                return itemProvider.getContentType(index)
            }
        }
        return null
    }
}
