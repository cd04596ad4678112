/*
 * Pairs a URL string with a category string as one immutable value.
 */
package app.data.query

data class UrlCategory(val url: String, val category: String)
