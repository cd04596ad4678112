package app.xtream

/**
 * Connection input for the xtream codes api.
 */
data class XtreamInput(
    /**
     * The xtream codes api's basic url.
     */
    val basicUrl: String,
    
    /**
     * The user's name of xtream codes api.
     */
    val username: String,
    
    /**
     * The password of xtream codes api.
     */
    val password: String,
    
    /**
     * The stream type, if any.
     */
    val type: String?
) {
    /**
     * Returns a new input with only the stream type replaced, leaving this one unchanged.
     */
    fun withType(type: String?): XtreamInput {
        return XtreamInput(basicUrl, username, password, type)
    }
}
