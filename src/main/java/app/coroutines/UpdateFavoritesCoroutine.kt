package app.coroutines

/** A suspending step given the current time in epoch ms. */
typealias UpdateFavoritesCoroutine = suspend (Long) -> Unit
