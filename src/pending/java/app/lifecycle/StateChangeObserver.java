/*
 * One lifecycle observer serves three targets, chosen by kind. Kind 1 copies the event's a() value
 * into a g_2 queue and each of its entries. Kind 0 tracks started and stopped on a
 * SavedStateRestarter. Any other kind retries an APK install on a HomeViewModel when the app
 * resumes. target must match its kind, or the cast throws ClassCastException.
 */
package app.lifecycle;

import android.content.pm.PackageManager;

import androidx.lifecycle.m_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import app.home3.HomeViewModel;
import app.home3.UpdateState;

import i5.i_2;

import java.util.ArrayList;

import app.navigation.d_2;
import app.navigation.g_2;

import readonlycollections.n_2;

public final class StateChangeObserver implements u_2 {

    public final int kind;
    public final Object target;

    public StateChangeObserver(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(final w_2 owner, final m_2 event) {
        switch (this.kind) {
            case 1:
                final g_2 playbackQueue = (g_2)this.target;
                // q is updated even when c is null; only the loop over entries is skipped.
                playbackQueue.q = event.a();
                if (playbackQueue.c == null) {
                    return;
                }
                final ArrayList<i_2> entries = (ArrayList<i_2>) n_2.Y0(playbackQueue.f);
                for (final i_2 playbackItem : entries) {
                    final d_2 entryState = playbackItem.r;
                    // Each entry gets the same value in two places before b() runs on its state.
                    entryState.a.n = event.a();
                    entryState.d = event.a();
                    entryState.b();
                }
                return;
            case 0:
                final SavedStateRestarter savedStateRestarter = (SavedStateRestarter)this.target;
                // Events other than ON_START and ON_STOP leave started unchanged.
                if (event == m_2.ON_START) {
                    savedStateRestarter.started = true;
                    break;
                }
                if (event == m_2.ON_STOP) {
                    savedStateRestarter.started = false;
                    break;
                }
                break;
            default:
                final HomeViewModel homeViewModel = (HomeViewModel)this.target;
                // The install is retried only if the update is waiting on permission and the
                // platform now lets the app request package installs; otherwise nothing happens.
                if (event == m_2.ON_RESUME && homeViewModel.updateState.getValue() == UpdateState.PERMISSION_NEEDED) {
                    final PackageManager packageManager = homeViewModel.appContext.getPackageManager();
                    if (packageManager.canRequestPackageInstalls()) {
                        homeViewModel.installDownloadedApk();
                    }
                    break;
                }
                break;
        }
    }
}
