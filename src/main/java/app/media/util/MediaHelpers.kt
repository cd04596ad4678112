package app.media.util

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The database's string lists as JSON text. They were moved here from the pending MediaHelpers.kt,
 * whose remainder (library internals, drawing and track helpers) stays pending.
 */
abstract class MediaHelpers {
    companion object {
        // Expects a JSON array of strings such as ["a","b"]; kotlinx.serialization throws on
        // anything else.
        @JvmStatic
        fun decodeStringList(json: String): List<String> =
            Json.decodeFromString(ListSerializer(String.serializer()), json)

        // Writes the list as JSON array text, the form decodeStringList reads back.
        @JvmStatic
        fun joinStrings(list: List<String>): String =
            Json.encodeToString(ListSerializer(String.serializer()), list)
    }
}
