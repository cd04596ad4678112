/*
 * Bundles small update callbacks that write to a pair of mutable states, with kind choosing the
 * handler. Each case casts its argument to the type it expects, so a kind must be paired with
 * matching states; kind 8 and the default read primaryState as a String.
 */
package app.ui;

import he.Function1;
import sd.Unit;
import te.StringUtils;
import w0.MutableState;

public final class StateSetters implements Function1 {

    public final int kind;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public StateSetters(MutableState mutableState, MutableState mutableState2, int i) {
        this.kind = i;
        this.primaryState = mutableState;
        this.secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                n1.InputEvent inputEvent = (n1.InputEvent) obj;
                inputEvent.getClass();
                boolean zIsActive = ((n1.InputEventSource) inputEvent).isActive();
                MutableState mutableState = this.secondaryState;
                MutableState mutableState2 = this.primaryState;
                // Kind 0 keeps the last seen active flag in secondaryState and resets primaryState
                // to false whenever the flag changes in either direction: inactive then active
                // gives primary false and secondary true.
                if (zIsActive && !((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState2.setValue(Boolean.FALSE);
                }
                if (!((n1.InputEventSource) inputEvent).isActive() && ((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState2.setValue(Boolean.FALSE);
                }
                // The new flag is recorded after both comparisons, so they always compare against
                // the previous event.
                mutableState.setValue(Boolean.valueOf(((n1.InputEventSource) inputEvent).isActive()));
                return Unit.INSTANCE;
            case 1:
                app.profile.ProfileEvent profileEvent = (app.profile.ProfileEvent) obj;
                profileEvent.getClass();
                // Any profile event sets both states to true; the event's contents are not read.
                this.primaryState.setValue(Boolean.TRUE);
                this.secondaryState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                this.primaryState.setValue(Boolean.valueOf(zBooleanValue));
                // Kind 2 mirrors the value into primaryState and clears secondaryState only on
                // false; true leaves it as it was.
                if (!zBooleanValue) {
                    this.secondaryState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 3:
                String str = (String) obj;
                str.getClass();
                this.primaryState.setValue(str);
                // Kinds 3 and 5 store the text and reset secondaryState to null.
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                Integer integer = (Integer) obj;
                integer.getClass();
                this.primaryState.setValue(integer);
                this.secondaryState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                String str2 = (String) obj;
                str2.getClass();
                this.primaryState.setValue(str2);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                this.primaryState.setValue(Boolean.valueOf(zBooleanValue2));
                // Kind 6 is the reverse of kind 2: true also sets secondaryState to true, while
                // false leaves it.
                if (zBooleanValue2) {
                    this.secondaryState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 7:
                // Kind 7 stores the inverted value and clears secondaryState when that inverted
                // value is true.
                boolean z = !((Boolean) obj).booleanValue();
                this.primaryState.setValue(Boolean.valueOf(z));
                if (z) {
                    this.secondaryState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 8:
                String str3 = (String) obj;
                str3.getClass();
                // Only growth in length updates secondaryState: going from "ab" to "abc" stores
                // StringUtils.trim of the new text, while deleting back to "a" leaves it
                // unchanged. The text is written after this check, so the check sees the old
                // length.
                if (str3.length() > ((String) this.primaryState.getValue()).length()) {
                    this.secondaryState.setValue(String.valueOf(StringUtils.trim(str3)));
                }
                this.primaryState.setValue(str3);
                return Unit.INSTANCE;
            default:
                n1.InputEvent inputEvent2 = (n1.InputEvent) obj;
                inputEvent2.getClass();
                // The default kind clears secondaryState when the event is active and the stored
                // text is non-empty.
                if (((n1.InputEventSource) inputEvent2).isActive() && ((String) this.primaryState.getValue()).length() > 0) {
                    this.secondaryState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
        }
    }
}
