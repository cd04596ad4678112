/*
 * Hilt module mapping service interfaces to concrete classes in the singleton component; every
 * binding here is scoped @Singleton, so all injections of one interface share a single instance
 * for the app's lifetime.
 */
package com.evvatra.brariren.data.service

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import screen.ScreenNavigator
import javax.inject.Singleton
import app.di.DefaultScreenNavigator
import app.player2.PlayerController
import app.player2.PlayerManagerImpl
import app.player2.PlayerRepository

@InstallIn(SingletonComponent::class)
@Module
interface BindServicesModule {
    @Singleton
    @Binds
    abstract fun bindFileProvider(provider: DefaultScreenNavigator): ScreenNavigator

    /**
     * EpisodeLookup requests are served by one shared PlayerManagerImpl.
     */
    @Singleton
    @Binds
    abstract fun bindPlayerManager(playerManager: PlayerManagerImpl): EpisodeLookup

    /**
     * PlayerListenerRemover resolves to one PlayerController, the same instance
     * MessagerEntryPoint hands out.
     */
    @Singleton
    @Binds
    abstract fun bindMessageManager(streamSessionService: PlayerController): PlayerListenerRemover

    /**
     * ServiceMarker injections all share one PlayerRepository, the Cast service.
     */
    @Singleton
    @Binds
    abstract fun bindCastService(castServiceImpl: PlayerRepository): ServiceMarker
}
