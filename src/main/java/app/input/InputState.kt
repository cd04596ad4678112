/*
 * Shares keyboard state through composition; readers outside a provider get InputState(null).
 */
package app.input

import androidx.compose.runtime.compositionLocalOf

/** Whether a hardware keyboard is attached; null while unknown. The dashboard provides it. */
class InputState(val isKeyboardConnected: Boolean?)

val LocalInputState = compositionLocalOf { InputState(null) }
