package app.xtream

import kotlinx.serialization.Serializable

/**
 * Ports are kept as strings and every field defaults to null, so absent keys decode as null.
 */
@Serializable
data class ServerInfo(
    val httpsPort: String? = null,
    val port: String? = null,
    val serverProtocol: String? = null,
    val timezone: String? = null
) {
    companion object
}
