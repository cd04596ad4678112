/*
 * A zero-argument action that passes the captured view model to the captured callback. Mode 0
 * always calls it, and every other mode skips the call when the callback is null.
 */
package app.home2;

public final class InvokeWithState implements ag.a_2 {

    public final int mode;
    public final ag.k callback;
    public final ChannelViewModel state;

    public InvokeWithState(ag.k function1, ChannelViewModel channelViewModel, int i) {
        this.mode = i;
        this.callback = function1;
        this.state = channelViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Unlike the default branch, this branch throws NullPointerException if the
                // callback is null.
                this.callback.invoke(this.state);
                return mf.d0_2.a;
            default:
                ag.k function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(this.state);
                }
                return mf.d0_2.a;
        }
    }
}
