/*
 * Lists the grid sort orders in the order their chips appear.
 */
package app.channel

import com.evvatra.brariren.tv.R

/** The orders a movie or series grid can be sorted in, each with the label its chip shows. */
enum class SyncMode(val labelRes: Int) {
    /**
     * Keeps the order the playlist provider gave.
     */
    PROVIDER_ORDER(R.string.ui_sort_provider_order),
    RELEASE_DATE(R.string.ui_sort_release_date),
    TOP_RATED(R.string.ui_sort_top_rated),
    A_TO_Z(R.string.ui_sort_a_to_z),
    NEWEST(R.string.ui_sort_newest),
}
