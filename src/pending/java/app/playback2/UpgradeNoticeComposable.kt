/*
 * Provides small Compose pieces for TV section settings. SelectableIcon picks its glyph and tint
 * from focus and selection state. The two group composables turn a list of section preferences
 * into a key-to-zero map, and pass it to SectionGroupHeader along with a visibility flag, a count
 * and remembered callbacks. The two differ in the key used, a leading spacer, the toggle argument
 * and the list callback type.
 */
package app.playback2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.LiveTv
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import com.evvatra.brariren.tv.R

import components.AppButton
import components.ButtonVariant
import editor.ListStateCallback
import home.CategoryToggleCallback
import home.SectionCategory
import home.SectionGroupHeader
import settings.CategoryListCallback
import theme.AppColors
import theme.LocalAccentColor
import widgets.TrialOfferDetail

@Composable
fun SelectableIcon(
    selectedIcon: ImageVector,
    isSelected: Boolean,
    icon: ImageVector,
    contentDescription: String,
    isFocused: MutableState<Boolean>,
) {
    // The icon is 22dp and centred in a box that fills its parent. With neither focus nor
    // selection, the plain icon is drawn white at 0.7 alpha.
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The selected variant is shown while focused or selected; focus wins for the tint.
        Icon(
            if (isFocused.value || isSelected) selectedIcon else icon,
            contentDescription,
            Modifier.size(22.dp),
            if (isFocused.value) AppColors.Accent else if (isSelected) Color.White else Color.White.copy(alpha = 0.7f),
        )
    }
}

/**
 * Every map value is 0. Because associate keeps the last entry for a repeated key, sections
 * sharing a title collapse into one entry while sections.size still counts them all. For example,
 * titles News, News and Sports give two keys but a count of 3.
 */
@Composable
fun SectionGroupByTitle(
    category: SectionCategory,
    sections: List<ProfileHomeSectionPreference>,
    isExpanded: Boolean,
    toggleState: MutableState<*>,
    listState: MutableState<*>,
) {
    // Sections are keyed by their title, falling back to the section type's default title.
    val counts = sections.associate { (it.title ?: it.sectionType.defaultTitle) to 0 }
    // The visibility flag is true if any section is visible. An empty list yields an empty map,
    // false and 0. Each callback is rebuilt only when its remember keys change.
    SectionGroupHeader(
        category,
        counts,
        isExpanded,
        sections.any { it.isVisible },
        sections.size,
        0.dp,
        onToggle = remember(isExpanded) { CategoryToggleCallback(isExpanded, category, toggleState, 0) },
        onSectionsChange = remember(sections) { ListStateCallback(sections, listState, 7) },
    )
}

/**
 * Puts an 8dp spacer above the header and keys entries by sectionId rather than by title. Both
 * remembered callbacks are also keyed on category.
 */
@Composable
fun SectionGroupById(
    category: SectionCategory,
    sections: List<ProfileHomeSectionPreference>,
    isExpanded: Boolean,
    toggleState: MutableState<*>,
    listState: MutableState<*>,
) {
    Spacer(Modifier.height(8.dp))
    // A null sectionId becomes the empty string, so all sections without an id share a single map
    // entry.
    val counts = sections.associate { (it.sectionId ?: "") to 0 }
    SectionGroupHeader(
        category,
        counts,
        isExpanded,
        sections.any { it.isVisible },
        sections.size,
        0.dp,
        onToggle = remember(isExpanded, category) { CategoryToggleCallback(isExpanded, category, toggleState, 1) },
        onSectionsChange = remember(sections, category) { CategoryListCallback(22, sections, listState, category) },
    )
}
