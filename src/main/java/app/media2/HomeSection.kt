/*
 * Describes one home screen section: its kind, id, title, ordering position and visibility, with
 * optional channel or continue-watching items. originalChannelCount is set apart from channels, so
 * it need not equal channels.size.
 */
package app.media2

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary as ContinueWatchingItem

data class HomeSection(
    val sectionType: HomeSection2,
    val sectionId: String,
    val title: String,
    val position: Int,
    val isVisible: Boolean,
    val channels: List<Channel> = emptyList(),
    val continueWatchingItems: List<ContinueWatchingItem> = emptyList(),
    val originalChannelCount: Int = 0,
)
