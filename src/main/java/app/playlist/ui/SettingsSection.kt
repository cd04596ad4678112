/*
 * The settings tabs; an entry's declaration order is the tab order.
 */
package app.playlist.ui

/**
 * The tabs of the settings screen, in the order the screen registers them; each tab's route is
 * its [name].
 */
enum class SettingsSection {
    Profiles,
    Playlists,
    EpgManagement,
    CustomizeContent,
    AppSettings,
    About,
}
