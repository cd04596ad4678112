/*
 * Combines five values into a ChannelParameters. invoke makes a fresh instance bound to the sixth
 * argument, stores the other five in fields and runs invokeSuspend, which builds the result.
 */
package app.playlist;

import app.flow3.EpgMode;

import java.util.List;

public final class SubscriptionCombineLambda extends sf.i_2 implements ag.r_2 {

	public String name;
	public List items;
	public String tag;
	public EpgMode source;
	public boolean enabled;

	public SubscriptionCombineLambda(qf.c_2 continuation) {
		super(6, continuation);
	}

	@Override
	public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
		SubscriptionCombineLambda lambda = new SubscriptionCombineLambda((qf.c_2) p6);
		lambda.name = (String) p1;
		lambda.items = (List) p2;
		lambda.tag = (String) p3;
		lambda.source = (EpgMode) p4;
		lambda.enabled = ((Boolean) p5);
		return lambda.invokeSuspend(mf.d0_2.a);
	}

	@Override
	public final Object invokeSuspend(Object source) {
		String p1 = this.name;
		List p2 = this.items;
		String p3 = this.tag;
		EpgMode p4 = this.source;
		boolean p5 = this.enabled;
		mf.a_2.f(source);
		// The constructor takes name, tag, mode, items, enabled, so items and tag are swapped
		// relative to invoke's argument order.
		return new ChannelParameters(p1, p3, p4, p2, p5);
	}

}
