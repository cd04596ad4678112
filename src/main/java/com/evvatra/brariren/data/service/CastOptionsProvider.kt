/*
 * Supplies Cast framework options, naming the receiver application and asking that a saved session
 * resume; it adds no extra session providers.
 */
package com.evvatra.brariren.data.service

import android.content.Context
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider

class CastOptionsProvider : OptionsProvider {
    /**
     * setResumeSavedSession(true) lets the framework rejoin a previously saved Cast session.
     */
    override fun getCastOptions(context: Context): CastOptions {
        return CastOptions.Builder()
            .setReceiverApplicationId("CC1AD845")
            .setResumeSavedSession(true)
            .build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? = null
}
