/*
 * Runs one of three side effects, chosen by variant. Each casts the untyped constructor arguments
 * to what that variant needs. Variant 0 routes the user around the paywall, variant 1 keeps a
 * valid Live TV category selected, and any other variant runs a callback and then moves focus to a
 * settings section.
 */
package app.di

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController
import id.PlaylistType
import app.livetv.LiveTvViewModel
import app.playlist.ui.SettingsSection
import app.api.EntitlementStatus

class PlaylistSelectionEffect(
    private val variant: Int,
    private val forceFlag: Boolean,
    private val playlists: Any?,
    private val host: Any,
    private val selected: Any?,
) {
    suspend fun run() {
        when (variant) {
            0 -> {
                val navigator = host as NavHostController
                if (forceFlag) {
                    // When forced, the paywall replaces the whole back stack.
                    navigator.navigate(PlaylistType.Paywall.value()) { popUpTo(navigator.graph.id) { inclusive = true } }
                } else if ((playlists as MutableState<*>).value as EntitlementStatus? != null && !forceFlag) {
                    // This acts only while the paywall is showing. Dashboard is chosen when the
                    // selected state holds true, Onboarding when it is false or null, and the
                    // paywall entry is popped.
                    if (navigator.currentDestination?.route == PlaylistType.Paywall.value()) {
                        val dest = if ((selected as MutableState<*>).value as Boolean? == true) PlaylistType.Dashboard else PlaylistType.Onboarding
                        navigator.navigate(dest.value()) { popUpTo(PlaylistType.Paywall.value()) { inclusive = true } }
                    }
                }
            }
            1 -> {
                val viewModel = host as LiveTvViewModel
                if (!forceFlag) {
                    val currentCategory = (selected as State<*>).value as String?
                    @Suppress("UNCHECKED_CAST")
                    val playlists = (this.playlists as MutableState<*>).value as List<String>
                    // A current category that is still in the list is kept, so nothing changes.
                    if (currentCategory != null && playlists.contains(currentCategory)) return
                    if (playlists.isNotEmpty()) {
                        // Example: [ALL, FAVORITES, News] picks News, [ALL] falls back to ALL, and
                        // an empty list selects nothing.
                        val preferred = playlists.firstOrNull { it != "ALL" && it != "FAVORITES" }
                            ?: playlists.first()
                        viewModel.selectCategory(preferred)
                    }
                }
            }
            else -> {
                if (forceFlag) {
                    @Suppress("UNCHECKED_CAST")
                    (host as () -> Unit).invoke()
                    SettingsSection.entries.firstOrNull { it.name == selected as String? }?.let { section ->
                        try {
                            // A missing map entry returns from run and leaves focus where it was;
                            // the host callback has already run by then.
                            val requester = (playlists as Map<*, *>)[section] as FocusRequester? ?: return
                            try {
                                requester.requestFocus()
                            } catch (e: IllegalStateException) {
                                // The requester is not attached; focus stays where it is.
                            }
                        } catch (e: Exception) {
                            // Any other failure leaves focus unchanged.
                        }
                    }
                }
            }
        }
    }
}
