/*
 * Adapts several screen composables to a plain two-argument function that is called with a
 * Composer and an Int. Each instance holds four untyped values and a kind code. invoke builds a
 * composable lambda that casts those values to the parameter types of the chosen screen, then runs
 * it with the composer it was given. Two screens are defined here: a now-and-next programme panel
 * for a channel, and an accent colour picker that edits a shared MutableState and then saves or
 * reverts it. The stored values must fit the kind, or a cast throws ClassCastException when invoke
 * runs.
 */
package app.livetv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text as Material3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.livetv.channel.ChannelHeader
import app.livetv.info.InfoRow
import app.livetv.input.TextInputField
import app.search.SearchResult
import app.livetv.search.SearchResultCard
import app.livetv.settings.ProfileSettings
import app.home3.ProfileViewModel
import app.livetv.settings.themeColorItems
import app.livetv.ui.components.AppButton
import app.livetv.ui.components.AppButtonVariant
import app.livetv.ui.theme.LocalAccentColor
import app.livetv.ui.theme.TextPrimary
import app.livetv.ui.theme.TextSecondary
import app.livetv.ui.theme.ThemeColors
import app.livetv.ui.theme.availableThemeColors
import app.channels4.HomeViewModel
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R

/**
 * Composable content of several screens; [kind] selects which one is shown
 * and how the four captured values are read.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    @Suppress("UNUSED_PARAMETER") flags: Int,
    val kind: Int,
) : Function2<Any?, Any?, Unit> {

    /**
     * Passes 0 for flags. Its second argument is typed as a MutableState, which fits kinds 0 and
     * 4, the two kinds that read their second value as a state.
     */
    constructor(first: Any?, second: MutableState<*>, third: Any?, fourth: Any?, kind: Int) :
        this(first, second, third, fourth, 0, kind)

    /**
     * p1 must be a Composer and p2 an Int; both go unchanged to the composable lambda, and any
     * other types throw ClassCastException. invoke holds no state of its own, so every call builds
     * the content again from the stored values.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        // kind selects the screen. Any value outside 0 to 6 falls through to InfoRow, so kind 9
        // renders an InfoRow.
        val content: @Composable () -> Unit = {
            when (kind) {
                // The values map to the parameters in order: second is the current programme,
                // third the details flag, fourth the next programme. The generic casts are erased,
                // so only State or MutableState is checked here; a wrong element type surfaces
                // later, when .value is read.
                0 -> ProgrammeInfoContent(
                    first as Channel,
                    second as MutableState<Programme?>,
                    third as State<Boolean>,
                    fourth as State<Programme?>
                )
                // Kind 1 expects a dismiss callback as its second value and a HomeViewModel as its
                // fourth.
                1 -> ChannelProgrammeDialog(
                    first as Channel,
                    second as () -> Unit,
                    third as Modifier,
                    fourth as HomeViewModel
                )
                // Kind 2 takes two strings and a change callback; the strings are passed to the
                // field in that order.
                2 -> TextInputField(
                    first as String,
                    second as String,
                    third as (String) -> Unit,
                    fourth as Modifier
                )
                3 -> ChannelHeader(
                    first as Channel,
                    second as String,
                    third as String,
                    fourth as Modifier
                )
                // first is the theme in force when the picker opened, and Cancel restores it.
                // second is the live selection, which this screen and the colour items both write.
                4 -> ThemeColorPickerContent(
                    first as ThemeColors,
                    second as MutableState<ThemeColors>,
                    third as () -> Unit,
                    fourth as (ThemeColors) -> Unit
                )
                // Kind 5 takes three callbacks; the middle one receives the chosen ThemeColors.
                5 -> ProfileSettings(
                    first as ProfileViewModel,
                    second as () -> Unit,
                    third as (ThemeColors) -> Unit,
                    fourth as () -> Unit
                )
                // Kind 6 casts first to SearchResult and uses third as its click callback.
                6 -> SearchResultCard(
                    first as SearchResult,
                    second as String,
                    third as () -> Unit,
                    fourth as Modifier
                )
                else -> InfoRow(
                    first as String,
                    second as String,
                    third as String,
                    fourth as Modifier
                )
            }
        }
        // A composable lambda compiles to a function of (Composer, Int); run it with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
    }

    @Composable
    private fun ProgrammeInfoContent(
        channel: Channel,
        currentProgramme: State<Programme?>,
        showDetails: State<Boolean>,
        nextProgramme: State<Programme?>,
    ) {
        // The column always shows the channel title, then a now row, a next row, or a fallback
        // message, depending on which programmes are present.
        Column(modifier = Modifier.padding(24.dp)) {
            Material3Text(
                text = channel.title,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Copying the value into a local lets the null check smart-cast it for ProgrammeRow.
            val current = currentProgramme.value
            if (current != null) {
                ProgrammeRow(
                    stringResource(R.string.ui_programme_now),
                    true,
                    current,
                    true,
                    showDetails.value
                )
            }
            // The gap appears only when both rows are shown. With the current programme null and
            // the next one present, no leading space comes before the next row.
            if (currentProgramme.value != null && nextProgramme.value != null) {
                Spacer(modifier = Modifier.height(12.dp))
            }
            val next = nextProgramme.value
            if (next != null) {
                ProgrammeRow(
                    stringResource(R.string.ui_programme_next),
                    false,
                    next,
                    false,
                    showDetails.value
                )
            }
            // The fallback text shows only when both programmes are null, so one known programme
            // is enough to hide it.
            if (currentProgramme.value == null && nextProgramme.value == null) {
                Material3Text(
                    text = stringResource(R.string.ui_epg_no_programme_info),
                    color = Color.White.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    @Composable
    private fun ThemeColorPickerContent(
        initialTheme: ThemeColors,
        selectedTheme: MutableState<ThemeColors>,
        onDismiss: () -> Unit,
        onSave: (ThemeColors) -> Unit,
    ) {
        // The layout is a header, a weighted body with swatches and a preview, and a fixed button
        // row at the bottom.
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 24.dp)) {
            Text(
                text = stringResource(R.string.ui_appearance_accent_color),
                style = MaterialTheme.typography.headlineSmall.copy(
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(
                text = stringResource(R.string.ui_appearance_choose_accent),
                modifier = Modifier.padding(top = 4.dp),
                color = TextSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(24.dp))
            // weight(1f) gives this column the height left over after the header and buttons,
            // which keeps the Cancel and Save row on screen.
            Column(modifier = Modifier.weight(1f)) {
                // Focus starts on the saved theme, or on the first one when it is not in the list.
                val selectedIndex = availableThemeColors
                    .indexOfFirst { it.id == initialTheme.id }
                    .coerceAtLeast(0)
                // There is one requester per available theme, remembered across recompositions.
                // Because it is built from the same list as selectedIndex, index i always matches
                // theme i.
                val focusRequesters = remember { availableThemeColors.map { FocusRequester() } }
                // Keying the effect on Unit runs it only once, on entering composition. Later
                // recompositions, such as a change of selection, do not pull focus back to the
                // first theme chosen.
                LaunchedEffect(Unit) {
                    focusRequesters[selectedIndex].requestFocus()
                }
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // The items receive the requesters and the shared selection state, so choosing
                    // a swatch updates selectedTheme, which the Save button reads.
                    themeColorItems(focusRequesters, selectedTheme)
                }
                Spacer(modifier = Modifier.height(48.dp))
                Text(
                    text = stringResource(R.string.ui_appearance_preview),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = TextPrimary,
                    style = MaterialTheme.typography.titleMedium
                )
                // The three samples take their colour from LocalAccentColor, not from
                // selectedTheme. The preview therefore shows whatever accent the surrounding
                // composition provides.
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    Box(
                        modifier = Modifier
                            .height(40.dp)
                            .width(120.dp)
                            .background(LocalAccentColor.current, RoundedCornerShape(4.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.ui_netflix_play),
                            color = TextPrimary,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                    Box(
                        modifier = Modifier
                            .background(LocalAccentColor.current, RoundedCornerShape(2.dp))
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.ui_live),
                            color = TextPrimary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    Box(
                        modifier = Modifier
                            .background(LocalAccentColor.current, RoundedCornerShape(12.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.badge_new),
                            color = TextPrimary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel writes initialTheme back into the shared state before dismissing, which
                // undoes any selection made while browsing.
                AppButton(
                    onClick = {
                        selectedTheme.value = initialTheme
                        onDismiss()
                    },
                    modifier = Modifier.weight(1f),
                    variant = AppButtonVariant.Secondary,
                    text = stringResource(R.string.ui_cancel),
                    focusable = true
                )
                // Save hands the current selection to onSave first and dismisses afterwards. The
                // state is left as selected, not reset.
                AppButton(
                    onClick = {
                        onSave(selectedTheme.value)
                        onDismiss()
                    },
                    modifier = Modifier.weight(1f),
                    variant = AppButtonVariant.Primary,
                    text = stringResource(R.string.ui_save),
                    focusable = true
                )
            }
        }
    }
}
