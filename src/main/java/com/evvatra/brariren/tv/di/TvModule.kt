/*
 * Puts TvPreferences into the app-wide Hilt singleton graph, so any injected class in that
 * component can receive it.
 */
package com.evvatra.brariren.tv.di

import android.content.Context
import app.player.TvPreferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Hilt module for TV-only dependencies.
 */
@Module
@InstallIn(SingletonComponent::class)
object TvModule {
    @Provides
    @Singleton
    fun provideTvPreferences(
        @ApplicationContext context: Context
    ): TvPreferences = TvPreferences(context)
}
