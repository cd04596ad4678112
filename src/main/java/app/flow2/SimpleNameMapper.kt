/*
 * Maps any object to the simple name of its runtime class.
 */
package app.flow2

object SimpleNameMapper : Function1<Any, String> {
    override fun invoke(profile: Any): String {
        return profile.javaClass.simpleName
    }
}
