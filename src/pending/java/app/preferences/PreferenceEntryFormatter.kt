/*
 * Formats one preference entry as an indented name = value line, listing byte arrays element by
 * element, so [1, 2] prints as 1, 2.
 */
package app.preferences

import kotlin.collections.Map

internal object PreferenceEntryFormatter {
  val FORMATTER: (Map.Entry<SettingsKey<*>, Any?>) -> CharSequence =
    {
      val value =
        when (val value = it.value) {
          is ByteArray -> value.joinToString(", ")
          else -> it.value
        }
      "  ${it.key.name} = $value"
    }
}
