/*
 * Renders one of several TV onboarding and empty-state widgets, or measures a single child with a
 * minimum height, through one three-argument function object. caseIndex picks the behaviour once
 * at construction, and invoke branches on it. Case 1 reads its arguments as a measure scope,
 * measurable and constraints. Every other case reads them as a composer and change flags, then
 * runs the shared content lambda. onClick serves as the click handler in every composable case,
 * but in case 1 it holds the function that returns the minimum height.
 */
package app.home2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.evvatra.brariren.tv.R
import components.AppButton
import components.ButtonVariant
import app.ui.CardStyles
import icons.AppIcons
import modifiers.overlayBackground
import setup.ActionPanel
import setup.CompactActionPanel
import setup.WideActionPanel
import setup.createProfileIconContent
import setup.wideButtonContent
import styles.Strokes
import theme.ThemeColors
import vectors.VectorIcons

/**
 * caseIndex is never checked against a range: 1 selects the measure path, 0 and 2 to 8 select
 * named widgets, and any other value, including negatives, falls to OutlinedActionButton.
 */
class ProfileOnboardingLambda(
    val caseIndex: Int,
    val onClick: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {

    /** The case 1 measure block, whose captured function returns the minimum height. */
    @Suppress("UNCHECKED_CAST")
    constructor(minHeight: () -> Dp) : this(1, minHeight as () -> Unit)

    /**
     * The first argument is read only in case 1. The composable path ignores it and takes the
     * composer from o1 and the change flags from o2.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        if (caseIndex == 1) {
            val scope = o as MeasureScope
            val measurable = o1 as Measurable
            val constraints = o2 as Constraints
            // In this variant the captured function supplies the minimum height.
            val readMinHeight: () -> Any? = onClick
            // The stored function is re-typed to return Any? so its Dp result can be recovered.
            // This cast only holds when the secondary constructor built the object.
            val minHeight = readMinHeight() as Dp
            // Unspecified becomes 0, and constrainHeight clamps the value into the incoming range.
            // For example, 40.dp at density 2 gives 80 px; with maxHeight 60 the result is 60, and
            // with minHeight 100 it is 100.
            val minHeightPx = constraints.constrainHeight(
                if (minHeight != Dp.Unspecified) with(scope) { minHeight.roundToPx() } else 0
            )
            // Only the minimum height is replaced. Because the value was clamped first, the copied
            // constraints never have a minimum above the maximum.
            val placeable = measurable.measure(constraints.copy(minHeight = minHeightPx))
            // The layout takes exactly the child's measured size, and the child sits at the
            // top-start corner.
            return scope.layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
        val composer = o1 as Composer
        val changed = o2 as Int
        // The first argument is false only when bits 0 and 4 of changed equal 16, so changed = 16
        // gives false and changed = 17 gives true. Bit 0 is passed on as the flags.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Runs the composable content with the caller's composer.
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit)(composer, 0)
        } else {
            // When execution is not needed, the group is skipped and its earlier output stays in
            // place.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Case 1 never reaches this lambda because invoke returns before it. Cases 5 to 7 forward
     * onClick to the setup panels, and 5 and 7 pass null as their second argument.
     */
    private val content: @Composable () -> Unit = {
        when (caseIndex) {
            0 -> CustomizeButton()
            2 -> EmptyPlaylists()
            3 -> AddPlaylistButton()
            4 -> EmptyProfiles()
            5 -> ActionPanel(onClick, null)
            6 -> WideActionPanel(onClick, Modifier.fillMaxWidth())
            7 -> CompactActionPanel(onClick, null)
            8 -> CreateProfileRow()
            else -> OutlinedActionButton()
        }
    }

    /**
     * A full-width box with 32 dp of vertical padding sits inside an overlay background and holds
     * a primary button that calls onClick.
     */
    @Composable
    private fun CustomizeButton() {
        Box(modifier = overlayBackground(), contentAlignment = i1.d_2.c) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                contentAlignment = i1.d_2.o,
            ) {
                AppButton(
                    onClick = onClick,
                    variant = ButtonVariant.Primary,
                    icon = VectorIcons.customize(),
                    text = "Customize",
                )
            }
        }
    }

    /**
     * Stacks an icon, a title, a centred hint and an add button. All three texts come from string
     * resources, so they follow the device locale.
     */
    @Composable
    private fun EmptyPlaylists() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            verticalArrangement = a0.k_2.d,
            horizontalAlignment = i1.d_2.x,
        ) {
            Icon(
                imageVector = AppIcons.emptyState(),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = Color(0xFF8A7677),
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.feat_playlist_mgmt_no_playlists),
                color = p1.r_2.d,
                fontSize = 18.sp,
                fontWeight = w2.l_2.p,
            )
            Text(
                text = stringResource(R.string.feat_playlist_mgmt_add_from_onboarding),
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0xFFB89D9F),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.dp))
            // The label is read before AppButton so the resource lookup happens in this composable
            // scope.
            val addLabel = stringResource(R.string.feat_playlist_mgmt_add_playlist)
            AppButton(
                onClick = onClick,
                modifier = Modifier,
                variant = ButtonVariant.Primary,
                icon = AppIcons.add(),
                text = addLabel,
            )
        }
    }

    /**
     * Emits a spacer and a button with no wrapping layout, so they land in whatever layout the
     * caller provides. autoFocus asks the button to take TV focus when it appears.
     */
    @Composable
    private fun AddPlaylistButton() {
        Spacer(Modifier.height(8.dp))
        val label = stringResource(R.string.feat_playlist_mgmt_add_new_playlist)
        AppButton(
            onClick = onClick,
            modifier = Modifier,
            variant = ButtonVariant.Primary,
            icon = AppIcons.add(),
            text = label,
            autoFocus = true,
        )
    }

    /**
     * Uses the same layout as EmptyPlaylists, but its texts are fixed English strings rather than
     * resources.
     */
    @Composable
    private fun EmptyProfiles() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            verticalArrangement = a0.k_2.d,
            horizontalAlignment = i1.d_2.x,
        ) {
            Icon(
                imageVector = AppIcons.emptyState(),
                contentDescription = null,
                modifier = Modifier.size(64.dp),
                tint = Color(0xFF8A7677),
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "No profiles yet",
                color = p1.r_2.d,
                fontSize = 18.sp,
                fontWeight = w2.l_2.p,
            )
            Text(
                text = "Create a profile to get started",
                modifier = Modifier.padding(top = 8.dp),
                color = Color(0xFFB89D9F),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(24.dp))
            AppButton(
                onClick = onClick,
                modifier = Modifier,
                variant = ButtonVariant.Primary,
                icon = AppIcons.add(),
                text = "Create Profile",
            )
        }
    }

    /**
     * Places a circular button next to a large label. Only the 48 dp circle is clickable; the text
     * beside it is not.
     */
    @Composable
    private fun CreateProfileRow() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = a0.k_2.a,
            verticalAlignment = i1.d_2.u,
        ) {
            // The container colour switches to the theme accent on focus, and the circular focus
            // border traces the same shape as the surface.
            Surface(
                onClick = onClick,
                modifier = Modifier.size(48.dp),
                shape = ClickableSurfaceDefaults.shape(shape = CircleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color(0xFF382929),
                    focusedContainerColor = ThemeColors.accent,
                ),
                border = CardStyles.focusBorder(CircleShape),
                content = createProfileIconContent,
            )
            Spacer(Modifier.width(16.dp))
            Text(
                text = "Create New Profile",
                color = p1.r_2.d,
                fontSize = 28.sp,
                fontWeight = w2.l_2.p,
            )
        }
    }

    /**
     * Emits a 24 dp gap, then a full-width, 48 dp-tall rounded surface. Its border is set only for
     * the focused state, so the unfocused surface shows no outline.
     */
    @Composable
    private fun OutlinedActionButton() {
        Spacer(Modifier.height(24.dp))
        // The 12 dp corner radius appears in both the surface shape and the focus border, so
        // changing one without the other would misalign the outline.
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().height(48.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = p1.r_2.g,
                focusedContainerColor = Color(0xFF3A1515),
            ),
            scale = CardStyles.buttonScale(),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = Strokes.solid(ThemeColors.accent, 2.dp),
                    shape = RoundedCornerShape(12.dp),
                ),
            ),
            content = wideButtonContent,
        )
    }
}
