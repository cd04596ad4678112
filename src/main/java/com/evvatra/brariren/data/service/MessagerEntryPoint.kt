/*
 * Hilt entry point giving code outside injection access to the singleton PlayerListenerRemover
 * binding.
 */
package com.evvatra.brariren.data.service

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface MessagerEntryPoint {
    fun getMessager(): PlayerListenerRemover
}
