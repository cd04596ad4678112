/*
 * Decodes server connection details with kotlinx.serialization; each field is a nullable string
 * left null when its key is absent.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServerInfo(
    @SerialName("https_port")
    val httpsPort: String? = null,
    val port: String? = null,
    @SerialName("server_protocol")
    val serverProtocol: String? = null,
    val timezone: String? = null
) {
    companion object
}
