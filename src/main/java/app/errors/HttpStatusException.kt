package app.errors

import java.io.IOException

/**
 * Carries the HTTP [statusCode] of a failed response.
 */
class HttpStatusException(val statusCode: Int) : IOException("HTTP $statusCode")
