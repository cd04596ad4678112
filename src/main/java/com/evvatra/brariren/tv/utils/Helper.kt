package com.evvatra.brariren.tv.utils

import app.bear.EntitlementGate
import app.playlist3.PlaylistRepositoryCalls
import com.evvatra.brariren.data.service.EpisodeLookup
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

object Helper {
    /**
     * Gives access to the singleton EpisodeLookup and PlaylistRepositoryCalls where constructor injection
     * is not available.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface HelperEntryPoint {
        fun getPlayerManager(): EpisodeLookup
        fun getPlaylistRepository(): PlaylistRepositoryCalls
        fun getProGate(): EntitlementGate
    }
}
