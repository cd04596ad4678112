/*
 * Formats programme times in the device locale and time zone; range returns the start time alone
 * and subtitle the end time alone.
 */
package util

import com.evvatra.brariren.data.database.model.Programme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A programme's times as the guide shows them: "21:05" on a 24-hour clock, "9:05 PM" on the other. */
object TimeFormatter {
    /**
     * A fresh SimpleDateFormat per call, since the class keeps mutable state and must not be
     * shared between threads.
     */
    private fun format(time: Long, is24h: Boolean): String =
        SimpleDateFormat(if (is24h) "HH:mm" else "h:mm a", Locale.getDefault()).format(Date(time))

    /** When the programme starts. */
    fun range(programme: Programme, is24h: Boolean): String = format(programme.start, is24h)

    /** When the programme ends. */
    fun subtitle(programme: Programme, is24h: Boolean): String = format(programme.end, is24h)
}
