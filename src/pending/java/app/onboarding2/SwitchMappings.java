/*
 * Builds lookup arrays once, when the class loads, that turn enum ordinals into case numbers
 * starting at 1. Any ordinal left unset reads 0, which matches no case.
 */
package app.onboarding2;

import androidx.lifecycle.Lifecycle;

// Ordinal-to-case tables used by the enum switches in this package.
public abstract class SwitchMappings {
    public static final int[] $SwitchMap$app$onboarding2$LinkType;
    public static final int[] $SwitchMap$app$onboarding2$ImportStep;

    static {
        // For LinkType, ordinal 1 maps to 1, ordinal 0 to 2 and ordinal 2 to 3.
        // PlaylistActionCallback branches on these exact numbers, so ordinal 0 reaches its URL
        // path.
        int[] linkTypeMap = new int[LinkType.values().length];
        try {
            linkTypeMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            linkTypeMap[0] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            linkTypeMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$app$onboarding2$LinkType = linkTypeMap;
        // Each ImportStep ordinal n maps to n+1. For example, VALIDATE_SCREEN at ordinal 5 reads
        // 6, and CATEGORY_SELECTION at ordinal 7 reads 8.
        int[] stepMap = new int[ImportStep.values().length];
        try {
            stepMap[0] = 1;
        } catch (NoSuchFieldError e4) {
        }
        try {
            stepMap[1] = 2;
        } catch (NoSuchFieldError e5) {
        }
        try {
            stepMap[2] = 3;
        } catch (NoSuchFieldError e6) {
        }
        try {
            stepMap[3] = 4;
        } catch (NoSuchFieldError e7) {
        }
        try {
            stepMap[4] = 5;
        } catch (NoSuchFieldError e8) {
        }
        try {
            stepMap[5] = 6;
        } catch (NoSuchFieldError e9) {
        }
        try {
            stepMap[6] = 7;
        } catch (NoSuchFieldError e10) {
        }
        try {
            stepMap[7] = 8;
        } catch (NoSuchFieldError e11) {
        }
        int[] eventMap = new int[Lifecycle.Event.values().length];
        try {
            eventMap[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e12) {
        }
        try {
            eventMap[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e13) {
        }
        // The step table is published only after all of its entries are written.
        $SwitchMap$app$onboarding2$ImportStep = stepMap;
    }
}
