/*
 * Holds one programme's fields as parsed, keeping start and stop as raw strings, and defines
 * equality and hashing across all seven fields.
 */
package data.epg

import android.annotation.SuppressLint
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder

class EpgProgramme(
    val channel: String,
    val start: String?,
    val stop: String?,
    val title: String?,
    val desc: String?,
    val icon: String?,
    val categories: ArrayList<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgProgramme) return false

        if (channel != other.channel) return false
        if (start != other.start) return false
        if (stop != other.stop) return false
        if (title != other.title) return false
        if (desc != other.desc) return false
        if (icon != other.icon) return false
        // ArrayList equality compares elements in order, so the same categories in a different
        // order make two programmes unequal.
        if (categories != other.categories) return false

        return true
    }

    /**
     * Uses the usual 31-based hash over the same fields that equals compares, with null strings
     * counting as 0, so equal programmes hash equal.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + (start?.hashCode() ?: 0)
        result = 31 * result + (stop?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        return "EpgProgramme(channel=$channel, start=$start, stop=$stop, title=$title, desc=$desc, icon=$icon, categories=$categories)"
    }

    /**
     * The " Z" section is optional, so a value without the offset still parses but carries no
     * zone; turning it into an instant then needs a zone from somewhere else.
     */
    companion object {
        /**
         * Example:
         * - `20140723143000 +0300` (with the timezone)
         * - `20140723143000` (without the timezone)
         */
        @SuppressLint("NewApi")
        val DATE_FORMATTER: DateTimeFormatter =
            DateTimeFormatterBuilder()
                .appendPattern("yyyyMMddHHmmss")
                .optionalStart()
                .appendPattern(" Z")
                .optionalEnd()
                .toFormatter()
    }
}
