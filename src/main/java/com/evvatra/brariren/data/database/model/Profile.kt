package com.evvatra.brariren.data.database.model

import app.media2.ProfileType

/**
 * Represents a user profile in the application.
 * Each profile can have its own preferences.
 */
data class Profile(
    val id: Int = 0,
    val name: String,
    val type: ProfileType,
    val avatarId: Int,
    val createdAt: Long = System.currentTimeMillis(),
    val lastUsed: Long = System.currentTimeMillis(),
    val pin: String? = null, // Optional PIN for profile protection
    val requirePinForAdult: Boolean = false,

    // Per-profile playback preferences
    val preferredAudioLanguage: String? = null,
    val preferredSubtitleLanguage: String? = null,
    val preferDubbedOverSubbed: Boolean = true,
    val filterAdultContent: Boolean = true,
    val subtitleSize: Int = 22,
    val liveTvPreview: Boolean = false,
    val miniPreviewEnabled: Boolean = true,
    val hideSeparators: Boolean = false,
    val use24hTime: Boolean = true,
    val photoHash: String? = null,

    // Parental controls
    val maxContentRating: Int = 0,
    val hideUnrated: Boolean = false,
)
