/*
 * Holds one programme entry read from an EPG listing, with times, title, description, icon,
 * channel id and categories kept as raw strings. The companion object supplies a shared formatter
 * for the start and stop times.
 */
package app.epg

import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

internal data class EpgProgramme(
    val channel: String,
    val start: String?,
    val stop: String?,
    val title: String?,
    val desc: String?,
    val icon: String?,
    val categories: ArrayList<String>
)
{
    companion object {
        /**
         * Matches fourteen digits of year through seconds, optionally followed by a space and a
         * numeric offset such as +0100.
         */
        @JvmField
        val DATE_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
            .appendPattern("yyyyMMddHHmmss")
            .optionalStart()
            .appendPattern(" Z")
            .optionalEnd()
            .toFormatter()
    }
}
