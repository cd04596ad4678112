/*
 * Runs at app startup through androidx.startup, building one ComposeView from the given context
 * and then discarding it.
 */
package com.evvatra.brariren.tv.startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.Initializer
import androidx.compose.ui.platform.ComposeView

class ComposeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Created only for its side effects at startup.
        ComposeView(context)
    }

    /**
     * Listing ProcessLifecycleInitializer makes androidx.startup run it before create here.
     */
    override fun dependencies(): List<Class<out Initializer<*>?>> =
        listOf(
            ProcessLifecycleInitializer::class.java,
        )
}
