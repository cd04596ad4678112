/*
 * Shape whose outline is a path that is moved to the origin, given the points (width, 0) and
 * (width/2, height), and closed before being wrapped in a g0_2.
 */
package app.player.ui;

import android.graphics.Path;

import e3.c_2;
import e3.n_2;
import p1.g0_2;
import p1.h_2;
import p1.j;
import p1.j0_2;
import p1.t0_2;

public final class TriangleShape implements t0_2 {
    @Override
    public final j0_2 h(long size, n_2 layoutDirection, c_2 density) {
        h_2 path = j.a();
        ((Path) path.a).moveTo(0.0f, 0.0f);
        // width is packed in the upper 32 bits, height in the lower 32 bits
        path.d(Float.intBitsToFloat((int) (size >> 32)), 0.0f);
        // For a 40 by 20 size, this third point is (20, 20).
        path.d(Float.intBitsToFloat((int) (size >> 32)) / 2.0f, Float.intBitsToFloat((int) (size & 4294967295L)));
        ((Path) path.a).close();
        return new g0_2(path);
    }
}
