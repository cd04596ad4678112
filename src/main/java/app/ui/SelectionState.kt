package app.ui

/** The channel picked in a list; [index] is -1 while none is. */
data class SelectionState(val index: Int = -1)
