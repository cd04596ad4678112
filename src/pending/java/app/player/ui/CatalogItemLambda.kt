/*
 * Wraps the episode-list content as a function object that a LazyColumn takes as content, with one
 * row per source entry.
 */
package app.player.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusRequester

class CatalogItemLambda(
    private val source: List<Any?>,
    private val holder: FocusRequester,
    private val expanded: Boolean,
    private val secondSource: List<Any?>,
    private val thirdSource: (Any?, Any?) -> Unit
) : (LazyListScope) -> Unit {

    /**
     * Each row gets its position index along with both lists, the focus requester, the flag and
     * the click callback.
     */
    override fun invoke(p1: LazyListScope) {
        p1.items(source.size) { index ->
            CatalogItemLambdaContent(source, holder, expanded, secondSource, thirdSource, index)
        }
    }
}
