/*
 * Owns the app's preferences DataStore and its defaults, and exposes per-key reads, writes and
 * Compose state. Reading Context.settings, or calling readSetting, triggers a one-time fill of
 * missing keys from defaults under a mutex, tracked by the loaded flag. getSettingsFlow shares one
 * eagerly started upstream per store, cached in stores, and narrows it to one key with
 * KeyLookupFlow. rememberSetting turns that flow into Compose state. Per-profile sound settings
 * live under keys suffixed with the profile id.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.audio.EqPreset
import app.audio.SoundMode
import app.audio.SoundSettings
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * Property delegate that yields one DataStore for the settings file; the Context.settings getter
 * reads through it.
 */
private val settingsProperty = preferencesDataStore("settings")

/** Each read also launches the store's one-time first edit on [scope]. */
val Context.settings: DataStore<Preferences>
    get() = settingsProperty.getValue(this, Context::settings).also { scope.launch { initializeCollect(it) } }

/**
 * Read and written only inside mutex in initializeCollect, so once set, later calls skip the
 * default fill.
 */
private var loaded = false
private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
/**
 * Keyed by store instance, so repeated getSettingsFlow calls on the same store reuse one shared
 * upstream collection.
 */
private val stores: ConcurrentHashMap<DataStore<Preferences>, Flow<Preferences>> = ConcurrentHashMap()

/**
 * Each pair comes from the typed Key.to, so every default matches its key's type, and none is
 * null, which the non-null assertion in initializeCollect relies on. If a key appeared twice,
 * associateBy would keep the last pair.
 */
val defaults: Map<Preferences.Key<*>, Any?> = listOf<Preferences.Pair<*>>(
    SettingKeys.launchCount to 0,
    SettingKeys.columnCount to 1,
    SettingKeys.timeoutMillis to 8000L,
    SettingKeys.onboardingDone to false,
    SettingKeys.sortOrder to 0,
    SettingKeys.darkTheme to false,
    SettingKeys.dynamicColor to false,
    SettingKeys.hapticFeedback to false,
    SettingKeys.notificationsEnabled to true,
    SettingKeys.autoStart to false,
    SettingKeys.keepScreenOn to false,
    SettingKeys.compactMode to false,
    SettingKeys.showHints to true,
    SettingKeys.soundEnabled to true,
    SettingKeys.animationsEnabled to true,
    SettingKeys.debugMode to false,
    SettingKeys.updateCheckInterval to 259200000L,
    SettingKeys.selectedProfile to 0,
    SettingKeys.lastVersionCode to 15010068,
    SettingKeys.crashReports to false,
    SettingKeys.fullScreen to false,
    SettingKeys.lockOrientation to false,
    SettingKeys.autoUpdate to true,
    SettingKeys.betaFeatures to false,
    SettingKeys.confirmExit to true,
    SettingKeys.hideStatusBar to false,
    SettingKeys.lastQuery to "",
    SettingKeys.ratingShown to false,
    SettingKeys.ratingPromptCount to 0,
    SettingKeys.showBadges to true,
    SettingKeys.vibrate to true,
    SettingKeys.historyHours to 24,
    SettingKeys.wifiOnly to false,
    SettingKeys.batterySaver to false,
    SettingKeys.fontScale to 0,
    SettingKeys.languageTag to "",
    SettingKeys.accentColor to 0,
    SettingKeys.lastBackupPath to "",
    SettingKeys.backupEnabled to false,
    SettingKeys.syncEnabled to false,
    SettingKeys.privacyLock to false,
    SettingKeys.tutorialShown to false,
    SettingKeys.FAVORITE_RETENTION_MODE to 1,
).associateBy { it.key }.mapValues { it.value.value }

private val mutex: Mutex = Mutex()

// Runs the first edit of the store only once per process.
suspend fun initializeCollect(dataStore: DataStore<Preferences>) {
    // Concurrent first callers wait here, so only one of them runs the edit and the others then
    // see loaded already set.
    mutex.withLock {
        if (!loaded) {
            // Only missing keys get their defaults; values already stored are kept.
            dataStore.edit { prefs ->
                for ((key, value) in defaults) {
                    // The cast only satisfies the compiler; each default already has its key's
                    // type.
                    @Suppress("UNCHECKED_CAST")
                    if (!prefs.contains(key)) prefs[key as Preferences.Key<Any>] = value!!
                }
            }
            // Set only after the edit returns; if the edit throws, loaded stays false and the next
            // call tries again.
            loaded = true
        }
    }
}

// One shared upstream per store; every key reads from it.
fun getSettingsFlow(dataStore: DataStore<Preferences>, key: Preferences.Key<*>): Flow<Any> {
    val shared = stores.getOrPut(dataStore) {
        // Eagerly starts collecting at once, and a replay of 1 hands each new collector the latest
        // snapshot immediately.
        dataStore.data.shareIn(scope, SharingStarted.Eagerly, 1)
    }
    val values = object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            shared.collect(KeyLookupFlow(collector, key, 0))
        }
    }
    // Drops repeats caused by changes to other keys; for example, stored values 8000, 8000 and
    // 5000 reach the collector as 8000 and then 5000.
    return values.distinctUntilChanged()
}

/**
 * Returns the first stored value of key, with the default fill attempted first.
 */
suspend fun readSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<*>): Any =
    coroutineScope { loadSettingsJob(dataStore, key) }

@Composable
fun rememberSetting(key: Preferences.Key<*>, initialValue: Any?): SettingsState {
    val coroutineScope = rememberCoroutineScope()
    val dataStore = LocalContext.current.settings
    // Starts from initialValue and holds it until the first stored value arrives; collection
    // restarts if dataStore changes.
    val state = produceState(initialValue, dataStore) {
        collectSettingJob(this, dataStore, key)
    }
    return SettingsState(state, coroutineScope, LocalContext.current.settings, key)
}

suspend fun <T> writeSetting(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, value: T) {
    // Sets a single key in one edit transaction; collectors of the store then receive the new
    // snapshot.
    dataStore.edit { it[key] = value }
}

/** The sound settings [profileId] chose (dialogue, night mode, equaliser) as they are stored when asked; the defaults until it chose. */
fun getProfileSettingsFlow(dataStore: DataStore<Preferences>, profileId: Int): Flow<SoundSettings> = flow {
    // Takes one snapshot, so this flow emits exactly once and does not follow later edits.
    val prefs = dataStore.data.first()
    emit(SoundSettings(
        SoundMode.entries.firstOrNull { it.name == prefs[stringPreferencesKey("sound_dialogue_$profileId")] } ?: SoundMode.AUTO,
        prefs[booleanPreferencesKey("sound_night_$profileId")] ?: false,
        EqPreset.entries.firstOrNull { it.name == prefs[stringPreferencesKey("sound_eq_$profileId")] } ?: EqPreset.OFF,
    ))
}

/** Keeps [settings] as the current profile's sound settings. */
suspend fun saveProfileSoundSettings(dataStore: DataStore<Preferences>, settings: SoundSettings) {
    dataStore.edit {
        // With no current profile id stored, the edit returns without writing anything.
        val profileId = it[SettingKeys.CURRENT_PROFILE_ID] ?: return@edit
        it[stringPreferencesKey("sound_dialogue_$profileId")] = settings.dialogue.name
        it[booleanPreferencesKey("sound_night_$profileId")] = settings.nightMode
        it[stringPreferencesKey("sound_eq_$profileId")] = settings.eq.name
    }
}
