package com.evvatra.brariren.data.service

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import screen.loading.FileProvider2
import javax.inject.Singleton
import app.playback.CastServiceImpl
import app.playback.ObservableBase
import app.playback.PlayerManagerImpl
import app.playback.StreamSessionManager

@InstallIn(SingletonComponent::class)
@Module
interface BindServicesModule {
    @Singleton
    @Binds
    abstract fun bindFileProvider(provider: ObservableBase): FileProvider2

    /**
     * Code that injects EpisodeLookup gets the single PlayerManagerImpl.
     */
    @Singleton
    @Binds
    abstract fun bindPlayerManager(playerManager: PlayerManagerImpl): EpisodeLookup

    /**
     * PlayerListenerRemover resolves to one StreamSessionManager, the same instance
     * MessagerEntryPoint hands out.
     */
    @Singleton
    @Binds
    abstract fun bindMessageManager(streamSessionService: StreamSessionManager): PlayerListenerRemover

    /**
     * ServiceMarker injections all share one CastServiceImpl.
     */
    @Singleton
    @Binds
    abstract fun bindCastService(castServiceImpl: CastServiceImpl): ServiceMarker
}
