/*
 * Serializes and deserializes UserInfo by hand with kotlinx.serialization, mapping its eight
 * properties to the snake_case keys declared in the descriptor. The descriptor, childSerializers,
 * serialize and deserialize all use one element order (0 active_cons through 7 username), so an
 * index means the same property everywhere and reordering it in one place alone breaks the others.
 * allowed_output_formats is the only non-nullable element, and its serializer comes from
 * UserInfo.childSerializers[1]. An empty list counts as its default: serialize leaves it out, and
 * deserialize puts an empty list back when the key is absent.
 */
package xtream

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object UserInfoSerializer : GeneratedSerializer<UserInfo> {
    /**
     * Every element is optional, so input that lacks any of these keys still decodes; the position
     * of each element in this block is the index used throughout this serializer.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.evvatra.brariren.data.parser.xtream.XtreamInfo.UserInfo"
    ) {
        element<String?>("active_cons", isOptional = true)
        element<List<String>>("allowed_output_formats", isOptional = true)
        element<Int?>("auth", isOptional = true)
        element<String?>("created_at", isOptional = true)
        element<String?>("is_trial", isOptional = true)
        element<String?>("max_connections", isOptional = true)
        element<String?>("status", isOptional = true)
        element<String?>("username", isOptional = true)
    }

    /**
     * Returns one serializer per element in descriptor order; index 1 reads the lazy entry from
     * UserInfo.childSerializers, and the others wrap the String or Int serializer as nullable,
     * matching the descriptor types.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = UserInfo.childSerializers
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer.nullable,
            lazySerializers[1].value,
            Int.serializer().nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable,
            stringSerializer.nullable
        )
    }

    /**
     * Writes elements in index order and skips any property that holds its default (null, or an
     * empty list for index 1) unless the format asks for defaults through
     * shouldEncodeElementDefault; for example, a UserInfo with only username set produces just the
     * username key under a format that does not encode defaults.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: UserInfo) {
        val compositeOutput = encoder.beginStructure(descriptor)
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.activeCons != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.activeCons)
        }
        // The default for this element is an empty list rather than null, so emptiness decides
        // whether it is skipped; the cast is needed because the stored serializer is not typed as
        // KSerializer<List<String>>.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.allowedOutputFormats != emptyList<String>()) {
            compositeOutput.encodeSerializableElement(
                descriptor,
                1,
                UserInfo.childSerializers[1].value as KSerializer<List<String>>,
                value.allowedOutputFormats
            )
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.auth != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), value.auth)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.createdAt != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.createdAt)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.isTrial != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.isTrial)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.maxConnections != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.maxConnections)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.status != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.status)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.username != null) {
            compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.username)
        }
        compositeOutput.endStructure(descriptor)
    }

    /**
     * Reads into locals that start as null, records which elements were present in a mask where
     * element i sets bit 1 shl i, and builds UserInfo only after endStructure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UserInfo {
        val compositeInput = decoder.beginStructure(descriptor)
        // Bit mask of the element indices that were present in the input
        var seenMask: Int
        var activeCons: String? = null
        var allowedOutputFormats: List<String>? = null
        var auth: Int? = null
        var createdAt: String? = null
        var isTrial: String? = null
        var maxConnections: String? = null
        var status: String? = null
        var username: String? = null
        // A decoder that returns true here guarantees all eight elements in descriptor order, so
        // each one is read once without asking for indices and the mask becomes 255, with bits 0
        // through 7 all set.
        if (compositeInput.decodeSequentially()) {
            activeCons = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer()) as String?
            allowedOutputFormats = compositeInput.decodeSerializableElement(
                descriptor,
                1,
                UserInfo.childSerializers[1].value
            ) as List<String>
            auth =
                compositeInput.decodeNullableSerializableElement(descriptor, 2, Int.serializer()) as Int?
            createdAt = compositeInput.decodeNullableSerializableElement(
                descriptor,
                3,
                String.serializer()
            ) as String?
            isTrial = compositeInput.decodeNullableSerializableElement(
                descriptor,
                4,
                String.serializer()
            ) as String?
            maxConnections = compositeInput.decodeNullableSerializableElement(
                descriptor,
                5,
                String.serializer()
            ) as String?
            status = compositeInput.decodeNullableSerializableElement(
                descriptor,
                6,
                String.serializer()
            ) as String?
            username = compositeInput.decodeNullableSerializableElement(
                descriptor,
                7,
                String.serializer()
            ) as String?
            seenMask = 255
        } else {
            // Loop flag: any non-zero value keeps reading, and DECODE_DONE sets it to 0.
            var decodeElementIndex: Int = 1
            var mask: Int = 0
            while (decodeElementIndex != 0) {
                // Elements may arrive in any order or be missing; each branch passes the value
                // read so far as previousValue and ORs in its own bit, so input with only status
                // and username ends with mask 64 + 128 = 192.
                when (val elementIndex = compositeInput.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> decodeElementIndex = 0
                    0 -> {
                        activeCons = compositeInput.decodeNullableSerializableElement(descriptor, 0, String.serializer(), activeCons) as String?
                        mask = mask or 1
                    }
                    1 -> {
                        allowedOutputFormats = compositeInput.decodeSerializableElement(
                            descriptor,
                            1,
                            UserInfo.childSerializers[1].value,
                            allowedOutputFormats
                        ) as List<String>
                        mask = mask or 2
                    }
                    2 -> {
                        auth = compositeInput.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            Int.serializer(),
                            auth
                        ) as Int?
                        mask = mask or 4
                    }
                    3 -> {
                        createdAt = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), createdAt) as String?
                        mask = mask or 8
                    }
                    4 -> {
                        isTrial = compositeInput.decodeNullableSerializableElement(descriptor, 4, String.serializer(), isTrial) as String?
                        mask = mask or 16
                    }
                    5 -> {
                        maxConnections = compositeInput.decodeNullableSerializableElement(descriptor, 5, String.serializer(), maxConnections) as String?
                        mask = mask or 32
                    }
                    6 -> {
                        status = compositeInput.decodeNullableSerializableElement(descriptor, 6, String.serializer(), status) as String?
                        mask = mask or 64
                    }
                    7 -> {
                        username = compositeInput.decodeNullableSerializableElement(descriptor, 7, String.serializer(), username) as String?
                        mask = mask or 128
                    }
                    else -> {
                        // The decoder may return an index outside 0..7; this serializer rejects it
                        // instead of skipping it.
                        throw UnknownFieldException(elementIndex)
                    }
                }
            }
            // Unlike the sequential path, only the bits of elements actually read are set here.
            seenMask = mask
        }
        compositeInput.endStructure(descriptor)
        // Arguments follow descriptor order, with the mask first; a missing allowed_output_formats
        // becomes an empty list, which is the same value that serialize would have omitted.
        return UserInfo(
            seenMask,
            activeCons,
            (if (allowedOutputFormats == null) emptyList<String>() else allowedOutputFormats) as List<String>,
            auth,
            createdAt,
            isTrial,
            maxConnections,
            status,
            username
        )
    }

    /**
     * Returns an empty array, so this serializer supplies no type-parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
