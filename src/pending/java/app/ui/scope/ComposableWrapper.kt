/*
 * Puts one of two call shapes behind a single two-argument function. The content-lambda
 * constructor sets kind 0 and the k0_2 state constructor sets kind 1, and invoke casts content
 * back to the matching type.
 */
package app.ui.scope

import app.ui.flow.x0_2
import l6.q_2
import m0.k0_2

class ComposableWrapper private constructor(
    val kind: Int,
    val content: Any?,
    val enabled: Boolean,
    val changedFlags: Int
) : (w0.l_2?, Int) -> Unit {

    constructor(enabled: Boolean, content: (w0.l_2?, Int) -> Unit, changedFlags: Int) :
        this(0, content, enabled, changedFlags)

    constructor(state: k0_2, enabled: Boolean, changedFlags: Int) : this(1, state, enabled, changedFlags)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: w0.l_2?, unused: Int) {
        // Both branches pass changedFlags with its lowest bit set through w0.b_2.H, and any kind
        // other than 0 takes the state path.
        when (kind) {
            0 -> q_2.d(w0.b_2.H(changedFlags or 1), content as (w0.l_2?, Int) -> Unit, composer, enabled)
            else -> x0_2.j(content as k0_2, enabled, composer, w0.b_2.H(changedFlags or 1))
        }
    }
}
