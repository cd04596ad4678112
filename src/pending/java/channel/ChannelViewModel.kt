/*
 * Holds the channel screen's flows in two chains. In the first, a sort index feeds a sort Catalog,
 * which drives a cached paging flow of channels. In the second, the selected Channel combined with
 * a category counter drives a single channel state. Both chains pass through ChannelLoadLambda via
 * transformLatest, so a new sort or selection replaces the previous load. Declaration order
 * matters: sortFlow and sortState must exist before pagedChannels is built from them, and the
 * second init block assigns the fields declared just above it.
 */
package channel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.DataSource
import app.data.store.Catalog
import app.data.store.EmptyState
import app.filter.FlowCollectorAdapter
import app.merge.ConfigChannelMerger
import app.onboarding.ConfigHolder
import app.playback.PlayerManagerImpl
import app.playlist.PlaylistFetcher
import app.repository.channel.ChannelRepository
import app.settings.SettingKeys
import app.settings.SettingsFlows
import app.sync.Checks
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.MovieRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import flow.CombinedFlowSource
import flow.FlowFactory
import flow.SharingPolicy
import flow.SharingStartedOption
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paging.PagingCache

@HiltViewModel
class ChannelViewModel @Inject constructor (
    @JvmField val channelRepository: PlaylistFetcher,
    @JvmField val settingsRepository: ChannelRepository,
    dataSource: DataSource,
    movieRepository: MovieRepository,
    configHolder: ConfigHolder
) : ViewModel() {
    init {
        val configFlow = SettingsFlows.observe(configHolder, SettingKeys.channels)
        // Throws ClassCastException during construction if the injected repository is not a
        // PlayerManagerImpl.
        val currentChannel = (movieRepository as PlayerManagerImpl).currentChannelState
        FlowFactory.stateIn(CombinedFlowSource(configFlow,currentChannel,ConfigChannelMerger(3,1,null)), viewModelScope, SharingPolicy(5000L, Long.MAX_VALUE), null)
    }
    @JvmField val sortOrders =Checks.listOf(arrayOf(Catalog.UNSPECIFIED,Catalog.ASC,Catalog.DESC,Catalog.RECENTLY))

    val sortFlow = FlowFactory.mutableState(0)
    val sortState = FlowFactory.stateIn(FlowCollectorAdapter(sortFlow,this,6), viewModelScope, SharingPolicy(5000L, Long.MAX_VALUE), Catalog.UNSPECIFIED)
    /**
     * Passing this view model lets the kind 0 loader build its data source from the view model's
     * own members.
     */
    val pagedChannels = PagingCache.cacheIn(FlowFactory.transformLatest(sortState, ChannelLoadLambda(0,this)::invoke), viewModelScope)

    val selectedChannel: MutableStateFlow<Channel?>
    val categoryFlow: MutableStateFlow<Int>
    val channelState: StateFlow<Any?>

    init {
        selectedChannel = FlowFactory.mutableState(null)
        categoryFlow = FlowFactory.mutableState(0)
        // A change to either the selection or the category yields a new combined value, and the
        // running load for the old value is dropped in favour of the new one.
        val channelFlow = FlowFactory.transformLatest(CombinedFlowSource(selectedChannel,categoryFlow,MovieCategory(3,0,null)), ChannelLoadLambda(1,this)::invoke)
        // EmptyState is what readers see before the channel flow produces anything.
        channelState = FlowFactory.stateIn(channelFlow, viewModelScope, SharingStartedOption.immediate, EmptyState)
    }
}
