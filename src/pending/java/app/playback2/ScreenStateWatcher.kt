/*
 * Returns focus to the modal anchor. The panel and settings watchers share a two-step handshake
 * through preplayDone: while the panel is open or settings are set, they raise the flag, and on
 * the first run after closing they clear it and request focus. A raised flag also stops the
 * details watcher.
 */
package app.playback2

import androidx.compose.runtime.MutableState
import app.panel.PanelClosed
import app.panel.PanelState
import app.ui.FocusAnchor
import app.util.CacheUtils
import kotlinx.coroutines.delay

internal suspend fun DetailsFocusWatcher(
    modal: FocusAnchor,
    screen: MutableState<ScreenMode>,
    preplayDone: MutableState<Boolean>
) {
    if (screen.value != ScreenMode.DETAILS || preplayDone.value) return

    delay(200)

    CacheUtils.requestFocus(modal)
}

internal suspend fun PanelFocusWatcher(
    modal: FocusAnchor,
    panel: MutableState<PanelState>,
    preplayDone: MutableState<Boolean>
) {
    if (panel.value != PanelClosed) {
        preplayDone.value = true
        return
    }

    if (!preplayDone.value) return

    // Because the flag is cleared before the delay, another run during those 50 ms returns at the
    // check above and does not request focus a second time.
    preplayDone.value = false
    delay(50)

    CacheUtils.requestFocus(modal)
}

internal suspend fun ScreenStateWatcher(
    modal: FocusAnchor,
    settings: MutableState<Any?>,
    preplayDone: MutableState<Boolean>
) {
    if (settings.value != null) {
        preplayDone.value = true
        return
    }

    if (!preplayDone.value) return

    preplayDone.value = false
    delay(50)

    CacheUtils.requestFocus(modal)
}
