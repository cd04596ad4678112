package com.evvatra.brariren.tv.startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import i2.r1_2

class ComposeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Created only for its side effects at startup.
        r1_2(context)
    }

    /**
     * ProcessLifecycleInitializer must run first, so the process lifecycle is available before
     * create runs.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> =
        listOf(
            ProcessLifecycleInitializer::class.java,
        )
}
