/*
 * Shares a tab-reselect counter through a composition local. Screens that read the counter in
 * composition recompose when it changes, and a read with no provider gets a fresh default
 * instance.
 */
package app.player

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.staticCompositionLocalOf

/** The dashboard's tab state its screens read: how many times the shown tab was chosen again. */
class TabReselectState {
    val reselectCount = mutableIntStateOf(0)
}

val LocalScreenState = staticCompositionLocalOf { TabReselectState() }
