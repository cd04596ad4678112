/*
 * Draws one selectable item of a list as a TV clickable Surface whose look depends on whether its
 * id matches selectedState.value; clicking writes that id into selectedState. The constructor sets
 * the list, the accent color, the shared selection holder and a layout index, and invoke is called
 * for each item with its position. Index 0 gives a padded label that turns bold when selected, and
 * any other index gives a full-width centered label.
 */
package app.onboarding2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceBorder
import androidx.tv.material3.ClickableSurfaceColors
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.lambdas.c_2
import h0.g_2
import j5.q0
import p1.r_2
import sd.m_2
import theme.ThemeColors
import app.ui.CardStyles
import w0.z0_2

class ChannelItemContent(
    private val items: List<m_2<String, String>>,
    private val color: r_2,
    private val selectedState: z0_2<String>,
    private val index: Int,
) {
    @OptIn(ExperimentalTvMaterial3Api::class)
    @Composable
    operator fun invoke(
        scope: c_2,
        itemIndex: Int,
    ) {
        // itemIndex must lie within items, or the list lookup throws.
        val selectedValue = items[itemIndex]

        // Field c is what this code compares with the selection and stores on click, and f is the
        // text shown.
        val idValue = selectedValue.c
        val labelValue = selectedValue.f

        val shape: ClickableSurfaceShape = ClickableSurfaceDefaults.shape(
            shape = g_2.a(20.0f)
        )

        // The selected item gets the fixed border color, the others the item color
        val borderColor = if (selectedState.value == idValue) r_2.d else color
        val border = Border(
            border = q0.a(borderColor, 2),
            shape = g_2.a(20.0f)
        )

        // Both branches build the same colors, border and scale; only the content inside the
        // Surface differs.
        when (index) {
            0 -> {
                // Example: when selectedState.value equals this item's id, the container uses
                // color and the focused container uses r_2.c(color, 0.8f); otherwise the
                // ThemeColors item defaults apply.
                val colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(
                    containerColor = if (selectedState.value == idValue) color else ThemeColors.itemContainer,
                    focusedContainerColor = if (selectedState.value == idValue) r_2.c(
                        color,
                        0.8f
                    ) else ThemeColors.itemContainerFocused,
                )
                // The initializer still refers to the outer Border named border, because a local
                // is not in scope inside its own initializer; this border shows only while the
                // item is focused.
                val border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
                    focusedBorder = border
                )
                val scale: ClickableSurfaceScale = CardStyles.clickableScale()

                // The selection holds a single id, so clicking this item deselects whichever item
                // was selected before.
                Surface(
                    onClick = { selectedState.value = idValue },
                    shape = shape,
                    colors = colors,
                    scale = scale,
                    border = border,
                ) {
                    Box(modifier = Modifier.padding(16.dp)) {
                        // Bold marks the selected item, and null leaves the default weight.
                        Text(
                            text = labelValue,
                            fontWeight = if (selectedState.value == idValue) {
                                FontWeight.Bold
                            } else {
                                null
                            }
                        )
                    }
                }
            }

            else -> {
                val colors: ClickableSurfaceColors = ClickableSurfaceDefaults.colors(
                    containerColor = if (selectedState.value == idValue) color else ThemeColors.itemContainer,
                    focusedContainerColor = if (selectedState.value == idValue) r_2.c(
                        color,
                        0.8f
                    ) else ThemeColors.itemContainerFocused,
                )
                val border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(
                    focusedBorder = border
                )
                val scale: ClickableSurfaceScale = CardStyles.clickableScale()

                Surface(
                    onClick = { selectedState.value = idValue },
                    shape = shape,
                    colors = colors,
                    scale = scale,
                    border = border,
                ) {
                    // The label is centered across the full width and is not bold even when
                    // selected.
                    Column {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(6.dp),
                            text = labelValue,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}
