/*
 * Carries a year label as an item in a list of ListItem values.
 */
package app.channels

data class YearHeader(val year: String) : ListItem()
