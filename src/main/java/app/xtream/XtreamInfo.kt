package app.xtream

import kotlinx.serialization.Serializable

/**
 * Both parts default to empty objects, so a response lacking either one still decodes.
 */
@Serializable
data class XtreamInfo(
    val serverInfo: ServerInfo = ServerInfo(),
    val userInfo: UserInfo = UserInfo()
)
