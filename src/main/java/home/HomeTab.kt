/*
 * Names the dashboard's destinations. Each has an unselected icon, a selected icon and a string
 * resource for its label.
 */
package home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Movie
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Tv
import androidx.compose.ui.graphics.vector.ImageVector
import com.evvatra.brariren.tv.R

/**
 * The dashboard's tabs, the sidebar's destinations. The order is the one the callers map by
 * ordinal: 0 for you, 1 live TV, 2 movies, 3 shows, 4 adult (its own sidebar slot), 5 search.
 */
enum class HomeTab(val icon: ImageVector, val selectedIcon: ImageVector, val labelRes: Int) {
    /**
     * Callers map tabs by ordinal, so inserting, removing or reordering entries changes which tab
     * each index opens. Every entry puts its outlined icon in icon and its filled icon in
     * selectedIcon.
     */
    HOME(Icons.Outlined.Home, Icons.Filled.Home, R.string.ui_destination_home),
    LIVE_TV(Icons.Outlined.LiveTv, Icons.Filled.LiveTv, R.string.ui_destination_live_tv),
    MOVIES(Icons.Outlined.Movie, Icons.Filled.Movie, R.string.ui_destination_movies),
    SHOWS(Icons.Outlined.Tv, Icons.Filled.Tv, R.string.ui_destination_shows),
    ADULT(Icons.Outlined.Lock, Icons.Filled.Lock, R.string.ui_destination_adult),
    SEARCH(Icons.Outlined.Search, Icons.Filled.Search, R.string.ui_destination_search),
}
