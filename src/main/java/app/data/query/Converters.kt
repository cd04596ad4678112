package app.data.query

import app.media2.PlaylistSourceBase
import app.media2.PlaylistSourceSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** The database's type converters: lists are stored as JSON text, playlist sources by label. */
object Converters {
    private val stringList = ListSerializer(String.serializer())

    /** Reads a JSON list of strings; blank text reads as an empty list. */
    @JvmStatic
    fun toStringList(json: String): List<String> =
        if (json.isBlank()) emptyList() else Json.decodeFromString(stringList, json)

    @JvmStatic
    fun joinStrings(list: List<String>): String = Json.encodeToString(stringList, list)

    @JvmStatic
    fun toPlaylistSource(label: String): PlaylistSourceBase = PlaylistSourceSerializer.fromLabel(label)
}
