package app.playback2;

import android.graphics.Path;

/**
 * Triangle with corners at top-left, top-right and bottom-centre; a 100 by 40 size gives (0,0),
 * (100,0) and (50,40). Layout direction does not change it.
 */
public final class TriangleShape implements p1.r0_2 {
    @Override
    public final p1.i0_2 h(long size, e3.n_2 layoutDirection, e3.c_2 density) {
        layoutDirection.getClass();
        density.getClass();
        p1.g_2 path = p1.i_2.a();
        Path androidPath = path.a;
        androidPath.moveTo(0.0f, 0.0f);
        // The size packs the width into the high 32 bits and the height into the low ones.
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (4294967295L & size));
        path.d(width, 0.0f);
        path.d(width / 2.0f, height);
        androidPath.close();
        return new p1.f0_2(path);
    }
}
