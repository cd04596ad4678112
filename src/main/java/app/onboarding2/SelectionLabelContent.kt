/*
 * Renders a white 14sp label with fixed padding inside a row, bold only while the shared selection
 * state equals the value this label stands for.
 */
package app.onboarding2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Reading selection.value during composition subscribes this label to that state, so changing the
 * shared selection recomposes each label that reads it and moves the bold weight.
 */
@Composable
fun RowScope.SelectionLabelContent(
    expectedValue: String,
    label: String,
    selection: MutableState<String>,
    variant: Int,
) {
    // Both variants render the same label, bold when selected.
    when (variant) {
        // Every variant, including negative ones, lands in one of two identical branches; for
        // example, selection "en" makes a label with expectedValue "en" bold and one with "fr"
        // normal.
        0 -> Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = if (selection.value == expectedValue) FontWeight.Bold else FontWeight.Normal,
        )
        else -> Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = if (selection.value == expectedValue) FontWeight.Bold else FontWeight.Normal,
        )
    }
}
