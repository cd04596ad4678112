// Preferences.Pair exposes its key and value only internally.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.store.StoreDelegate
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

/**
 * Preferences store reached from any Context through StoreDelegate; whichState takes it from the
 * composition's LocalContext.
 */
val Context.settings: DataStore<Preferences> by StoreDelegate(11)

/** Default value of every setting, by key. */
val SETTING_DEFAULTS = listOf(
    EpgSourceKind.selectedPage to 0, EpgSourceKind.viewMode to 1,
    EpgSourceKind.connectTimeoutMillis to 8000L,
    EpgSourceKind.autoPlay to false,
    EpgSourceKind.aspectRatio to 0,
    EpgSourceKind.rememberLastChannel to false,
    EpgSourceKind.showClock to false,
    EpgSourceKind.hideAdultContent to false,
    EpgSourceKind.showChannelNumbers to true,
    EpgSourceKind.startOnBoot to false,
    EpgSourceKind.pictureInPicture to false,
    EpgSourceKind.useExternalPlayer to false,
    EpgSourceKind.showEpg to true,
    EpgSourceKind.showLogos to true,
    EpgSourceKind.hardwareDecoding to true,
    EpgSourceKind.debugOverlay to false,
    EpgSourceKind.epgRefreshIntervalMillis to 259200000L,
    EpgSourceKind.themeMode to 0,
    EpgSourceKind.accentColor to 15010068,
    EpgSourceKind.compactLayout to false,
    EpgSourceKind.sortAlphabetically to false,
    EpgSourceKind.parentalLock to false,
    EpgSourceKind.showNotifications to true,
    EpgSourceKind.autoUpdate to false,
    EpgSourceKind.confirmExit to true,
    EpgSourceKind.dynamicColor to false,
    EpgSourceKind.playlistUrl to "",
    EpgSourceKind.onboardingCompleted to false,
    EpgSourceKind.lastChannelIndex to 0,
    EpgSourceKind.showSubtitles to true, EpgSourceKind.keepScreenOn to true,
    EpgSourceKind.epgHoursAhead to 24
).associateBy { it.key }.mapValues { it.value.value }

/**
 * Starts false; as an AtomicBoolean it can be read and flipped from several threads without a
 * lock.
 */
val initialized = AtomicBoolean(false)

fun <T> DataStore<Preferences>.createFlow(key: Preferences.Key<T>) = SettingFlow(data, key, 0)

/**
 * Reads only the first snapshot the store emits, and returns null when the key is absent, because
 * the SETTING_DEFAULTS values are not applied here.
 */
suspend fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>): T? = coroutineScope { data.first()[key] }

/**
 * DataStore's edit applies the change as one read-modify-write transaction and suspends until it
 * has been written.
 */
suspend fun <T> DataStore<Preferences>.writeValue(key: Preferences.Key<T>, value: T) { edit { prefs -> prefs[key] = value } }

@Composable
fun <T> whichState(key: Preferences.Key<T>, defaultValue: T): SettingState<T> {
    // This scope is cancelled when whichState leaves the composition, so work launched through the
    // returned SettingState stops with it.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val store = context.settings
    // Keyed on store and key, so the same SettingsEffect is reused across recompositions until
    // either one changes.
    val producer = remember(store, key) { SettingsEffect(store, key) }
    // The state holds defaultValue until the key has a stored value. Absent values are skipped by
    // ValueEmitter, so if the key is later removed, the state keeps the last stored value.
    val state = produceState(defaultValue, store, producer)
    val context2 = LocalContext.current
    return SettingState(state, scope, context2.settings, key)
}
