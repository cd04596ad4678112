/*
 * Draws the full-screen forced-update page. It shows an icon in the theme accent, a title, the
 * current and latest version, and two buttons. Each button opens a link through UpdateLinkOpener:
 * one uses updateUrl and the other this package's store page. The first button gets initial focus
 * for remote navigation, and Back closes the activity instead of dismissing the page.
 */
package update

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.theme2.LocalAppTheme
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import app.update.UpdateLinkOpener
import com.evvatra.brariren.tv.R
import theme.AppColors

/** The forced update: the app can't be used until it is updated, so Back leaves it. */
object UpdateDialog {
    @Composable
    fun show(currentVersion: String, latestVersion: String, updateUrl: String, modifier: Modifier = Modifier) {
        val context = LocalContext.current
        val focusRequester = remember { FocusRequester() }
        // LaunchedEffect(Unit) runs once when the page enters composition; runCatching drops any
        // exception from requestFocus, leaving the page without initial focus instead of crashing.
        LaunchedEffect(Unit) { runCatching { focusRequester.requestFocus() } }
        // When the context is not an Activity, Back is still consumed and nothing happens.
        BackHandler { (context as? Activity)?.finish() }
        Column(
            modifier.fillMaxSize().background(AppColors.Background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(Icons.Filled.SystemUpdate, null, Modifier.size(56.dp), LocalAppTheme.current)
            Spacer(Modifier.height(16.dp))
            Text(stringResource(R.string.ui_force_update_title), color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.ui_force_update_versions, currentVersion, latestVersion), color = AppColors.TextSecondary, fontSize = 18.sp)
            Spacer(Modifier.height(28.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Remembered per context and URL, so a recomposition with the same values reuses
                // the opener, while a new updateUrl builds a new one.
                val openUpdate = remember(context, updateUrl) { UpdateLinkOpener(context, updateUrl) }
                // The store link is built from context.packageName and depends on nothing else, so
                // it is keyed on context alone; here the link comes before the context in the
                // arguments.
                val openStore = remember(context) { UpdateLinkOpener("market://details?id=" + context.packageName, context) }
                // Only this button carries focusRequester, so it is the one focused on entry.
                TvButton({ openUpdate() }, Modifier.focusRequester(focusRequester), text = stringResource(R.string.ui_force_update_now))
                TvButton({ openStore() }, style = ButtonStyle.Secondary, text = stringResource(R.string.ui_force_update_open_play))
            }
        }
    }
}
