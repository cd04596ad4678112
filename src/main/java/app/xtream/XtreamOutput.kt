package app.xtream

data class XtreamOutput(
    /**
     * Categories of live streams.
     */
    val liveCategories: List<XtreamCategory>,
    
    /**
     * Categories of vod streams.
     */
    val vodCategories: List<XtreamCategory>,
    
    /**
     * Categories of series streams.
     */
    val serialCategories: List<XtreamCategory>,
    
    /**
     * Allowed output formats.
     */
    val allowedOutputFormats: List<String>,
    
    /**
     * Server protocol.
     */
    val serverProtocol: String,
    
    /**
     * Server port number.
     */
    val port: Int?
)
