/*
 * Binds MarkerCallback as the app's single Publisher, so Hilt hands that one instance to
 * everything that injects a Publisher.
 */
package com.evvatra.brariren.tv

import app.di.MarkerCallback
import app.screen.Publisher
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface AppModule {
    @Binds
    @Singleton
    fun bindPublisher(provider: MarkerCallback) : Publisher
}
