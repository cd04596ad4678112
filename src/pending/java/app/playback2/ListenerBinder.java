/*
 * Wraps one of two composable calls together with its arguments so they can run later through
 * invoke. kind 0 calls SeriesDetailScreens.renderSeasonCount with an i1.r_2 target, and kind 1
 * calls AboutScreenKt.profileCustomizeSection with an ag.a_2 target.
 */
package app.playback2;

import app.playlist.ui.AboutScreenKt;

// Lambdas
public final class ListenerBinder implements ag.n_2 {
	public final boolean flag;
	public final int positionA;
	public final int positionB;
	public final int kind;

	public final Object target;

	/**
	 * The int, int, boolean parameter order together with an i1.r_2 fifth argument selects kind 0;
	 * the last int is not stored.
	 */
	public ListenerBinder(int positionA, int positionB, boolean flag, ag.a_2 callback, i1.r_2 modifier, int ignored) {
			this.kind = 0;
			this.positionA = positionA;
			this.positionB = positionB;
			this.flag = flag;
			this.callback = callback;
			this.target = modifier;
	}

public final ag.a_2 callback;


	/**
	 * The int, boolean, int parameter order together with an ag.a_2 fifth argument selects kind 1.
	 */
	public ListenerBinder(int positionA, boolean flag, int positionB, ag.a_2 callback, ag.a_2 updateAction, int i) {
			this.kind = 1;
			this.positionA = positionA;
			this.flag = flag;
			this.positionB = positionB;
			this.callback = callback;
			this.target = updateAction;
	}



	@Override
	public final Object invoke(Object composer, Object changedFlags) {
			switch (this.kind) {
					case 0:
							// target holds whatever the matching constructor stored, so this cast
							// fits only objects built by the kind-0 constructor.
							i1.r_2 modifier = (i1.r_2) this.target;
						SeriesDetailScreens.renderSeasonCount(this.positionA, this.positionB, this.flag, this.callback, modifier, (w0.l_2) composer, w0.b_2.H(1));
							return mf.d0_2.a;
					default:
							ag.a_2 updateText = (ag.a_2) this.target;
						AboutScreenKt.profileCustomizeSection(this.positionA, this.flag, this.positionB, this.callback, updateText, (w0.l_2) composer, w0.b_2.H(27649));
							return mf.d0_2.a;

			}
	}
}
