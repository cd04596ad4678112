/*
 * Hilt module binding ProfileRepository to ProfileRepo as one app-wide singleton, so every
 * ProfileRepository injection shares that instance.
 */
package com.evvatra.brariren.data.repository.profile

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.profile2.ProfileRepo
import app.profile2.ProfileRepository

@InstallIn(SingletonComponent::class)
@Module
interface ProfileRepositoryModule {

    @Singleton
    @Binds
    abstract fun bindProfileRepository(profileRepo: ProfileRepo): ProfileRepository
}
