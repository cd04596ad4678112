package app.guide

/**
 * Returns scroll values of the holder's state, selected by [kind].
 */
class LazyStateValueGetter(
    private val state: ScrollStateHolder,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 gives the scrollable range, for example a 1200 layout minus an 800 viewport
            // gives 400.
            0 -> (this.state.state.layoutSize() - this.state.state.viewportSize()).toFloat()
            1 -> this.state.state.spacing()
            else -> this.state.state.contentPadding()
        }
    }
}
