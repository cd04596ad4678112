/*
 * Supplies the two per-value flow steps that ChannelViewModel hands to sg.s_2.D. Kind 0 turns a
 * SortOrder into a paged channel flow, and kind 1 turns a Channel, or null, into a channel-info
 * flow. Each invoke builds a fresh instance holding the downstream collector and the incoming
 * value, then runs invokeSuspend, which passes the chosen flow and the collector to s_2.q. The
 * label field records progress: 0 before that call, 1 once it has been issued.
 */
package app.channels

import ag.o_2
import ci.l_2
import com.evvatra.brariren.data.database.model.Channel
import h6.m_2
import app.core.e1_2
import app.core.n0
import mf.d0_2
import model.SortOrder
import kotlin.coroutines.jvm.i_2
import sg.h_2
import sg.s_2
import sg.x

class ChannelFlowSync(
    completion: qf.c_2?,
    @JvmField val viewModel: ChannelViewModel,
    @JvmField val kind: Int
) : i_2(3, completion), o_2 {
    /**
     * Resume state. 0 means not started and 1 means s_2.q has been called; any other value is
     * rejected in invokeSuspend, which then returns null.
     */
    @JvmField
    var label = 0

    @JvmField
    var collector: sg.i_2? = null

    @JvmField
    var value: Any? = null

    /**
     * first is the collector, second the upstream value and third the continuation. Building a new
     * instance per call keeps label and fields separate for each value, because the shared
     * instance is invoked once per value.
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val flowCollector = first as sg.i_2
        val continuation = third as qf.c_2
        when (kind) {
            0 -> {
                val block = ChannelFlowSync(continuation, this.viewModel, 0)
                block.collector = flowCollector
                block.value = second
                return block.invokeSuspend(d0_2.a)
            }

            else -> {
                val block = ChannelFlowSync(continuation, this.viewModel, 1)
                block.collector = flowCollector
                block.value = second
                return block.invokeSuspend(d0_2.a)
            }
        }
    }

    public override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mf.a_2.f(result)
                } else {
                    mf.a_2.f(result)
                    val target = collector
                    val sortOrder = this.value as SortOrder
                    val config = fa.i_2(10)
                    val sourceFactory = l_2(this.viewModel, sortOrder, 2)
                    val pager = n0(e1_2(sourceFactory, null), config)
                    // These are cleared before the suspending call, so this block no longer holds
                    // the collector or the value while it waits.
                    collector = null
                    this.value = null
                    this.label = 1
                    // Emit everything the pager produces for the current sort order.
                    val emitted = s_2.q(target, pager.e, this)
                    val suspended = rf.a_2.COROUTINE_SUSPENDED
                    // If s_2.q suspends, COROUTINE_SUSPENDED is returned. The later resume arrives
                    // with label 1 and takes the first branch, which only passes result to
                    // mf.a_2.f.
                    if (emitted === suspended) {
                        return suspended
                    }
                }
                return d0_2.a
            }

            else -> {
                val state = this.label
                if (state != 0) {
                    if (state != 1) {
                        m_2.r("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    mf.a_2.f(result)
                } else {
                    mf.a_2.f(result)
                    val target = collector
                    // The value must be a Channel or null, otherwise this cast fails.
                    val channel = this.value as Channel?
                    val flow: h_2
                    // A null channel is served by an EmptyInfoEmitter flow, and the view model is
                    // not asked for anything.
                    if (channel == null) {
                        val emitter = EmptyInfoEmitter(2, 0, null)
                        flow = sg.e1_2(emitter)
                    } else {
                        val channelFlow: x = r0.l_2.m(ad.d_2(this.viewModel, channel, null, 4))
                        flow = androidx.room.m_2(channelFlow, ChannelInfoTransform, 14)
                    }
                    collector = null
                    this.value = null
                    this.label = 1
                    val emitted = s_2.q(target, flow, this)
                    val suspended = rf.a_2.COROUTINE_SUSPENDED
                    if (emitted === suspended) {
                        return suspended
                    }
                }
                return d0_2.a
            }
        }
    }
}
