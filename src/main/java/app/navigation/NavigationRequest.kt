package app.navigation

import androidx.compose.runtime.compositionLocalOf

/** What the app was opened to show, e.g. the channel of a programme reminder ([channelId]). */
data class NavigationRequest(val channelId: Int? = null)

/** The request MainActivity was started with; none by default. */
val LocalNavigationRequest = compositionLocalOf { NavigationRequest() }
