/*
 * Pairs a URL with a map of header names to values.
 */
package app.player2

data class Server(val url: String, val headers: Map<String, String>)
