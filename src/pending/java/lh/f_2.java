/*
 * Polymorphic serializer keyed by a base KClass. It returns that class from c(), builds its
 * descriptor on demand in getDescriptor, and names the class in toString.
 */
package lh;

import androidx.lifecycle.s0_2;
import hg.KClass;
import mf.LazyThreadSafetyMode;
import nh.SerialDescriptor;
import ph.AbstractPolymorphicSerializer;

public final class f_2 extends AbstractPolymorphicSerializer {
    public final KClass a;
    public final Object b;

    public f_2(KClass baseClass) {
        // getClass throws on a null baseClass, rejecting it before it is stored.
        baseClass.getClass();
        this.a = baseClass;
        // In PUBLICATION mode, concurrent first reads may each run the initializer, but only one
        // result is kept.
        this.b = mf.a_2.c(LazyThreadSafetyMode.PUBLICATION, new s0_2(this, 29));
    }

    @Override
    public final KClass c() {
        return this.a;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) ((mf.j_2) this.b).getValue();
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + this.a + ")";
    }
}
