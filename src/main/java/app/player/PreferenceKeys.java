/*
 * Gives fourteen playback, subtitle, layout, parental-control and last-channel setting names to
 * DataStore Preferences.Key objects inside the static block. No field or method here exposes the
 * keys.
 */
package app.player;

import androidx.datastore.preferences.core.Preferences;

/**
 * Loading this class constructs one Preferences.Key per name below, once per class initialisation.
 */
public final class PreferenceKeys {

    static {
        // DataStore matches a key by its name string, so each name must be spelled the same
        // wherever that setting is read or written.
        new Preferences.Key<>("auto_play_next_episode");
        new Preferences.Key<>("show_epg_on_startup");
        new Preferences.Key<>("default_audio_language");
        new Preferences.Key<>("default_subtitle_language");
        new Preferences.Key<>("subtitle_enabled");
        new Preferences.Key<>("playback_speed");
        new Preferences.Key<>("video_quality");
        new Preferences.Key<>("buffer_size");
        new Preferences.Key<>("resume_threshold_seconds");
        new Preferences.Key<>("channel_info_duration_ms");
        new Preferences.Key<>("zapping_sound");
        new Preferences.Key<>("home_layout");
        new Preferences.Key<>("parental_control");
        new Preferences.Key<>("last_channel_id");
    }
}
