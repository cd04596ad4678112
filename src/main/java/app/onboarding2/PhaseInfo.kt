/*
 * Plain value holder for one phase's labels, count, colour and category expectations.
 */
package app.onboarding2

import androidx.compose.ui.graphics.Color

private data class PhaseInfo(
    val name: String,
    val label: String,
    val count: Int,
    val color: Color,
    val catKey: String,
    val expectedCats: Int,
)
