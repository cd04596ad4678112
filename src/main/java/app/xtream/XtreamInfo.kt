/*
 * Pairs server and user details from one response; missing halves fall back to empty defaults.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamInfo(
    @SerialName("server_info")
    val serverInfo: ServerInfo = ServerInfo(),
    @SerialName("user_info")
    val userInfo: UserInfo = UserInfo()
)
