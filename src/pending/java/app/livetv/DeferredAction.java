/*
 * Packs an int, a target and an extra object into a no-argument action whose variant picks the
 * work. Variant 0 clears a state and then calls a callback with the int, and variant 1 starts an
 * EpgLoadJob and clears a state. Variant 2 stores the int in a SettingState and sets a flag false,
 * while any other variant returns an array of serial descriptors.
 */
package app.livetv;

import app.async.EpgLoadJob;
import app.settings.SettingState;
import he.Function0;
import he.Function1;
import sd.Unit;
import vf.SerialDescriptor;
import w0.MutableState;

public final class DeferredAction implements Function0 {
    // Selects which of the merged action bodies runs.
    public final int variant;
    public final int value;
    public final Object target;
    public final Object extra;

    public DeferredAction(int value, int i, Object obj, Object obj2) {
        this.variant = i;
        this.value = value;
        this.target = obj;
        this.extra = obj2;
    }

    public DeferredAction(Object obj, int i, MutableState mutableState, int i2) {
        this.variant = i2;
        this.target = obj;
        this.value = i;
        this.extra = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The state is cleared before onSelect runs, so the callback already sees it as
                // null.
                Function1 onSelect = (Function1) this.target;
                ((MutableState) this.extra).setValue(null);
                onSelect.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                LiveTvViewModel liveTvViewModel = (LiveTvViewModel) this.target;
                MutableState mutableState = (MutableState) this.extra;
                // The job is handed to we.e0_2.z before the state is cleared.
                we.e0_2.z(androidx.lifecycle.s0_2.f(liveTvViewModel), null, null, new EpgLoadJob(liveTvViewModel, this.value, null, 2), 3);
                mutableState.setValue(null);
                return Unit.INSTANCE;
            case 2:
                SettingState settingState = (SettingState) this.target;
                MutableState mutableState2 = (MutableState) this.extra;
                settingState.setValue(Integer.valueOf(this.value));
                mutableState2.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                String str = (String) this.target;
                xf.d1_2 descriptor = (xf.y_2) this.extra;
                int i = this.value;
                // The array length equals value, so zero yields an empty array and a negative
                // value throws NegativeArraySizeException.
                Object[] objArr = new SerialDescriptor[i];
                for (int i2 = 0; i2 < i; i2++) {
                    // With target "Foo" and entries "a" and "b" in descriptor.e, the names become
                    // "Foo.a" and "Foo.b".
                    objArr[i2] = td.h0_2.f(str + "." + descriptor.e[i2], vf.i_2.f, new SerialDescriptor[0]);
                }
                return objArr;
        }
    }
}
