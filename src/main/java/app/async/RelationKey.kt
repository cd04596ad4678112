/*
 * Value-equality key pairing a relation id with a content type for cache lookups.
 */
package app.async

internal data class RelationKey(
    val relationId: String,
    val contentType: String
)
