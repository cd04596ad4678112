/*
 * A disposal hook with two modes. Built from a HomeViewModel, it logs a debug line on dispose;
 * built with no arguments, it does nothing. The view model argument is not stored.
 */
package app.home2;

import android.util.Log;

import w0.f0_2;

public final class HomeViewModelDisposable implements f0_2 {
    public final int state;

    private final void resetState() {
    }

    public HomeViewModelDisposable(HomeViewModel homeViewModel) {
        this.state = 0;
    }

    public HomeViewModelDisposable() {
        this.state = 1;
    }

    @Override
    public final void dispose() {
        switch (this.state) {
            case 0:
                Log.d("HomeViewModel", "TMDB rail fetch disabled");
                return;
            default:
                return;
        }
    }
}
