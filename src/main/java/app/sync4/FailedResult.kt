package app.sync4

// Failed request: the HTTP status plus the parsed error code, if any.
data class FailedResult(val httpCode: Int, val code: String?) : SyncOpResult {
    /**
     * Prints as, for example, Failed(httpCode=404, code=null) instead of using the class name.
     */
    override fun toString(): String = "Failed(httpCode=$httpCode, code=$code)"
}
