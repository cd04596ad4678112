/*
 * Serializable holder for a server's HTTPS port, port and protocol, each an optional string.
 */
package xtream

import kotlinx.serialization.Serializable

@Serializable
data class ServerInfo(
    val httpsPort: String? = null,
    val port: String? = null,
    val serverProtocol: String? = null,
)
