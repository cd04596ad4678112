package app.player;

/**
 * Loading this class constructs one o4.e_2 per name below, once per class initialisation.
 */
public final class PreferenceKeys {

    static {
        new o4.e_2("auto_play_next_episode");
        new o4.e_2("show_epg_on_startup");
        new o4.e_2("default_audio_language");
        new o4.e_2("default_subtitle_language");
        new o4.e_2("subtitle_enabled");
        new o4.e_2("playback_speed");
        new o4.e_2("video_quality");
        new o4.e_2("buffer_size");
        new o4.e_2("resume_threshold_seconds");
        new o4.e_2("channel_info_duration_ms");
        new o4.e_2("zapping_sound");
        new o4.e_2("home_layout");
        new o4.e_2("parental_control");
        new o4.e_2("last_channel_id");
    }
}
