/*
 * Declares typed DataStore preference keys; a value is stored under a key's name string, with its
 * type taken from the factory.
 */
package app.settings

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Keys of the app's settings store (the "settings" preferences DataStore). The first block is the
 * defaults table of [defaults], in its order; the names after it are the names other files read
 * the same settings by, so one setting is written and read under one key.
 */
object SettingKeys {
    @JvmField val launchCount = intPreferencesKey("launch_count")
    @JvmField val columnCount = intPreferencesKey("column_count")
    @JvmField val timeoutMillis = longPreferencesKey("timeout_millis")
    @JvmField val onboardingDone = booleanPreferencesKey("onboarding_completed")
    @JvmField val sortOrder = intPreferencesKey("sort_order")
    @JvmField val darkTheme = booleanPreferencesKey("dark_theme")
    @JvmField val dynamicColor = booleanPreferencesKey("dynamic_color")
    @JvmField val hapticFeedback = booleanPreferencesKey("haptic_feedback")
    @JvmField val notificationsEnabled = booleanPreferencesKey("notifications_enabled")
    @JvmField val autoStart = booleanPreferencesKey("auto_start")
    @JvmField val keepScreenOn = booleanPreferencesKey("keep_screen_on")
    @JvmField val compactMode = booleanPreferencesKey("compact_mode")
    @JvmField val showHints = booleanPreferencesKey("show_hints")
    @JvmField val soundEnabled = booleanPreferencesKey("sound_enabled")
    @JvmField val animationsEnabled = booleanPreferencesKey("animations_enabled")
    @JvmField val debugMode = booleanPreferencesKey("debug_logging")
    /**
     * Stored under "cache_max_age_ms", the key CACHE_MAX_AGE_MS also points at.
     */
    @JvmField val updateCheckInterval = longPreferencesKey("cache_max_age_ms")
    /**
     * Stored under "active_profile_id"; six aliases below point at this same key object.
     */
    @JvmField val selectedProfile = intPreferencesKey("active_profile_id")
    /**
     * Stored under "accent_color"; ACCENT_COLOR below is this same key.
     */
    @JvmField val lastVersionCode = intPreferencesKey("accent_color")
    @JvmField val crashReports = booleanPreferencesKey("crash_reports")
    @JvmField val fullScreen = booleanPreferencesKey("full_screen")
    @JvmField val lockOrientation = booleanPreferencesKey("lock_orientation")
    @JvmField val autoUpdate = booleanPreferencesKey("auto_update_subscriptions")
    @JvmField val betaFeatures = booleanPreferencesKey("beta_features")
    @JvmField val confirmExit = booleanPreferencesKey("confirm_exit")
    @JvmField val hideStatusBar = booleanPreferencesKey("hide_status_bar")
    /**
     * Stored under "current_playlist_url"; CURRENT_PLAYLIST_URL and PLAYLIST_URL are this same
     * key.
     */
    @JvmField val lastQuery = stringPreferencesKey("current_playlist_url")
    @JvmField val ratingShown = booleanPreferencesKey("rating_shown")
    @JvmField val ratingPromptCount = intPreferencesKey("rating_prompt_count")
    @JvmField val showBadges = booleanPreferencesKey("show_badges")
    @JvmField val vibrate = booleanPreferencesKey("vibrate")
    /**
     * Stored under "epg_refresh_interval_hours", shared by three aliases below.
     */
    @JvmField val historyHours = intPreferencesKey("epg_refresh_interval_hours")
    @JvmField val wifiOnly = booleanPreferencesKey("wifi_only")
    @JvmField val batterySaver = booleanPreferencesKey("battery_saver")
    @JvmField val fontScale = intPreferencesKey("font_scale")
    @JvmField val languageTag = stringPreferencesKey("language_tag")
    /**
     * Stored under "accent_index", a different entry from ACCENT_COLOR's "accent_color"; writing
     * one leaves the other unchanged.
     */
    @JvmField val accentColor = intPreferencesKey("accent_index")
    @JvmField val lastBackupPath = stringPreferencesKey("last_backup_path")
    @JvmField val backupEnabled = booleanPreferencesKey("backup_enabled")
    @JvmField val syncEnabled = booleanPreferencesKey("sync_enabled")
    @JvmField val privacyLock = booleanPreferencesKey("privacy_lock")
    @JvmField val tutorialShown = booleanPreferencesKey("tutorial_shown")

    /**
     * Aliases are the same key instances, not new keys with the same name, so a write under
     * ACTIVE_PROFILE_ID is read back under PROFILE or selectedProfile.
     */
    @JvmField val ACTIVE_PROFILE_ID = selectedProfile
    @JvmField val ACTIVE_PROFILE_ID_KEY = selectedProfile
    @JvmField val CURRENT_PROFILE_ID = selectedProfile
    @JvmField val SELECTED_PROFILE_ID = selectedProfile
    @JvmField val PROFILE_ID = selectedProfile
    @JvmField val PROFILE = selectedProfile
    @JvmField val ONBOARDING_COMPLETED = onboardingDone
    @JvmField val ONBOARDING = onboardingDone
    /**
     * ACCENT_COLOR is lastVersionCode, not accentColor.
     */
    @JvmField val ACCENT_COLOR = lastVersionCode
    @JvmField val CURRENT_PLAYLIST_URL = lastQuery
    @JvmField val PLAYLIST_URL = lastQuery
    /**
     * Each alias below keeps its target's type, so TIMEOUT_MS stays a Long key and HISTORY_HOURS
     * an Int key.
     */
    @JvmField val TIMEOUT_MS = timeoutMillis
    @JvmField val CACHE_MAX_AGE_MS = updateCheckInterval
    @JvmField val HISTORY_HOURS = historyHours
    @JvmField val EpgRefreshIntervalHours = historyHours
    @JvmField val EPG_REFRESH_INTERVAL_HOURS = historyHours
    @JvmField val SHOW_HINTS = showHints
    @JvmField val SHOW_BADGES = showBadges
    @JvmField val AUTO_START = autoStart
    @JvmField val SYNC_ENABLED = syncEnabled
    @JvmField val DEBUG_LOGGING = debugMode
    @JvmField val AUTO_UPDATE_SUBSCRIPTIONS = autoUpdate

    /**
     * From here on, each key has its own name string and no alias in the first block.
     */
    @JvmField val PROFILE_SELECTED = booleanPreferencesKey("profile_selected")
    @JvmField val SYNC_FLAG = booleanPreferencesKey("sync_flag")
    @JvmField val SYNC_RETRY_COUNT = intPreferencesKey("sync_retry_count")
    @JvmField val ALLOW_METERED = booleanPreferencesKey("allow_metered")
    @JvmField val REFRESH_SECONDS = intPreferencesKey("refresh_seconds")
    @JvmField val THEME_MODE = intPreferencesKey("theme_mode")
    @JvmField val SHOW_ADS = booleanPreferencesKey("show_ads")
    @JvmField val ENABLE_PREVIEW = booleanPreferencesKey("enable_preview")
    @JvmField val CONFIRM_DELETE = booleanPreferencesKey("confirm_delete")
    @JvmField val MIN_PLAYBACK = intPreferencesKey("min_playback")
    /**
     * With a boolean key, an entry never written reads as absent, not as false.
     */
    @JvmField val FREE_TIER_STARTED = booleanPreferencesKey("free_tier_started")
    @JvmField val TRIAL_END_OFFER_SHOWN = booleanPreferencesKey("trial_end_offer_shown")
    /**
     * A string key, so whatever this holds is written and read as text.
     */
    @JvmField val TRIAL_REMINDER_LAST_SHOWN = stringPreferencesKey("trial_reminder_last_shown")
    @JvmField val HOME_RESET_TRIGGER = intPreferencesKey("home_reset_trigger")
    @JvmField val UI_STATE = intPreferencesKey("ui_state")
    @JvmField val EPG_AUTO_REFRESH = booleanPreferencesKey("epg_auto_refresh")
    @JvmField val PLAYLIST_AUTO_REFRESH = booleanPreferencesKey("playlist_auto_refresh")
    @JvmField val LAST_INPUT = stringPreferencesKey("last_input")
    @JvmField val SAVED_TEXT = stringPreferencesKey("saved_text")
    @JvmField val AUTOPLAY = booleanPreferencesKey("autoplay")
    @JvmField val SORT_MODE = intPreferencesKey("sort_mode")
    @JvmField val SHOW_HIDDEN = booleanPreferencesKey("show_hidden")
    @JvmField val FOCUS_LAST_CHANNEL = booleanPreferencesKey("focus_last_channel")
    @JvmField val SEPARATOR_COUNT = intPreferencesKey("separator_count")
    @JvmField val SERIES_DETAIL_PREFERENCE = intPreferencesKey("series_detail_preference")
    @JvmField val CHANNEL_LIST_OPTIONS = intPreferencesKey("channel_list_options")
    @JvmField val SeenNotice = intPreferencesKey("seen_notice")
    @JvmField val INT_SETTING = intPreferencesKey("int_setting")
    /**
     * The three playlist keys are Int keys with separate names, so each is stored independently.
     */
    @JvmField val firstIntKey = intPreferencesKey("first_selected_playlist")
    @JvmField val secondIntKey = intPreferencesKey("second_selected_playlist")
    @JvmField val thirdIntKey = intPreferencesKey("third_selected_playlist")
    /**
     * Flags with separate names; writing one leaves the other unchanged.
     */
    @JvmField val firstFlagKey = booleanPreferencesKey("first_flag")
    @JvmField val secondFlagKey = booleanPreferencesKey("second_flag")
    @JvmField val FAVORITE_RETENTION_MODE = intPreferencesKey("favorite_retention_mode")
}
