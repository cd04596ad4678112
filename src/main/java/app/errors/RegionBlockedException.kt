package app.errors

/**
 * Signals an HTTP 451 response: the requested content is not available
 * in the user's region.
 */
class RegionBlockedException : Exception {
    /**
     * The default message names the 451 status so logs show the cause without the stack trace.
     */
    constructor() : super("This content is not available in your region (HTTP 451)")
    constructor(message: String) : super(message)
}
