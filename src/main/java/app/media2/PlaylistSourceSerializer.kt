/*
 * Maps playlist sources to and from their label strings for kotlinx.serialization. A source is
 * stored as a plain string, and decoding always yields one of the fixed PlaylistSource constants.
 */
package app.media2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Writes a playlist source as its label and reads the label back into the shared constant. */
object PlaylistSourceSerializer : KSerializer<PlaylistSourceBase> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("app.media2.PlaylistSource", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PlaylistSourceBase) {
        encoder.encodeString(value.label)
    }

    /**
     * The four listed sources read back as the same constant. Any other label, including M3U's
     * own, comes back as M3U, and decoding never throws on an unknown string.
     */
    override fun deserialize(decoder: Decoder): PlaylistSourceBase =
        fromLabel(decoder.decodeString())

    /** An unknown label reads as M3U, the default source of a playlist. */
    @JvmStatic
    fun fromLabel(label: String): PlaylistSourceBase = when (label) {
        PlaylistSource.XTREAM.label -> PlaylistSource.XTREAM
        PlaylistSource.EMBY.label -> PlaylistSource.EMBY
        PlaylistSource.EPG.label -> PlaylistSource.EPG
        PlaylistSource.DROPBOX.label -> PlaylistSource.DROPBOX
        else -> PlaylistSource.M3U
    }
}
