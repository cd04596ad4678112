/*
 * Holds state for attaching a saved-state registry to a lifecycle owner, with attach as the single
 * entry point.
 */
package savedstate;

import android.os.Bundle;

import androidx.lifecycle.o_2;
import androidx.lifecycle.t0_2;
import androidx.lifecycle.w_2;

import app.log.Logger;

import c.e_2;

import java.util.LinkedHashMap;

import ui.widget.Brush;

import z5.f_2;

public final class SavedStateRestarter {
    public final f_2 owner;
    public final t0_2 onAttach;
    public final Brush components;
    public final LinkedHashMap providers;
    public boolean isAllowed = true;
    public boolean attached;
    public Bundle savedState;
    public boolean restored;

    public SavedStateRestarter(f_2 owner, t0_2 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
        this.components = new Brush(9);
        this.providers = new LinkedHashMap();
    }

    public final void attach() {
        Object obj = this.owner;
        // Attaching is allowed only while the owner's lifecycle is still INITIALIZED; any later
        // state reports a failure.
        if (((w_2) obj).getLifecycle().b() != o_2.INITIALIZED) {
            Logger.fail("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            // onAttach runs before the e_2 observer is added, and attached is set last, so a
            // second call is reported as a failure.
            this.onAttach.invoke();
            ((w_2) obj).getLifecycle().a(new e_2(this, 2));
            this.attached = true;
        } else {
            Logger.fail("SavedStateRegistry was already attached.");
        }
    }
}
