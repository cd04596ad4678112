/*
 * Table indexed by Lifecycle.Event ordinal, holding 1 for ON_STOP, 2 for ON_START and 0 for every
 * other event; a NoSuchFieldError while filling is swallowed, so that entry stays 0.
 */
package app.livetv.ui;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleWhenMappings {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] iArr = new int[Lifecycle.Event.values().length];
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
