package app.channel

/**
 * Holds a year label under the EventSerializer base.
 */
data class YearHeader(
    val year: String,
) : EventSerializer()
