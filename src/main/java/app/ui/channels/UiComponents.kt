/*
 * Builds TV form controls with Compose: a focusable card that wraps a single-line text field, a
 * variant that adds a label above that card, and an inline error row. The card is a clickable
 * Surface. Its click sends focus into the inner BasicTextField through a shared FocusRequester,
 * and the Done keyboard action clears focus again. The labeled variant works out whether a label
 * exists, then passes the raw label to the card as placeholder and the resolved label as
 * accessibility description. The error row is a polite live region, so accessibility services can
 * announce message changes.
 */
package app.ui.channels

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ErrorOutline
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.theme2.ErrorColor
import app.theme2.OutlineColor as CardBorderColor
import app.theme2.OutlineColor as CardDisabledContentColor
import app.theme2.SecondaryColor as LabelColor
import app.theme2.SecondaryContainerColor as CardDisabledContainerColor
import app.theme2.SurfaceColor as CardContainerColor
import app.theme2.TextColor as CardContentColor
import app.ui.CardStyles
import app.ui.CardStyles.RadiusMd as CardShape
import theme.AppColors.SurfaceFocused as CardFocusedContainerColor
import theme.AppColors.focusBorder as CardFocusedBorderColor

/** The form pieces: an input card, the same with its label, and an inline error line. */
object UiComponents {
    /**
     * Clickable input card; pressing OK on the card moves focus to the text field inside.
     *
     * Uses [CardStyles.clickableSurfaceScale] for its scale.
     */
    @Composable
    public fun ClickableCard(
        value: String,
        onValueChange: (String) -> Unit,
        placeholder: String,
        description: String?,
        enabled: Boolean = true
    ) {
        // Remembered so the same requester survives recomposition; it links the Surface click
        // handler to the text field's focusRequester modifier, and requestFocus only works once
        // that modifier is attached.
        val focusRequester = remember { FocusRequester() }
        // Captured during composition so the Done action can later clear focus out of the field.
        val focusManager = LocalFocusManager.current
        // Remembered and handed only to the text field; the Surface is not given this source.
        val interactionSource = remember { MutableInteractionSource() }
        val shape = ClickableSurfaceDefaults.shape(shape = CardShape)
        val scale = CardStyles.clickableSurfaceScale()
        // The pressed state reuses the focused container color, and the content color is the same
        // in every enabled state, so only the container shade and border change with focus.
        val colors = ClickableSurfaceDefaults.colors(
            containerColor = CardContainerColor,
            contentColor = CardContentColor,
            focusedContainerColor = CardFocusedContainerColor,
            focusedContentColor = CardContentColor,
            pressedContainerColor = CardFocusedContainerColor,
            pressedContentColor = CardContentColor,
            disabledContainerColor = CardDisabledContainerColor,
            disabledContentColor = CardDisabledContentColor
        )
        // Focus doubles the stroke from 1.5 dp to 3 dp and switches to the focus border color;
        // disabled cards draw no border at all.
        val border = ClickableSurfaceDefaults.border(
            border = Border(BorderStroke(1.5.dp, CardBorderColor), shape = CardShape),
            focusedBorder = Border(BorderStroke(3.dp, CardFocusedBorderColor), shape = CardShape),
            disabledBorder = Border.None
        )

        // Clicking the card edits nothing by itself; it only moves focus into the text field
        // inside.
        Surface(
            onClick = { focusRequester.requestFocus() },
            modifier = Modifier.semantics {
                // A null description sets no contentDescription, so no empty description is added.
                if (description != null) {
                    contentDescription = description
                }
            },
            enabled = enabled,
            tonalElevation = 2.dp,
            shape = shape,
            colors = colors,
            scale = scale,
            border = border
        ) {
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.focusRequester(focusRequester),
                singleLine = true,
                keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    if (value.isEmpty()) {
                        // The placeholder is drawn only while value is empty: for example "" shows
                        // it and "a" hides it. It is composed before innerTextField.
                        Text(text = placeholder)
                    }
                    innerTextField()
                }
            )
        }
    }

    /**
     * A reusable label + card combination.
     *
     * Renders an optional label text above a [ClickableCard].
     *
     * @param label Section label displayed above the card; not shown when blank.
     */
    @Composable
    public fun LabeledItem(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier,
        label: String,
        enabled: Boolean = true
    ) {
        // Blank labels such as "" or "   " become null, so no label Text is drawn and the card
        // gets no description.
        val resolvedLabel = if (label.isBlank()) {
            null
        } else {
            label
        }
        // The top padding comes before the caller's modifier, so any padding or size the caller
        // passes applies inside this 8 dp gap.
        val labelModifier = Modifier.padding(top = 8.dp).then(modifier)

        Column(modifier = labelModifier) {
            if (resolvedLabel != null) {
                Text(
                    text = resolvedLabel,
                    modifier = Modifier.padding(start = 4.dp, bottom = 6.dp),
                    color = LabelColor,
                    fontSize = 14.sp
                )
            }

            // The raw label is the placeholder even when blank, while only the resolved label
            // becomes the description. For example, a label of " " gives the placeholder " " and a
            // null description.
            ClickableCard(
                value = value,
                onValueChange = onValueChange,
                placeholder = label,
                description = resolvedLabel,
                enabled = enabled
            )
        }
    }

    /**
     * Error message row with a tinted error icon.
     *
     * @param message The error text to display.
     */
    @Composable
    public fun ErrorMessage(
        message: String,
        modifier: Modifier = Modifier
    ) {
        // The polite live region lets accessibility services announce a new message without
        // interrupting speech already in progress.
        Row(
            modifier = modifier
                .padding(start = 4.dp, top = 8.dp)
                .semantics { liveRegion = LiveRegionMode.Polite },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has a null content description because the message Text beside it carries
            // the meaning.
            Icon(
                imageVector = Icons.Rounded.ErrorOutline,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = ErrorColor
            )

            Text(
                text = message,
                color = ErrorColor,
                fontSize = 15.sp
            )
        }
    }
}
