/*
 * Hand-written kotlinx serializer for XtreamInfo that reads and writes a two-field object,
 * server_info then user_info, handing each field to its own child serializer. Decoding collects
 * both fields in local variables and then builds XtreamInfo, using ServerInfo() or UserInfo() for
 * any field that is absent. Encoding skips a field equal to that default unless the format asks
 * for defaults. Indices 0 and 1 must mean the same fields in the descriptor, childSerializers,
 * deserialize and serialize.
 */
package xtream

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@InternalSerializationApi
object XtreamInfoSerializer : GeneratedSerializer<XtreamInfo> {
    /**
     * The element count of 2 must match the addElement calls, and both elements are marked
     * optional to match the defaults applied in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamInfo", this, 2).apply {
        addElement("server_info", isOptional = true)
        addElement("user_info", isOptional = true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        ServerInfoSerializer,
        UserInfoSerializer,
    )

    override fun deserialize(decoder: Decoder): XtreamInfo {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var localServerInfoSerial: ServerInfo? = null
        var localUserInfoSerial: UserInfo? = null
        // Sequential mode applies when the decoder promises that every element arrives in index
        // order, so both fields are read directly without the index loop.
        if (input.decodeSequentially()) {
            localServerInfoSerial = input.decodeSerializableElement(descriptor, 0, ServerInfoSerializer, null)
            localUserInfoSerial = input.decodeSerializableElement(descriptor, 1, UserInfoSerializer, null)
        } else {
            loop@ while (true) {
                // Indices outside 0..1 throw UnknownFieldException, and the loop ends only on
                // DECODE_DONE.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    // Passing the value read so far lets a repeated key be decoded against the
                    // earlier value.
                    0 -> localServerInfoSerial = input.decodeSerializableElement(descriptor, 0, ServerInfoSerializer, localServerInfoSerial)
                    1 -> localUserInfoSerial = input.decodeSerializableElement(descriptor, 1, UserInfoSerializer, localUserInfoSerial)
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure must follow the last element so the decoder can finish consuming the
        // object.
        input.endStructure(descriptor)
        return XtreamInfo(
            localServerInfoSerial ?: ServerInfo(),
            localUserInfoSerial ?: UserInfo(),
        )
    }

    override fun serialize(encoder: Encoder, value: XtreamInfo) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Example: with default encoding off and serverInfo equal to ServerInfo(), server_info is
        // omitted; decoding that output restores ServerInfo(), so the round trip still matches.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.serverInfo != ServerInfo()) {
            output.encodeSerializableElement(descriptor, 0, ServerInfoSerializer, value.serverInfo)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.userInfo != UserInfo()) {
            output.encodeSerializableElement(descriptor, 1, UserInfoSerializer, value.userInfo)
        }
        output.endStructure(descriptor)
    }
}
