/*
 * Captures enabled, content and two flag values, and on each invoke passes them to j6.a_2.a, with
 * the lowest bit of flags set first.
 */
package app.ui.scope

class ButtonLambda(
    val enabled: Boolean,
    val content: () -> Unit,
    val flags: Int,
    val changedFlags: Int
) : (w0.l_2?, Int) -> Unit {
    override fun invoke(composer: w0.l_2?, unused: Int) {
        j6.a_2.a(enabled, content, composer, w0.b_2.H(flags or 1), changedFlags)
    }
}
