/*
 * Holds a decoded group membership; an absent revision becomes 0 and absent members an empty list.
 */
package com.evvatra.brariren.data.sync.api

import kotlinx.serialization.Serializable

@Serializable
data class MembershipResponse(
    val groupId: String,
    val memberId: String,
    val matchSalt: String,
    val revision: Long = 0,
    val members: List<SyncMemberDto> = emptyList(),
)
