/*
 * Decodes and encodes XtreamInfo as a structure with two elements, handing each one to
 * ServerInfoSerializer or UserInfoSerializer. Decoding supports both the decoder's sequential path
 * and reading keys in any order, and it puts a default ServerInfo or UserInfo in place of any
 * field that is missing. When encoding, a field equal to its default is left out unless the
 * encoder asks for defaults.
 */
package app.xtream

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * kotlinx.serialization serializer for [XtreamInfo].
 *
 * Maps the Xtream API field names (`server_info`, `user_info`) to Kotlin property names
 * (`serverInfo`, `userInfo`).
 *
 * @see XtreamInfo
 */
@OptIn(InternalSerializationApi::class)
object XtreamInfoSerializer : GeneratedSerializer<XtreamInfo> {
    /**
     * Both elements are flagged optional (true), so input may leave out either key without raising
     * a missing-field error.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamInfo", XtreamInfoSerializer, 2).apply {
            addElement("server_info", true)
            addElement("user_info", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(ServerInfoSerializer, UserInfoSerializer)
    }

    override fun deserialize(decoder: Decoder): XtreamInfo {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var f0: ServerInfo? = null
        var f1: UserInfo? = null
        // The sequential path reads index 0 and then index 1 in one pass, only for decoders that
        // report this mode; the null previous value starts each field fresh.
        if (composite.decodeSequentially()) {
            f0 = composite.decodeSerializableElement(descriptor, 0, ServerInfoSerializer, null) as ServerInfo?
            f1 = composite.decodeSerializableElement(descriptor, 1, UserInfoSerializer, null) as UserInfo?
        } else {
            var loop = true
            while (loop) {
                // If a key appears twice, it is decoded again with the earlier value passed in as
                // the previous value; any index other than 0 or 1 throws UnknownFieldException.
                val index = composite.decodeElementIndex(descriptor)
                when (index) {
                    CompositeDecoder.DECODE_DONE -> loop = false
                    0 -> f0 = composite.decodeSerializableElement(descriptor, 0, ServerInfoSerializer, f0) as ServerInfo?
                    1 -> f1 = composite.decodeSerializableElement(descriptor, 1, UserInfoSerializer, f1) as UserInfo?
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // This runs only after every element has been consumed, so that the decoder can close the
        // object before the result is built.
        composite.endStructure(descriptor)
        // Fields missing from the input fall back to their default values
        return XtreamInfo(f0 ?: ServerInfo(), f1 ?: UserInfo())
    }

    override fun serialize(encoder: Encoder, value: XtreamInfo) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // A field equal to a freshly built default is written only when shouldEncodeElementDefault
        // allows it. For example, a userInfo equal to UserInfo() is left out otherwise, and
        // decoding restores it through the fallback above.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.serverInfo != ServerInfo()) {
            output.encodeSerializableElement(descriptor, 0, ServerInfoSerializer, value.serverInfo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.userInfo != UserInfo()) {
            output.encodeSerializableElement(descriptor, 1, UserInfoSerializer, value.userInfo)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
