/*
 * Descriptor-building callback over a stored h_2, with two kinds. Kind 0 calls a on its argument
 * twice, adding an element named type and one named value. The value descriptor is built by a new
 * kind-1 instance over the same h_2. Kind 1 walks the d map of the h_2 and adds each entry's
 * descriptor under its key.
 */
package lh;

import ag.Function1;
import java.util.Map;
import java.util.Set;
import mf.Unit;
import nh.SerialDescriptor;

public final class g_2 implements Function1 {
    public final int c;
    public final h_2 f;

    public g_2(h_2 serializer, int classId) {
        this.c = classId;
        this.f = serializer;
    }

    @Override
    public final Object invoke(Object obj) {
        int classId = this.c;
        h_2 serializer = this.f;
        nh.a_2 descriptorBuilder = (nh.a_2) obj;
        switch (classId) {
            case 0:
                descriptorBuilder.getClass();
                descriptorBuilder.a(ph.n1_2.b, "type");
                // For a class whose simple name is Shape, the nested descriptor is named
                // kotlinx.serialization.Sealed<Shape>, and its elements come from kind 1.
                descriptorBuilder.a(lg.a_2.j("kotlinx.serialization.Sealed<" + serializer.a.getSimpleName() + ">", nh.g_2.j, new SerialDescriptor[0], new g_2(serializer, 1)), "value");
                return Unit.INSTANCE;
            default:
                descriptorBuilder.getClass();
                // Elements are added in the map's iteration order, one per key.
                for (Map.Entry entry : (Set<Map.Entry>) serializer.d.entrySet()) {
                    String key = (String) entry.getKey();
                    descriptorBuilder.a(((c_2) entry.getValue()).getDescriptor(), key);
                }
                return Unit.INSTANCE;
        }
    }
}
