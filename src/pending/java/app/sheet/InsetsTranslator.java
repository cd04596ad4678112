/*
 * Offsets a view by how far its on-screen top moved, then updates that offset as matching
 * animations progress. e records the view's on-screen top, g measures the new top and offsets the
 * view by the difference, f recomputes the translation on each progress call, and d clears it. g
 * reads initialTop, so it relies on e having run first.
 */
package app.sheet;

import android.support.v4.media.session.h_2;
import android.view.View;

import androidx.datastore.preferences.protobuf.i_2;

import d4.a2_2;
import d4.k1_2;

import java.util.Iterator;
import java.util.List;

public final class InsetsTranslator extends i_2 {
    public int initialTop;
    public final int[] location;

    public final View view;
    public int translationY;

    public InsetsTranslator(View view) {
        super(0);
        this.location = new int[2];
        this.view = view;
    }

    @Override
    public final void d() {
        this.view.setTranslationY(0.0f);
    }

    @Override
    public final void e() {
        View view = this.view;
        int[] location = this.location;
        view.getLocationOnScreen(location);
        this.initialTop = location[1];
    }

    @Override
    public final a2_2 f(a2_2 insets,
                        List list) {
        Iterator it = list.iterator();
        while (true) {
            boolean matches = false;
            if (!it.hasNext()) {
                break;
            }
            k1_2 animation = (k1_2) it.next();
            // Only the first animation carrying type flag 8 drives the translation
            if ((animation.a.c() & 8) != 0) {
                matches = true;
            }
            if (matches) {
                float fraction = animation.a.b();
                // The stored offset, 0 and the animation fraction are passed to s9.a_2.c, and its
                // result becomes the view's translation.
                this.view.setTranslationY(s9.a_2.c(this.translationY, 0, fraction));
                break;
            }
        }
        return insets;
    }

    @Override
    public final h_2 g(h_2 bounds) {
        View view = this.view;
        int[] location = this.location;
        view.getLocationOnScreen(location);
        // Example: a top of 1200 before and 900 after gives 300, which pushes the view back down
        // to where it was.
        int offset = this.initialTop - location[1];
        this.translationY = offset;
        view.setTranslationY(offset);
        return bounds;
    }
}
