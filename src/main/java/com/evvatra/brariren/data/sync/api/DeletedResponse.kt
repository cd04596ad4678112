package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

/** `data` of a delete/unlink. */
@Serializable
data class DeletedResponse(
    val deleted: String? = null,
)
