/*
 * Builds two flow pipelines in the view model's r0_2.h scope, and each one hands its values to
 * ChannelFlowSync. The sortIndex pipeline goes to kind 0 for paging, and the merge of
 * selectedChannel and counter goes to kind 1, whose result becomes channelInfoState.
 */
package app.channels

import androidx.lifecycle.r0_2
import androidx.lifecycle.y0_2
import androidx.room.m_2
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.EpisodeSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.core.t_2
import model.InitialState
import model.SortOrder
import app.playlist3.y_2
import app.settings.k
import sg.l1_2
import sg.q1_2
import app.player2.t0_2

@HiltViewModel
class ChannelViewModel @Inject constructor(
    repository: qc.c_2,
    dataSource: mc.a_2,
    settings: pc.a_2,
    service: EpisodeSource,
    preferenceStore: l4.f_2
) : y0_2() {
    @JvmField
    val repository: qc.c_2 = repository

    @JvmField
    val dataSource: mc.a_2 = dataSource

    @JvmField
    val sortOrders: List<*>

    /**
     * Starts at 0. It feeds m_2 together with this view model, and the resulting shared flow
     * begins at SortOrder.UNSPECIFIED before each value reaches ChannelFlowSync kind 0.
     */
    @JvmField
    val sortIndex = sg.s_2.c(0)

    @JvmField
    val selectedChannel: MutableStateFlow<Channel?>

    @JvmField
    val counter: MutableStateFlow<Int>

    @JvmField
    val channelInfoState: StateFlow<Any?>

    init {
        val preferenceFlow = k.b(preferenceStore, rb.a_2.l)
        val serviceFlow = (service as t0_2).M
        val preferenceCombiner = PreferenceCombiner(3, 0, null)
        sg.s_2.C(y_2(preferenceFlow, serviceFlow, preferenceCombiner), r0_2.h(this), q1_2(5000L, Long.MAX_VALUE), null)
        val orders = arrayOf(SortOrder.UNSPECIFIED, SortOrder.ASC, SortOrder.DESC, SortOrder.RECENTLY)
        sortOrders = e9.a_2.B(orders)
        // Page the channels again whenever the selected sort order changes.
        t_2.b(
            sg.s_2.D(
                sg.s_2.C(m_2(sortIndex, this, 1), r0_2.h(this), q1_2(5000L, Long.MAX_VALUE), SortOrder.UNSPECIFIED),
                ChannelFlowSync(null, this, 0)
            ),
            r0_2.h(this)
        )
        selectedChannel = sg.s_2.c(null)
        counter = sg.s_2.c(0)
        val selectionCombiner = SelectionCombiner(3, 0, null)
        // selectedChannel, counter and SelectionCombiner are merged through y_2. ChannelFlowSync
        // kind 1 casts each result to Channel?, so SelectionCombiner must produce a Channel or
        // null.
        val channelInfo = sg.s_2.D(y_2(selectedChannel, counter, selectionCombiner), ChannelFlowSync(null, this, 1))
        val scope = r0_2.h(this)
        // This flow starts with l1_2.b, where the other two flows use q1_2(5000L, Long.MAX_VALUE).
        // InitialState takes the place that SortOrder.UNSPECIFIED has in the sort flow.
        channelInfoState = sg.s_2.C(channelInfo, scope, l1_2.b, InitialState)
    }
}
