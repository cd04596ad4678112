@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.to
import app.core.MultiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

private val settingsProperty: MultiHolder =
    MultiHolder(16)

val Context.settings: DataStore<Preferences> by settingsProperty

private var loaded = false
/**
 * SupervisorJob keeps one failing shared collector from cancelling the others in this scope.
 */
private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
/**
 * One entry per store instance. Entries are never removed, so each shared upstream lives as long
 * as the process.
 */
private val stores: ConcurrentHashMap<DataStore<Preferences>, Flow<Preferences>> = ConcurrentHashMap()

/**
 * Built from typed pairs so each fallback matches its key's type. If a key is listed twice, the
 * last entry wins.
 */
val defaults: Map<Preferences.Key<*>, Any?> = listOf<Preferences.Pair<*>>(
    SettingsKeys.launchCount to 0,
    SettingsKeys.columnCount to 1,
    SettingsKeys.timeoutMillis to 8000L,
    SettingsKeys.onboardingDone to false,
    SettingsKeys.sortOrder to 0,
    SettingsKeys.darkTheme to false,
    SettingsKeys.dynamicColor to false,
    SettingsKeys.hapticFeedback to false,
    SettingsKeys.notificationsEnabled to true,
    SettingsKeys.autoStart to false,
    SettingsKeys.keepScreenOn to false,
    SettingsKeys.compactMode to false,
    SettingsKeys.showHints to true,
    SettingsKeys.soundEnabled to true,
    SettingsKeys.animationsEnabled to true,
    SettingsKeys.debugMode to false,
    SettingsKeys.updateCheckInterval to 259200000L,
    SettingsKeys.selectedProfile to 0,
    SettingsKeys.lastVersionCode to 15010068,
    SettingsKeys.crashReports to false,
    SettingsKeys.fullScreen to false,
    SettingsKeys.lockOrientation to false,
    SettingsKeys.autoUpdate to true,
    SettingsKeys.betaFeatures to false,
    SettingsKeys.confirmExit to true,
    SettingsKeys.hideStatusBar to false,
    SettingsKeys.lastQuery to "",
    SettingsKeys.ratingShown to false,
    SettingsKeys.ratingPromptCount to 0,
    SettingsKeys.showBadges to true,
    SettingsKeys.vibrate to true,
    SettingsKeys.historyHours to 24,
    SettingsKeys.wifiOnly to false,
    SettingsKeys.batterySaver to false,
    SettingsKeys.fontScale to 0,
    SettingsKeys.languageTag to "",
    SettingsKeys.accentColor to 0,
    SettingsKeys.lastBackupPath to "",
    SettingsKeys.backupEnabled to false,
    SettingsKeys.syncEnabled to false,
    SettingsKeys.privacyLock to false,
    SettingsKeys.tutorialShown to false,
).associateBy { it.key }.mapValues { it.value.value }

private val mutex: Mutex = Mutex()

// Runs the first edit of the store only once per process.
suspend fun initializeCollect(dataStore: DataStore<Preferences>) {
    // Concurrent first callers wait here, so the empty edit runs once. If it throws, loaded stays
    // false and a later call tries again.
    mutex.withLock {
        if (!loaded) {
            // An empty edit changes no stored value.
            dataStore.edit { }
            loaded = true
        }
    }
}

// One shared upstream per store; every key reads from it.
fun getSettingsFlow(dataStore: DataStore<Preferences>, key: Preferences.Key<*>): Flow<Any> {
    val shared = stores.getOrPut(dataStore) {
        // Eagerly starts collecting at once. A replay of 1 hands late collectors the latest
        // snapshot without a new read.
        dataStore.data.shareIn(scope, SharingStarted.Eagerly, 1)
    }
    val values = object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            shared.collect(KeyLookupFlow(collector, key, 0))
        }
    }
    // Snapshots that change only other keys would repeat this key's value; those repeats are
    // dropped.
    return values.distinctUntilChanged()
}

suspend fun readSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<*>): Any =
    coroutineScope { loadSettingsJob(dataStore, key) }

@Composable
fun rememberSetting(key: Preferences.Key<*>, initialValue: Any?): SettingsState {
    val coroutineScope = rememberCoroutineScope()
    val dataStore = LocalContext.current.settings
    // Collection restarts if the store changes. Until the key has a stored value, the state stays
    // initialValue.
    val state = produceState(initialValue, dataStore) {
        collectSettingJob(this, dataStore, key)
    }
    return SettingsState(state, coroutineScope, LocalContext.current.settings, key)
}

suspend fun <T> writeSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
    dataStore.edit { it[key] = value }
}
