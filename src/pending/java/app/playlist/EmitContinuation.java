/*
 * Holds state for a suspended emit on a MappingFlowCollector. Resuming stores the result, sets the
 * top bit of label and calls emit again with itself.
 */
package app.playlist;

import app.playback.MappingFlowCollector;

public final class EmitContinuation extends sf.c_2 {
	public final MappingFlowCollector emitter;
	public Object _result;
	public int label;

	public EmitContinuation(MappingFlowCollector flow, qf.c_2 continuation) {
		super(continuation);
		emitter = flow;
	}

	@Override
	public final Object invokeSuspend(Object source) {
		_result = source;
		label |= Integer.MIN_VALUE;
		return emitter.emit(null, this);
	}
}
