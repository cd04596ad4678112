package com.evvatra.brariren.data.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * No unique index joins profileId and streamId, so a channel can repeat for a profile.
 */
@Entity(
    tableName = "recent_live_channels",
    indices = [Index("profileId"), Index("streamId")]
)
data class RecentLiveChannel(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0L,
    val profileId: Long,
    val streamId: Int,
    val title: String,
    val logoUrl: String? = null,
    val lastWatchedAt: Long
)
