/*
 * Stores event values into one shared w0.z0_2 state, with kind picking how each incoming object is
 * read. Most kinds take an n1.y_2 and store a(), b() or their OR as a Boolean. Kinds 10 to 12, 26
 * and 27 store a constant only when a() is true and otherwise leave the state as it was. Kinds 6,
 * 9, 22 and 28 store the incoming Boolean, Integer or String, and kind 3 stores an e3.m_2. Kind 20
 * returns a key string without writing, kind 21 reads the state, and kind 25 resets it to false.
 */
package app.ui;

import app.channel2.NextEpisodeViewModel;
import app.model.HomeSection;
import app.model.HomeSection2;
import com.evvatra.brariren.data.database.model.Channel;
import java.util.List;

public final class StateSetter implements he.l_2 {
    public final int kind;
    public final w0.z0_2 state;

    /**
     * Fixes kind at 25 and keeps only the state.
     */
    public StateSetter(NextEpisodeViewModel viewModel, w0.z0_2 state) {
        this.kind = 25;
        this.state = state;
    }

    public StateSetter(w0.z0_2 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((n1.x) obj).getClass();
                // Stores a(); the getClass call before this throws NullPointerException on a null
                // argument.
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).a()));
                return sd.b0_2.a;
            case 1:
                ((n1.x) obj).getClass();
                n1.y_2 focusState = (n1.y_2) obj;
                // Stores true when either b() or a() is true; kinds 2 and 4 give the same result
                // with the operands swapped.
                this.state.setValue(Boolean.valueOf(focusState.b() || focusState.a()));
                return sd.b0_2.a;
            case 2:
                ((n1.x) obj).getClass();
                n1.y_2 focusState2 = (n1.y_2) obj;
                this.state.setValue(Boolean.valueOf(focusState2.a() || focusState2.b()));
                return sd.b0_2.a;
            case 3:
                ((f2.u_2) obj).getClass();
                // Wraps f2.u_2.m() in a new e3.m_2 so the state holds that type rather than a raw
                // number.
                this.state.setValue(new e3.m_2(((f2.u_2) obj).m()));
                return sd.b0_2.a;
            case 4:
                ((n1.x) obj).getClass();
                n1.y_2 focusState3 = (n1.y_2) obj;
                this.state.setValue(Boolean.valueOf(focusState3.a() || focusState3.b()));
                return sd.b0_2.a;
            case 5:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 6:
                ((Boolean) obj).booleanValue();
                // Unboxing throws NullPointerException if the Boolean is null.
                this.state.setValue(Boolean.valueOf(((Boolean) obj).booleanValue()));
                return sd.b0_2.a;
            case 7:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).a()));
                return sd.b0_2.a;
            case 8:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 9:
                ((Integer) obj).intValue();
                // Kinds 9 and 22 do the same thing: they store the incoming Integer after unboxing
                // it.
                this.state.setValue(Integer.valueOf(((Integer) obj).intValue()));
                return sd.b0_2.a;
            case 10:
                ((n1.x) obj).getClass();
                // Only a true a() writes 0; a false a() leaves the current value unchanged, so
                // focus leaving does not reset it.
                if (((n1.y_2) obj).a()) {
                    this.state.setValue(0);
                }
                return sd.b0_2.a;
            case 11:
                ((n1.x) obj).getClass();
                if (((n1.y_2) obj).a()) {
                    // Same rule as kind 10, but the value written is 1.
                    this.state.setValue(1);
                }
                return sd.b0_2.a;
            case 12:
                ((n1.x) obj).getClass();
                if (((n1.y_2) obj).a()) {
                    // Same rule as kind 10, but the value written is 2.
                    this.state.setValue(2);
                }
                return sd.b0_2.a;
            case 13:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 14:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 15:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 16:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 17:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 18:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
            case 19:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).a()));
                return sd.b0_2.a;
            case 20:
                int index = (Integer) obj;
                // The state must hold a List of HomeSection. An index outside the list throws
                // IndexOutOfBoundsException from get.
                HomeSection homeSection = (HomeSection) ((List) this.state.getValue()).get(index);
                HomeSection2 type = homeSection.type;
                String id = homeSection.id;
                // Builds the key from the type's toString, an underscore and the id, so an id of
                // abc gives the type text followed by _abc. Kind 20 is the only kind that returns
                // something other than sd.b0_2.a.
                return type + "_" + id;
            // Reads the state as a Boolean and passes it to n1.l_2.c; the cast throws if the state
            // holds any other type.
            case 21:
                ((n1.l_2) obj).c(((Boolean) this.state.getValue()).booleanValue());
                return sd.b0_2.a;
            case 22:
                ((Integer) obj).intValue();
                this.state.setValue(Integer.valueOf(((Integer) obj).intValue()));
                return sd.b0_2.a;
            case 23:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).a()));
                return sd.b0_2.a;
            case 24:
                ((n1.x) obj).getClass();
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).a()));
                return sd.b0_2.a;
            case 25:
                ((Channel) obj).getClass();
                ((Channel) obj).getId();
                // The channel is only null-checked and its id is read and discarded, so every
                // channel sets the state to false.
                this.state.setValue(false);
                return sd.b0_2.a;
            case 26:
                ((n1.x) obj).getClass();
                if (((n1.y_2) obj).a()) {
                    // Writes this constant only when a() is true; kind 27 follows the same rule
                    // with its own string.
                    this.state.setValue("watch_list_movies");
                }
                return sd.b0_2.a;
            case 27:
                ((n1.x) obj).getClass();
                if (((n1.y_2) obj).a()) {
                    this.state.setValue("recently_added_movies");
                }
                return sd.b0_2.a;
            case 28:
                ((String) obj).getClass();
                // Stores the incoming String itself once it has passed the null check.
                this.state.setValue(obj);
                return sd.b0_2.a;
            default:
                ((n1.x) obj).getClass();
                // Kind 29 and any higher kind, as well as negative kinds, store b().
                this.state.setValue(Boolean.valueOf(((n1.y_2) obj).b()));
                return sd.b0_2.a;
        }
    }
}
