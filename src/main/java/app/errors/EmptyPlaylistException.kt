/*
 * Signals, as an I/O failure, a playlist that yielded no channels.
 */
package app.errors

import java.io.IOException

class EmptyPlaylistException : IOException("The playlist returned no channels")
