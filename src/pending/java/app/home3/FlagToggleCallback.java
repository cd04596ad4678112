/*
 * One-argument callback that writes to or reads from a single state holder, with classId picking
 * how. Cases 0 and 1 store the Boolean passed in. Case 2 hands the stored Boolean to n1.l_2.c.
 * Cases 3 and 4 store the b() result of an input event. Other values store a fixed screen key when
 * a() is true.
 */
package app.home3;

public final class FlagToggleCallback implements he.l_2 {
    public final int classId;
    public final w0.z0_2 $state;

    public FlagToggleCallback(w0.z0_2 mutableState, int i) {
        this.classId = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Boolean bool = (Boolean) obj;
                // getClass() forces a NullPointerException on a null argument before the state is
                // touched.
                bool.getClass();
                this.$state.setValue(bool);
                break;
            case 1:
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();
                this.$state.setValue(bool2);
                break;
            case 2:
                n1.l_2 navigator = (n1.l_2) obj;
                navigator.getClass();
                navigator.c((Boolean) this.$state.getValue());
                break;
            case 3:
                n1.x inputEvent = (n1.x) obj;
                inputEvent.getClass();
                Boolean bool3 = ((n1.y_2) inputEvent).b();
                this.$state.setValue(bool3);
                break;
            case 4:
                n1.x inputEvent2 = (n1.x) obj;
                inputEvent2.getClass();
                Boolean bool4 = ((n1.y_2) inputEvent2).b();
                this.$state.setValue(bool4);
                break;
            case 5:
                n1.x inputEvent3 = (n1.x) obj;
                inputEvent3.getClass();
                if (((n1.y_2) inputEvent3).a()) {
                    // When a() is false, the state keeps its previous value.
                    this.$state.setValue("new_tv_shows");
                }
                return sd.b0_2.a;
            default:
                n1.x inputEvent4 = (n1.x) obj;
                inputEvent4.getClass();
                if (((n1.y_2) inputEvent4).a()) {
                    // Follows the same rule as case 5 with a different key. The state therefore
                    // holds String values in these two cases but Boolean values in cases 0 to 4.
                    this.$state.setValue("watch_list_shows");
                }
                return sd.b0_2.a;
        }
        return sd.b0_2.a;
    }
}
