/*
 * Builds a lookup table indexed by DescriptorKind ordinal that maps the first three kinds to the
 * case numbers 1, 2 and 3; any further kinds stay 0.
 */
package members;

import descriptors.DescriptorKind;

public abstract class DescriptorKindMap {
    public static final int[] $SwitchMap$descriptors$DescriptorKind;

    static {
        int[] switchMap = new int[DescriptorKind.values().length];
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$descriptors$DescriptorKind = switchMap;
    }
}
