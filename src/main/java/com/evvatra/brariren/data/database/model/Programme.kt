package com.evvatra.brariren.data.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows one programme per channel start time, so a second row with the same
 * channelId and start conflicts.
 */
@Entity(
    tableName = "programmes",
    indices = [Index(value = ["channelId", "start"], unique = true)]
)
data class Programme(
    val channelId: String,
    val epgUrl: String,
    val start: Long,
    val end: Long,
    val title: String,
    val description: String,
    val icon: String? = null,
    val categories: List<String>,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
