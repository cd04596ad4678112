/*
 * Shows the app's language choices as a TV list with Cancel and Save buttons and reports the
 * chosen language tag. LANGUAGES supplies every row. LanguageSettingsContent maps the incoming tag
 * to a row index and keeps the highlighted index in remembered state. On first show it scrolls to
 * the stored row and focuses it. Save passes the highlighted row's tag to onSelect and then calls
 * onDismiss. languageLabel supplies each row's text and builds the system row's label from the
 * device locale.
 */
package app.home3

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ListItem
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.ui.channels.ChannelCardComponents.TvButton
import app.ui.channels.ButtonStyle
import com.evvatra.brariren.tv.R
import java.util.Locale

object LanguagePicker {

    /** Selectable languages; the "system" entry also matches an empty tag. */
    @JvmField
    val LANGUAGES: List<AppLanguage> = listOf(
        AppLanguage("system", ""),
        AppLanguage("en", "English"),
        AppLanguage("de-DE", "Deutsch"),
        AppLanguage("es-ES", "Español (España)"),
        AppLanguage("es-MX", "Español (México)"),
        AppLanguage("fr-FR", "Français"),
        AppLanguage("id-ID", "Bahasa Indonesia"),
        AppLanguage("it-IT", "Italiano"),
        AppLanguage("pt-BR", "Português (Brasil)"),
        AppLanguage("ro-RO", "Română"),
        AppLanguage("sv-SE", "Svenska"),
        AppLanguage("tr-TR", "Türkçe"),
        AppLanguage("zh-CN", "中文 (简体)")
    )

    /**
     * initialTag may be empty, "system", an exact tag from LANGUAGES, or any tag that shares a
     * language part with one. onSelect always receives a tag taken from LANGUAGES, never
     * initialTag itself.
     */
    @Composable
    fun LanguageSettingsContent(
        onDismiss: () -> Unit,
        onSelect: (String) -> Unit,
        initialTag: String,
    ) {
            // Exact tag match first; otherwise both tags must share their language part.
            val initialIndex = LANGUAGES.indexOfFirst { it.tag == initialTag }.takeIf { it >= 0 } ?: LANGUAGES.indexOfFirst {
                // The system row matches only an empty or "system" tag. For example, "ja-JP"
                // matches no row, so indexOfFirst gives -1 and coerceAtLeast turns that into 0,
                // the system row.
                if (it.tag == "system") {
                    initialTag.isEmpty() || initialTag == "system"
                } else {
                    // The prefix tests run both ways on the language parts, and the first matching
                    // row wins. "en-GB" reaches "en" at index 1, and "es-AR" reaches "es-ES" at
                    // index 3 before "es-MX" is checked.
                    initialTag == it.tag ||
                            initialTag.startsWith(it.tag.substringBefore("-")) &&
                            it.tag.startsWith(initialTag.substringBefore("-"))
                }
            }.coerceAtLeast(0)
            // The selection state is created only once. A later change of
            // initialTag does not reset an index already held.
            val selectedIndex = remember { mutableIntStateOf(initialIndex) }
            // This requester is attached only to the initialIndex row, so focus lands on the
            // stored language even after the user has moved the highlight.
            val focusRequester = remember { FocusRequester() }
            // The LazyColumn and the effect below share this state, which lets the effect scroll
            // the list.
            val listState = rememberLazyListState()
            // Keyed on initialIndex: the list scrolls to the stored language and focuses it.
            LaunchedEffect(initialIndex) {
                // Scrolling first brings the target row into the lazy list's composed items, so
                // its focusRequester is attached when focus is requested.
                listState.scrollToItem(initialIndex)
                focusRequester.requestFocus()
            }
            Column(Modifier.fillMaxSize().padding(horizontal = 72.dp, vertical = 24.dp)) {
                Text(
                    stringResource(R.string.ui_title_language),
                    style = MaterialTheme.typography.headlineSmall.copy(color = Color.White, fontWeight = FontWeight.Bold),
                )
                // weight(1f) gives the list only the height left after the title and buttons, so
                // the buttons stay on screen however many languages there are.
                LazyColumn(Modifier.padding(top = 16.dp).fillMaxWidth().weight(1f), state = listState) {
                    // Rows are addressed by their position in LANGUAGES, the same index space that
                    // selectedIndex and initialIndex use.
                    items(LANGUAGES.size) { index ->
                        val language = LANGUAGES[index]
                        // The highlight follows selectedIndex, but focus attaches only at the
                        // stored language's row.
                        ListItem(
                            selected = index == selectedIndex.intValue,
                            onClick = { selectedIndex.intValue = index },
                            headlineContent = { Text(languageLabel(language)) },
                            modifier = Modifier
                                .padding(top = if (index == 0) 0.dp else 8.dp)
                                .fillMaxWidth()
                                .then(if (index == initialIndex) Modifier.focusRequester(focusRequester) else Modifier),
                        )
                    }
                }
                // Both buttons take weight(1f), so they split the width equally with a 12 dp gap
                // between them.
                Row(Modifier.padding(top = 16.dp).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Cancel calls only onDismiss, so the highlighted row is dropped and onSelect
                    // does not run.
                    TvButton(onDismiss, Modifier.weight(1f), ButtonStyle.Secondary, text = stringResource(R.string.ui_cancel), fillMaxWidth = true)
                    // The save action stores the chosen tag, then leaves.
                    TvButton(
                        { onSelect(LANGUAGES[selectedIndex.intValue].tag); onDismiss() },
                        Modifier.weight(1f), ButtonStyle.Primary, text = stringResource(R.string.ui_save), fillMaxWidth = true,
                    )
                }
            }
    }

    /** The "system" entry names the device's language in itself, e.g. "Français". */
    @Composable
    private fun languageLabel(language: AppLanguage): String {
        // Every row except "system" shows its fixed displayName, which is spelled in that language
        // itself.
        if (language.tag != "system") return language.displayName
        // This reads the device-wide configuration rather than the app's, so the label follows the
        // system language. Locale.ENGLISH covers a null first entry.
        val locale = Resources.getSystem().configuration.locales[0] ?: Locale.ENGLISH
        // The language is named in its own locale and its first letter is title-cased, so French
        // yields "français" and then "Français", which fills the ui_language_system_default
        // string.
        return stringResource(R.string.ui_language_system_default, locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
    }
}
