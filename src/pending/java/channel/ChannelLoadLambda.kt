/*
 * Turns an upstream value into a flow and forwards everything that flow emits into the collector.
 * With kind 0 the value is a sort Catalog used to build a pager, and otherwise it is the selected
 * Channel or null. ChannelViewModel creates one instance per kind and passes its invoke to
 * transformLatest.
 */
package channel

import app.data.store.Catalog
import app.filter.FlowCollectorAdapter
import app.onboarding.ChannelCoroutine
import app.onboarding.FlowAdapter
import app.playback.NullChannelFlow
import app.ui.DispatchTask
import builders.FlowBuilders
import com.evvatra.brariren.data.database.model.Channel
import flow.FlowFactory
import flow.FlowSink
import paging.PageLoader
import paging.SourceProvider
import paging.config.PageConfig

// Kind 0 emits the paged channels for a sort order; any other kind emits the flow for the selected channel.
class ChannelLoadLambda(
    private val kind: Int,
    private val viewModel: ChannelViewModel,
) {
    suspend operator fun invoke(collector: FlowSink<Any?>, obj: Any?){

        when(kind){
            0->{ val catalog = obj as Catalog
                // Pages hold ten items, and each new sort order builds its own loader and source.
                val pageConfig = PageConfig(10)
                val loader = PageLoader(SourceProvider(DispatchTask(viewModel,catalog,4), null), pageConfig)
                FlowFactory.emitAll(collector, loader.flow)
            }
            else->{
                val channel = obj as Channel?
                FlowFactory.emitAll(collector, if (channel == null) {
                    FlowAdapter(NullChannelFlow(2,4,null))
                } else {
                    val earlyChannel = FlowBuilders.create(ChannelCoroutine(viewModel, channel, null, 2))
                    FlowCollectorAdapter(earlyChannel, CategoryCount.transform,4)
                })
            }
        }
    }
}
