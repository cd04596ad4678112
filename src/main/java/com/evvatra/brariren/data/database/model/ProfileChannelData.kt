/*
 * Stores each profile's own state for a channel in Room, keyed by the profile and channel pair, so
 * a profile has at most one row per channel.
 */
package com.evvatra.brariren.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Deleting a Profile or a Channel cascades to these rows, and channelId points at
 * Channel.streamId. Each composite index starts with profileId and adds one field, such as
 * favourite or seen.
 */
@Entity(
    tableName = "profile_channel_data",
    primaryKeys = ["profileId", "channelId"],
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["id"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE
        ),
        ForeignKey(
            entity = Channel::class,
            parentColumns = ["streamId"],
            childColumns = ["channelId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["profileId"]),
        Index(value = ["channelId"]),
        Index(value = ["profileId", "favourite"]),
        Index(value = ["profileId", "hidden"]),
        Index(value = ["profileId", "userRating"]),
        Index(value = ["profileId", "seen"])
    ]
)
/**
 * A fresh row has seen 0, is neither favourite nor hidden, and has rating 0.
 */
data class ProfileChannelData(
    val profileId: Int,
    val channelId: Int,
    val seen: Long = 0,
    val favourite: Boolean = false,
    val hidden: Boolean = false,
    val userRating: Int = 0
)
