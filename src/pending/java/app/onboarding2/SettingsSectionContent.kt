/*
 * Renders one of four small pieces of settings UI, chosen by kind, and casts payload to a
 * different type in each case. The four cases are a centered bold section title from a String, a
 * width-limited dialog pane around content held in an f_2, a padded box around a composable
 * lambda, and a one-line language label from an AppLanguage. The casts run inside invoke, so a
 * payload that does not match its kind fails with ClassCastException during composition rather
 * than at construction.
 */
package app.onboarding2

import androidx.appcompat.view.f_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import app.playlist.ui.AppLanguage
import app.ui.text.TextUtils
import app.ui.theme.PrimaryTextColor
import java.lang.reflect.Method
import java.util.Locale

/**
 * kind values 0, 1 and 2 select fixed layouts, and every other value, negatives included, is
 * treated as a language row.
 */
class SettingsSectionContent(val payload: Any, val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val nameString = payload as String
                Box(
                    Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The raw string is passed through TextUtils.formatTitle before it is
                    // displayed.
                    val sectionTitle = TextUtils.formatTitle(nameString)
                    MaterialText(
                        text = sectionTitle,
                        color = PrimaryTextColor,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.headlineMedium
                    )
                }
            }
            1 -> {
                val dialogContent = payload as f_2
                LocalConfiguration.current
                // The string is read through LocalContext resources rather than stringResource,
                // and the semantics lambda below captures it as the pane title.
                val dialogPaneDescription = LocalContext.current.resources.getString(R.string.m3c_dialog)
                // Width-constrained container announced to accessibility as a dialog pane
                Box(
                    modifier = (dialogContent.f as Modifier)
                        .sizeIn(minWidth = t0.i_2.a, maxWidth = t0.i_2.b)
                        .then(Modifier.semantics { paneTitle = dialogPaneDescription }),
                    propagateMinConstraints = true
                ) {
                    (dialogContent.n as @Composable () -> Unit)()
                }
            }
            2 -> {
                // Start and end padding are both zero, so this padding step adds no inset.
                val modifier = a0.c1_2.a(Modifier, 1.0f).padding(start = 0.dp, end = 0.dp)
                val content = payload as @Composable () -> Unit
                Box(modifier) {
                    // The lambda runs inside this Box's content scope, so its children are placed
                    // by this Box.
                    content()
                }
            }
            else -> {
                val language = payload as AppLanguage
                val label: String
                // Only the exact code "system" takes the device-locale path. Any other code shows
                // the language's displayName unchanged.
                if (language.code == "system") {
                    LocalContext.current
                    // Device locale read through the hidden SystemProperties API, English if unavailable
                    val locale = remember {
                        try {
                            val method: Method = Class.forName("android.os.SystemProperties")
                                .getMethod("get", String::class.java, String::class.java)
                            // persist.sys.locale wins when it is non-empty. Otherwise
                            // ro.product.locale is read with "en" as its default, so an empty
                            // first property still produces a language tag.
                            val persistedLocale = method.invoke(null, "persist.sys.locale", "") as String
                            if (persistedLocale.isNotEmpty()) {
                                Locale.forLanguageTag(persistedLocale)
                            } else {
                                Locale.forLanguageTag(method.invoke(null, "ro.product.locale", "en") as String)
                            }
                        } catch (e: Exception) {
                            // Any reflective failure lands here, including a missing class or
                            // method and a null or non-String result.
                            Locale.ENGLISH
                        }
                    }
                    // The language is named in its own language, and its first character is then
                    // title-cased with the default locale. For example, a French locale gives
                    // "français", which becomes "Français".
                    val displayLanguage = locale.getDisplayLanguage(locale)
                        .replaceFirstChar { it.titlecase(Locale.getDefault()) }
                    // The resource string takes the display name as its only format argument.
                    label = stringResource(R.string.ui_language_system_default, displayLanguage)
                } else {
                    label = language.displayName
                }
                // The label is limited to one line with an ellipsis, so long names are cut off
                // instead of wrapping.
                Text(
                    text = label,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    }
}
