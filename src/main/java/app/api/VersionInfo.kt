/*
 * Result of a version check: the version strings, update flags and update URL are required, while
 * messages, downloader details and the per-platform URL and channel maps default to null.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class VersionInfo(
    val currentVersion: String,
    val latestVersion: String,
    val minimumVersion: String,
    val needsUpdate: Boolean,
    val forceUpdate: Boolean,
    val updateUrl: String,
    val browserUrl: String? = null,
    val updateMessage: String? = null,
    val changelog: String? = null,
    val downloaderCode: String? = null,
    val downloaderUrl: String? = null,
    val shortDescription: String? = null,

    val platformUrls: Map<String, String>? = null,

    val channels: Map<String, ChannelInfo>? = null
)
