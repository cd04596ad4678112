/*
 * Three callbacks, picked by variant, that track which channel in a list holds focus. Variant 0
 * writes or clears the focused id when focus changes. Variant 1 stores a value derived from layout
 * coordinates, but only for the channel whose id is currently focused. Variant 2 handles a down
 * key on the last row. When variants 0 and 1 share the same id holder and state, losing focus
 * resets the id to -1 and empties the stored value that variant 1 wrote.
 */
package app.ui;

import java.util.ArrayList;

import android.view.KeyEvent;

import com.evvatra.brariren.data.database.model.Channel;

public final class ChannelFocusHandler implements he.l_2 {
    public final int variant;
    public final Object subject;
    public final Object related;
    public final w0.z0_2 state;

    public ChannelFocusHandler(Object subject, Object related, w0.z0_2 state, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.related = related;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        boolean handled;
        int variant = this.variant;
        w0.z0_2 state = this.state;
        Object related = this.related;
        Object subject = this.subject;
        switch (variant) {
            case 0:
                n1.x focusState = (n1.x) input;
                Channel channel = (Channel) subject;
                w0.y0_2 focusedId = (w0.y0_2) related;
                focusState.getClass();
                if (((n1.y_2) focusState).b()) {
                    ((w0.e1_2) focusedId).h(channel.getId());
                } else if (((w0.e1_2) focusedId).g() == channel.getId()) {
                    ((w0.e1_2) focusedId).h(-1);
                    state.setValue(null);
                }
                return sd.b0_2.a;
            case 1:
                f2.u_2 coordinates = (f2.u_2) input;
                coordinates.getClass();
                Channel focusedChannel = (Channel) subject;
                w0.y0_2 currentFocusedId = (w0.y0_2) related;
                if (focusedChannel.getId() == ((w0.e1_2) currentFocusedId).g()) {
                    state.setValue(f2.j1_2.d(coordinates));
                }
                return sd.b0_2.a;
            default:
                KeyEvent keyEvent = ((z1.b_2) input).a;
                keyEvent.getClass();
                // Down on the last row hands over to the callback, if there is one.
                if (z1.c_2.F(keyEvent) != 2 || ((int) (te.q_2.a(keyEvent.getKeyCode()) >> 32)) != 20 || ((Number) state.getValue()).intValue() != ((ArrayList) subject).size() - 1) {
                    handled = false;
                } else {
                    he.a_2 onLeaveBottom = (he.a_2) related;
                    if (onLeaveBottom != null) {
                        onLeaveBottom.invoke();
                        handled = true;
                    } else {
                        handled = false;
                    }
                }
                return Boolean.valueOf(handled);
        }
    }
}
