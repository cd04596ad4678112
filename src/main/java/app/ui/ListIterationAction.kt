/*
 * When invoked as a function, the class runs the branch picked by action. Action 0 returns null;
 * every other action returns Unit. Action 1 uses place, which never mirrors. Actions 2 to 4 use
 * placeRelative, which mirrors the x offset in right-to-left layouts. Any other value uses
 * placeRelativeWithLayer.
 */
package app.ui

import androidx.compose.ui.layout.Placeable

// Action 0 looks up an item by index; the others place every child at the origin.
class ListIterationAction(
    private val action: Int,
    private val items: ArrayList<Any>,
) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        when (action) {
            // The argument must be a Number index. The fetched element is discarded, so an index
            // outside 0 until items.size only surfaces as a thrown IndexOutOfBoundsException.
            0 -> { items.get((scope as Number).toInt()); return null }
            // Each entry of items must be a Placeable, and the argument must be the layout's
            // placement scope.
            1 -> with(scope as Placeable.PlacementScope) { var i = 0; while (i < items.size) { (items[i] as Placeable).place(0, 0); i++ } }
            2 -> with(scope as Placeable.PlacementScope) { var i = 0; while (i < items.size) { (items[i] as Placeable).placeRelative(0, 0); i++ } }
            3 -> with(scope as Placeable.PlacementScope) { var i = 0; while (i < items.size) { (items[i] as Placeable).placeRelative(0, 0); i++ } }
            4 -> with(scope as Placeable.PlacementScope) { var i = 0; while (i < items.size) { (items[i] as Placeable).placeRelative(0, 0); i++ } }
            else -> with(scope as Placeable.PlacementScope) { var i = 0; while (i < items.size) { (items[i] as Placeable).placeRelativeWithLayer(0, 0); i++ } }
        }
        return Unit
    }
}
