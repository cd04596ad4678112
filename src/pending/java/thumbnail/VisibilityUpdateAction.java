/*
 * One coroutine body with three behaviours picked by stateKind: 0 runs a callback, 1 pushes a
 * Boolean into a NextEpisodeViewModel's castState, and any other value raises a w0.z0_2 flag to
 * true. invoke builds a fresh instance through create and runs invokeSuspend on it at once, always
 * returning sd.b0_2.a.
 */
package thumbnail;

import app.channel2.NextEpisodeViewModel;

import j5.q0;

public final class VisibilityUpdateAction extends zd.i_2 implements he.p_2 {

    /**
     * Decides both how create copies this action and how invokeSuspend casts target, so target's
     * type must match it.
     */
    public final int stateKind;
    public final Object target;
    /**
     * Not final because create fills it from its argument in mode 1; the second constructor leaves
     * it false until then.
     */
    public boolean visible;

    public VisibilityUpdateAction(boolean visible, Object target, xd.c_2 completion, int stateKind) {
        super(2, completion);
        this.stateKind = stateKind;
        this.visible = visible;
        this.target = target;
    }

    public VisibilityUpdateAction(NextEpisodeViewModel target, xd.c_2 completion) {
        super(2, completion);
        this.stateKind = 1;
        this.target = target;
    }

    @Override
    public xd.c_2 create(Object value, xd.c_2 completion) {
        // Modes 0 and 2 carry this.visible into the copy and ignore value; mode 1 takes visible
        // from value, so a null value fails on unboxing.
        switch (stateKind) {
            case 0: {
                VisibilityUpdateAction action = new VisibilityUpdateAction(visible, (he.a_2) target, completion, 0);
                return action;
            }
            case 1: {
                VisibilityUpdateAction action = new VisibilityUpdateAction((NextEpisodeViewModel) target, completion);
                action.visible = (Boolean) value;
                return action;
            }
            default: {
                VisibilityUpdateAction action = new VisibilityUpdateAction(visible, (w0.z0_2) target, completion, 2);
                return action;
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        switch (stateKind) {
            case 0: {
                VisibilityUpdateAction action = (VisibilityUpdateAction) create((we.c0_2) o, (xd.c_2) o1);
                sd.b0_2 unit = sd.b0_2.a;
                action.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                Boolean value = (Boolean) o;
                VisibilityUpdateAction action = (VisibilityUpdateAction) create(value, (xd.c_2) o1);
                sd.b0_2 unit = sd.b0_2.a;
                action.invokeSuspend(unit);
                return unit;
            }
            default: {
                VisibilityUpdateAction action = (VisibilityUpdateAction) create((we.c0_2) o, (xd.c_2) o1);
                sd.b0_2 unit = sd.b0_2.a;
                action.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public Object invokeSuspend(Object o) {
        switch (stateKind) {
            case 0: {
                q0.T(o);
                if (this.visible) {
                    ((he.a_2) target).invoke();
                }
                return sd.b0_2.a;
            }
            case 1: {
                boolean visible = this.visible;
                q0.T(o);
                ze.r1_2 castState = ((NextEpisodeViewModel) target).castState;
                Boolean value = visible;
                // The stored Boolean goes to castState.l with null as its first argument.
                castState.l(null, value);
                return sd.b0_2.a;
            }
            default: {
                w0.z0_2 state = (w0.z0_2) target;
                q0.T(o);
                // The flag is only ever raised: a true state stays true, and a false visible
                // leaves the state as it is.
                if (this.visible && !((Boolean) state.getValue()).booleanValue()) {
                    state.setValue(Boolean.TRUE);
                }
                return sd.b0_2.a;
            }
        }
    }
}
