/*
 * Groups category lists, output formats, protocol and optional port in one value.
 */
package xtream

data class XtreamOutput(
    val liveCategories: List<Any>,
    val vodCategories: List<Any>,
    val serialCategories: List<Any>,
    val allowedOutputFormats: List<Any>,
    val serverProtocol: String,
    val port: Int?
)
