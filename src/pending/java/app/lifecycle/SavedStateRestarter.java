/*
 * Ties a saved-state restore step to an owner's lifecycle. attach must be called while the owner
 * is still INITIALIZED. It runs the restore callback once, then registers a StateChangeObserver of
 * kind 0 that keeps started in step with ON_START and ON_STOP. A second attach, or one after
 * initialization, only passes a message to h6.m_2.r and returns.
 */
package app.lifecycle;

import android.os.Bundle;

import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;

import java.util.LinkedHashMap;

import app.serialization.m_2;

import app.certificate.g_2;

import y5.f_2;

public final class SavedStateRestarter {
    public final f_2 owner;
    public final m_2 restoreCallback;
    public final g_2 pendingRestores;
    public final LinkedHashMap providers;
    public boolean started;
    public boolean attached;
    public Bundle savedState;
    public boolean restored;

    public SavedStateRestarter(f_2 owner, m_2 restoreCallback) {
        this.owner = owner;
        this.restoreCallback = restoreCallback;
        this.pendingRestores = new g_2(1);
        this.providers = new LinkedHashMap();
        // started begins true, before any lifecycle event has arrived.
        this.started = true;
    }

    public final void attach() {
        w_2 host = this.owner;
        if (host.getLifecycle().b() != n_2.INITIALIZED) {
            h6.m_2.r("Restarter must be created only during owner's initialization stage");
            return;
        }
        if (this.attached) {
            h6.m_2.r("SavedStateRegistry was already attached.");
            return;
        }
        m_2 blockingFunction = this.restoreCallback;
        // The callback runs before the observer is added, so no ON_START or ON_STOP can change
        // started while it runs.
        blockingFunction.invoke();
        host.getLifecycle().a(new StateChangeObserver(this, 0));
        // attached is set only after both steps, so the check above turns away any later call.
        this.attached = true;
    }
}
