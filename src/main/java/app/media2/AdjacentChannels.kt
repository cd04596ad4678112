/*
 * Carries an optional previous and next channel id as one immutable value.
 */
package app.media2

data class AdjacentChannels(val prevId: Int?, val nextId: Int?)
