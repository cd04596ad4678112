/*
 * Resume state for a suspended MappingFlowCollector emit: invokeSuspend saves the result in
 * _result, sets the top bit of label and re-enters emit, passing itself.
 */
package app.playlist;

import app.playback.MappingFlowCollector;

public final class EmitContinuationAlt extends sf.c_2 {
	public final MappingFlowCollector emitter;
	public Object _result;
	public int label;

	public EmitContinuationAlt(MappingFlowCollector flow, qf.c_2 continuation) {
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
