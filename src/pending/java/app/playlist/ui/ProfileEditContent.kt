/*
 * Draws the header row of the profile edit screen: a round back button, a 16dp gap, then the bold
 * title. The back button's behaviour depends on selected. When selected is true, a click clears
 * the caller's selectedState to null; otherwise it calls onClick. The caller's focusRequester is
 * attached to the button so focus can be placed on it from outside.
 */
package app.playlist.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.AppColors
import app.theme2.LocalAccentColor
import app.ui.channels.TvComponentDefaults
import com.evvatra.brariren.tv.R

@Composable
fun LazyItemScope.ProfileEditContent(
    focusRequester: FocusRequester,
    selected: Boolean,
    onClick: () -> Unit,
    selectedState: MutableState<Int?>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A click never does both things. With selected true it only resets selectedState and
        // skips onClick; with selected false it only calls onClick and leaves selectedState
        // unchanged.
        Surface(
            onClick = { if (selected) selectedState.value = null else onClick() },
            modifier = Modifier
                .size(48.dp)
                .focusRequester(focusRequester),
            shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = AppColors.buttonBackground,
                focusedContainerColor = LocalAccentColor.current
            ),
            border = TvComponentDefaults.clickableSurfaceBorder(CircleShape)
        ) {
            // The arrow icon is drawn without a content description.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }

        Spacer(modifier = Modifier.width(16.dp))

        // The title is the same for both selected values; only the button's click behaviour
        // differs between them.
        Text(
            text = stringResource(R.string.ui_profile_edit_title),
            color = Color.White,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
