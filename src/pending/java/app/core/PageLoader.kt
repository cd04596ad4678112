/*
 * Builds a hint flow for one paging direction from the owner's current paging source, then hands
 * it to the owner to collect.
 */
package app.core

// switchCase 0 collects prepend hints, any other value collects append hints.
class PageLoader(private val owner: AppComponent, private val switchCase: Int) {
    suspend fun load() {
        val flow: sg.x
        val state = owner.impl
        // The mutex covers only reading pagingSource and building the flow, and unlocking in
        // finally releases it even if construction throws.
        state.mutex.lock()
        try {
            val source = state.pagingSource
            flow = if (switchCase != 0) {
                sg.x(PagingFlow(source, null, 0), sg.s_2.m(source.appendFlow))
            } else {
                sg.x(PagingFlow(source, null, 1), sg.s_2.m(source.prependFlow))
            }
        } finally {
            state.mutex.unlock()
        }
        val direction = if (switchCase != 0) XtreamConfig.APPEND else XtreamConfig.PREPEND
        // Collection starts after the unlock, so the mutex is not held while hints are collected.
        owner.collectHints(flow, direction)
    }
}
