/*
 * Passes when the extractor's result equals expectedValue under ==, so two nulls match.
 */
package format.structure

import app.ui.async.DispatchFunction

class EqualsPredicate(
    val expectedValue: Any?,
    val extractor: DispatchFunction
) : Predicate {
    override fun test(value: Any?): Boolean {
        return extractor.invoke(value) == expectedValue
    }
}
