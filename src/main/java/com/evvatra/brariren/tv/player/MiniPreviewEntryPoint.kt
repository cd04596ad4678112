/*
 * Lets code that Hilt cannot constructor-inject fetch the singleton EpisodeLookup through
 * EntryPoints, using the accessor playerManager.
 */
package com.evvatra.brariren.tv.player

import com.evvatra.brariren.data.service.EpisodeLookup
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MiniPreviewEntryPoint {
    fun playerManager(): EpisodeLookup
}
