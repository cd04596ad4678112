package app.flow3

/** The value a state holds before its first real one. */
object EmptyMarker
