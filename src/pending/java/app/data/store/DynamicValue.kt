/*
 * Holds a text value with level, tag and type fields, and a display duration that defaults to
 * three seconds.
 */
package app.data.store

import app.ui.CornerRadius
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class Dynamic(

    val value: String = "",
    val level: Int = 0,
    val tag: String = "",
    val type: Int = 0,
    val duration: Duration = 3.seconds
) : CornerRadius() {

    companion object {
        /**
         * One shared instance built entirely from the default values.
         */
        val DEFAULT = Dynamic()
    }

    override fun displayDuration(): Duration = duration
}
