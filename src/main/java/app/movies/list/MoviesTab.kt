/*
 * Hosts HomeMovieContent with navigation wired in and the focus, scroll and scroll-to-top
 * callbacks left inert.
 */
package app.movies.list

import androidx.compose.runtime.Composable
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.Screen
import com.evvatra.brariren.data.database.model.Channel
import android.net.Uri

/**
 * The dashboard's Movies tab: [HomeMovieContent] on the graph's view model. A film opens through
 * [open], a category's "view all" its category page, and the empty screen's button [onAddPlaylist].
 */
@Composable
fun MoviesTab(open: (Channel) -> Unit, navController: NavController, onAddPlaylist: () -> Unit, onBack: () -> Unit) {
    // The two scroll values from a view-all click are dropped. The category route is built from
    // the URL-encoded playlist URL and category name plus two literal string arguments.
    HomeMovieContent(
        onNavigate = { route -> navController.navigate(route) },
        onMovieClick = open,
        onCategoryClick = { section, _, _ ->
            navController.navigate(
                Screen.CategoryDetail.createRoute(Uri.encode(section.playlistUrl), Uri.encode(section.categoryName), "null", "false"),
            )
        },
        onMovieFocused = {},
        onScrolledChange = {},
        onAddPlaylist = onAddPlaylist,
        focusRequest = false,
        onFocusRequestHandled = {},
        scrollToTop = false,
        onScrollToTopHandled = {},
        onBack = onBack,
        viewModel = hiltViewModel(),
    )
}
