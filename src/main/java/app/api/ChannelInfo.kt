package app.api

import kotlinx.serialization.Serializable

/** One update channel named in [VersionInfo.channels]; the app reads none of its fields. */
@Serializable
class ChannelInfo
