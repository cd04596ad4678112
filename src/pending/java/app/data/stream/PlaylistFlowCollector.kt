package app.data.stream

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Emits the flow picked for each upstream value: 0 the playlist of a url, 1 the channels of a url,
// 2 the flow for a stored channel id, 3 the flow for the current channel.
class PlaylistFlowCollector(private val owner: PlaylistViewModel, private val variant: Int) :
  suspend (FlowCollector<Any?>, Any?) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
    val flow = when (variant) {
      0 -> (owner.database as PlaylistRepository).observePlaylist(value as String)
      1 -> ze.v_2(
        (owner.playlistRepository as ChannelRepository2).channelDao.observeAllByPlaylistUrl(value as String),
        ChannelListMapper(3, 1, null),
      )
      2 -> {
        // A stored id of 0 or below skips the resume action.
        val index = (value as Number).toInt()
        if (index > 0) m4.q_2(ResumePlaybackAction(owner, index, null, 16)) else af.w_2(false, 6)
      }
      else -> {
        // A null channel takes the NoChannelEmitter path instead of being mapped.
        val channel = value as Channel?
        if (channel == null) m4.q_2(NoChannelEmitter(2, 6, null))
        else MappedFlow(k8.e_2.D(m4.w_2(owner, channel, null, 5)), ChannelStateMapper.DEFAULT, 4)
      }
    }
    // Run inside transformLatest, so this emitAll is cancelled as soon as a newer upstream value
    // arrives.
    collector.emitAll(flow)
  }
}
