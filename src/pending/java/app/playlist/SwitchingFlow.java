/*
 * Collects an upstream flow through a wrapper collector, picked by kind, that forwards to the
 * caller's collector.
 */
package app.playlist;

import app.livetv.FlowTransform;

import app.playback.MappingFlowCollector;

public final class SwitchingFlow implements sg.h_2 {

	public final sg.t1_2 upstream;
	public final int kind;

	public SwitchingFlow(sg.t1_2 upstream, int kind) {
		this.kind = kind;
		this.upstream = upstream;
	}

	@Override
	public final Object collect(sg.i_2 collector, final qf.c_2 continuation) {
		sg.i_2 epgFlowCollector;
		// Kinds 0, 1 and 2 use a MappingFlowCollector with codes 11, 21 and 24, and any other kind
		// uses a FlowTransform with 9.
		switch (kind) {
			default:
				epgFlowCollector = new FlowTransform(collector, 9);
				break;
			case 1:
				epgFlowCollector = new MappingFlowCollector(collector, 21);
				break;
			case 2:
				epgFlowCollector = new MappingFlowCollector(collector, 24);
				break;
			case 0:
				epgFlowCollector = new MappingFlowCollector(collector, 11);
				break;
		}
		// Collecting the upstream never completes normally.
		upstream.collect(epgFlowCollector, continuation);
		return rf.a_2.COROUTINE_SUSPENDED;
	}

}
