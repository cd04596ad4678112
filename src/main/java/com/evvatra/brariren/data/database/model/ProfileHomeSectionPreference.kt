/*
 * Records how each profile orders and shows its home sections, one Room row per profile, section
 * type and section id.
 */
package com.evvatra.brariren.data.database.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import app.media2.HomeSection2

/**
 * The unique index allows one row per type and id. Because sectionId defaults to empty, a profile
 * gets one id-less row per type. Rows go when their profile is deleted.
 */
@Entity(
    tableName = "profile_home_sections",
    foreignKeys = [
        ForeignKey(
            entity = Profile::class,
            parentColumns = ["id"],
            childColumns = ["profileId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [
        Index(value = ["profileId", "sectionType", "sectionId"], unique = true),
        Index(value = ["profileId", "position"])
    ]
)
data class ProfileHomeSectionPreference(
    val profileId: Long,
    val sectionType: HomeSection2,
    val sectionId: String = "",
    val position: Int,
    val isVisible: Boolean = true,
    val title: String? = null
)
