/*
 * Records one downloaded channel for a profile: local file path, size in bytes, progress as a
 * Float, state, download time and an optional last-played time.
 */
package com.evvatra.brariren.data.database.model

import app.media2.DownloadState

data class Download(val profileId: Int,
                    val channelId: Int,
                    val downloadPath: String,
                    val sizeBytes:Long,
                    val progress:Float,
                    val status: DownloadState,
                    val downloadedAt: Long,
                    val lastPlayedAt: Long?,)
