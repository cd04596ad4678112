/*
 * Converts UserInfo to and from any kotlinx.serialization format through nine optional elements
 * listed in a fixed descriptor. deserialize reads those elements in one of two ways. It reads them
 * all in index order when the decoder allows that, or it loops over whatever indices the decoder
 * reports. Either way it records each element it read in a bit mask and passes the mask to
 * UserInfo's constructor along with the values. serialize writes an element only when it differs
 * from its default or when the format asks for defaults. Both directions take the
 * allowed_output_formats serializer from UserInfo's shared child serializer array.
 */
package app.xtream

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserInfoSerializer :
        GeneratedSerializer<UserInfo> {
    /**
     * The count 9 must match the addElement calls below. The order of those calls fixes indices 0
     * to 8, which deserialize, serialize, childSerializers and the mask bits all rely on.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.evvatra.brariren.data.parser.xtream.XtreamInfo.UserInfo",
                    UserInfoSerializer, 9).apply {
                // The true flag marks each element optional, so input without that key still
                // decodes.
                addElement("active_cons", true)
                addElement("allowed_output_formats", true)
                addElement("auth", true)
                addElement("created_at", true)
                addElement("exp_date", true)
                addElement("is_trial", true)
                addElement("max_connections", true)
                addElement("status", true)
                addElement("username", true)
            }

    /**
     * Returns one serializer per element in descriptor order. Index 1 comes from UserInfo's shared
     * array, index 2 is a nullable Int, and the rest are nullable Strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // The array holds Lazy entries, so reading .value creates the list serializer on first
        // use.
        val childSerializers: Array<Lazy<KSerializer<*>>> = UserInfo.`$childSerializers`
        return arrayOf<KSerializer<*>>(String.serializer().nullable, childSerializers[1].value,
                Int.serializer().nullable, String.serializer().nullable,
                String.serializer().nullable, String.serializer().nullable,
                String.serializer().nullable, String.serializer().nullable, String.serializer().nullable)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UserInfo {
        return decoder.beginStructure(descriptor).let { input: CompositeDecoder ->
            val childSerializers: Array<Lazy<KSerializer<*>>> = UserInfo.`$childSerializers`
            var activeCons: String? = null
            var allowedOutputFormats: List<String>? = null
            var auth: Int? = null
            var createdAt: String? = null
            var expDate: String? = null
            var isTrial: String? = null
            var maxConnections: String? = null
            var status: String? = null
            var username: String? = null
            // Bit mask of the elements that were read
            var seen: Int
            // This is true only when the format promises every element in index order. In that
            // case no index loop is needed.
            if (input.decodeSequentially()) {
                activeCons = input.decodeNullableSerializableElement(descriptor, 0,
                        String.serializer(), null)
                // Unlike the other elements, this list is read with the non-nullable variant.
                allowedOutputFormats = input.decodeSerializableElement(descriptor, 1,
                        childSerializers[1].value as DeserializationStrategy<List<String>>, null)
                auth = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), null)
                createdAt = input.decodeNullableSerializableElement(descriptor, 3,
                        String.serializer(), null)
                expDate = input.decodeNullableSerializableElement(descriptor, 4,
                        String.serializer(), null)
                isTrial = input.decodeNullableSerializableElement(descriptor, 5,
                        String.serializer(), null)
                maxConnections = input.decodeNullableSerializableElement(descriptor, 6,
                        String.serializer(), null)
                status = input.decodeNullableSerializableElement(descriptor, 7,
                        String.serializer(), null)
                username = input.decodeNullableSerializableElement(descriptor, 8,
                        String.serializer(), null)
                // 511 is 2^9 − 1, which sets all nine bits because sequential mode reads every
                // element.
                seen = 511
            } else {
                var decoding = true
                seen = 0
                while (decoding) {
                    val index: Int = input.decodeElementIndex(descriptor)
                    // -1 signals the end of the structure. An index outside 0 to 8 throws
                    // UnknownFieldException.
                    when (index) {
                        -1 -> {
                            decoding = false
                        }

                        0 -> {
                            // The current value is passed as the previous one, so if a key
                            // repeats, the last occurrence wins.
                            activeCons = input.decodeNullableSerializableElement(descriptor, 0,
                                    String.serializer(), activeCons)
                            // Element n sets bit 1 shl n. For example, reading only auth and
                            // username leaves seen at 4 or 256 = 260.
                            seen = seen or 1
                        }

                        1 -> {
                            allowedOutputFormats = input.decodeSerializableElement(descriptor, 1,
                                    childSerializers[1].value as DeserializationStrategy<List<String>>,
                                    allowedOutputFormats)
                            seen = seen or 2
                        }

                        2 -> {
                            auth = input.decodeNullableSerializableElement(descriptor, 2,
                                    Int.serializer(), auth)
                            seen = seen or 4
                        }

                        3 -> {
                            createdAt = input.decodeNullableSerializableElement(descriptor, 3,
                                    String.serializer(), createdAt)
                            seen = seen or 8
                        }

                        4 -> {
                            expDate = input.decodeNullableSerializableElement(descriptor, 4,
                                    String.serializer(), expDate)
                            seen = seen or 16
                        }

                        5 -> {
                            isTrial = input.decodeNullableSerializableElement(descriptor, 5,
                                    String.serializer(), isTrial)
                            seen = seen or 32
                        }

                        6 -> {
                            maxConnections = input.decodeNullableSerializableElement(descriptor, 6,
                                    String.serializer(), maxConnections)
                            seen = seen or 64
                        }

                        7 -> {
                            status = input.decodeNullableSerializableElement(descriptor, 7,
                                    String.serializer(), status)
                            seen = seen or 128
                        }

                        8 -> {
                            username = input.decodeNullableSerializableElement(descriptor, 8,
                                    String.serializer(), username)
                            seen = seen or 256
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // The structure must be closed after every element is read and before the object is
            // built.
            input.endStructure(descriptor)
            // The mask goes first, followed by the nine values in descriptor order. An element
            // that was never read arrives as null with its bit clear.
            UserInfo(seen, activeCons, allowedOutputFormats, auth, createdAt, expDate, isTrial,
                    maxConnections, status, username)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: UserInfo) {
        // All properties are copied into locals before the structure is opened.
        descriptor.let { sd: SerialDescriptor
            ->
            val username: String? = value.username
            val status: String? = value.status
            val maxConnections: String? = value.maxConnections
            val isTrial: String? = value.isTrial
            val expDate: String? = value.expDate
            val createdAt: String? = value.createdAt
            val auth: Int? = value.auth
            // This property is non-null, so its default test below compares against an empty list
            // instead of null.
            val allowedOutputFormats: List<String> = value.allowedOutputFormats
            val activeCons: String? = value.activeCons
            encoder.beginStructure(sd).let { output: CompositeEncoder ->
                val childSerializers: Array<Lazy<KSerializer<*>>> = UserInfo.`$childSerializers`
                // shouldEncodeElementDefault is true when the format is set to write defaults.
                // Otherwise a null element is left out. Decoding the output back then leaves that
                // element null, because the descriptor marks it optional.
                if (output.shouldEncodeElementDefault(sd, 0) || activeCons != null) {
                    output.encodeNullableSerializableElement(sd, 0, String.serializer(), activeCons)
                }

                // The comparison is structural equality, so any empty list counts as the default
                // and is skipped unless defaults are written.
                if (output.shouldEncodeElementDefault(sd, 1) || allowedOutputFormats != emptyList<String>()) {
                    output.encodeSerializableElement(sd, 1,
                            childSerializers[1].value as KSerializer<List<String>>, allowedOutputFormats)
                }

                // auth is the only Int element; the other nullable elements all use the String
                // serializer.
                if (output.shouldEncodeElementDefault(sd, 2) || auth != null) {
                    output.encodeNullableSerializableElement(sd, 2, Int.serializer(), auth)
                }

                if (output.shouldEncodeElementDefault(sd, 3) || createdAt != null) {
                    output.encodeNullableSerializableElement(sd, 3, String.serializer(), createdAt)
                }

                if (output.shouldEncodeElementDefault(sd, 4) || expDate != null) {
                    output.encodeNullableSerializableElement(sd, 4, String.serializer(), expDate)
                }

                if (output.shouldEncodeElementDefault(sd, 5) || isTrial != null) {
                    output.encodeNullableSerializableElement(sd, 5, String.serializer(), isTrial)
                }

                if (output.shouldEncodeElementDefault(sd, 6) || maxConnections != null) {
                    output.encodeNullableSerializableElement(sd, 6, String.serializer(), maxConnections)
                }

                if (output.shouldEncodeElementDefault(sd, 7) || status != null) {
                    output.encodeNullableSerializableElement(sd, 7, String.serializer(), status)
                }

                if (output.shouldEncodeElementDefault(sd, 8) || username != null) {
                    output.encodeNullableSerializableElement(sd, 8, String.serializer(), username)
                }

                // The structure is closed after the last element, username, so the output holds
                // the elements in index order.
                output.endStructure(sd)
            }

        }

    }
}
