/*
 * Joins two callbacks into one, so that invoking it calls first and then second, in that order,
 * and returns mf.d0_2.a.
 */
package app.ui.channels;

public final class SequentialAction implements ag.a_2 {
    public final int mode;
    public final ag.a_2 first;
    public final ag.a_2 second;

    public SequentialAction(ag.a_2 action, ag.a_2 action2,int n){
        this.mode=n;
        this.first = action;
        this.second = action2;
    }

    @Override
    public final Object invoke() {
        // Every mode, including the default for any value outside 0–5, makes the same two calls.
        // If first throws, the exception propagates and second is not run.
        switch (this.mode) {
			case 0:{
				this.first.invoke();
				this.second.invoke();
				break;}
			case 1:{
				this.first.invoke();
				this.second.invoke();
				break;}
			case 2:{
				this.first.invoke();
				this.second.invoke();
				break;}
			case 3:{
				this.first.invoke();
				this.second.invoke();
				break;}
			case 4:{
				this.first.invoke();
				this.second.invoke();
				break;}
			case 5:{
				this.first.invoke();this.second.invoke();
				break;}
			default:{
				this.first.invoke();
				this.second.invoke();
				break;}
		}
        return mf.d0_2.a;
    }
}
