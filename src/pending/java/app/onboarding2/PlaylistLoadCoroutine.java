/*
 * Six short coroutine bodies write fixed values into the OnboardingViewModel's state flows, chosen
 * by mode. Mode 0 posts a no-channels error and a mostly zero PlaylistProgress. Modes 1 and 4 post
 * a "Preparing..." progress, and modes 2 and 3 set isSyncing to true or false. The default clears
 * QR polling and the error, sets isLoading, and sets progressPercent to 6. create copies the view
 * model and mode into a new instance with the given continuation, and invoke runs that copy's
 * invokeSuspend at once.
 */
package app.onboarding2;

import app.playlist.PlaylistProgress;

/**
 * Coroutine steps that update the onboarding view model's state flows; the mode picks the step.
 */
public final class PlaylistLoadCoroutine extends zd.i_2 implements he.p_2 {
    /**
     * Picks the body in create, invoke and invokeSuspend; negative values and values above 4 all
     * take the default body.
     */
    public final int mode;
    public final OnboardingViewModel viewModel;

    public PlaylistLoadCoroutine(OnboardingViewModel viewModel, xd.c_2 continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final xd.c_2 create(Object obj, xd.c_2 continuation) {
        // A copy keeps modes 0 to 4 as they are and turns any other mode into 5, which still takes
        // the default body.
        switch (mode) {
            case 0:
                return new PlaylistLoadCoroutine(viewModel, continuation, 0);
            case 1:
                return new PlaylistLoadCoroutine(viewModel, continuation, 1);
            case 2:
                return new PlaylistLoadCoroutine(viewModel, continuation, 2);
            case 3:
                return new PlaylistLoadCoroutine(viewModel, continuation, 3);
            case 4:
                return new PlaylistLoadCoroutine(viewModel, continuation, 4);
            default:
                return new PlaylistLoadCoroutine(viewModel, continuation, 5);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every case does the same thing: it builds a copy through create, runs its invokeSuspend
        // with sd.b0_2.a, drops that result and returns sd.b0_2.a.
        int mode = this.mode;
        sd.b0_2 a;
        // The casts throw ClassCastException unless the caller passes a we.c0_2 and an xd.c_2.
        we.c0_2 coroutineScope = (we.c0_2) obj;
        xd.c_2 continuation = (xd.c_2) obj2;
        switch (mode) {
            case 0:
                ((PlaylistLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(sd.b0_2.a);
                a = sd.b0_2.a;
                break;
            case 1:
                ((PlaylistLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(sd.b0_2.a);
                a = sd.b0_2.a;
                break;
            case 2:
                ((PlaylistLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(sd.b0_2.a);
                a = sd.b0_2.a;
                break;
            case 3:
                ((PlaylistLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(sd.b0_2.a);
                a = sd.b0_2.a;
                break;
            case 4:
                ((PlaylistLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(sd.b0_2.a);
                a = sd.b0_2.a;
                break;
            default:
                ((PlaylistLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(sd.b0_2.a);
                a = sd.b0_2.a;
                break;
        }
        return a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        sd.b0_2 a;
        switch (mode) {
            case 0:
                // Each body passes its argument to j5.q0.T before it touches the view model.
                j5.q0.T(obj);
                OnboardingViewModel viewModel = this.viewModel;
                ze.r1_2 mutableStateFlow = viewModel.errorMessage;
                // getClass null-checks each flow, so a null flow throws NullPointerException
                // before l is called.
                mutableStateFlow.getClass();
                mutableStateFlow.l(null, "No channels found in the playlist. Please check the URL or try a different playlist.");
                ze.r1_2 mutableStateFlow2 = viewModel.statusMessage;
                // Mode 0 passes td.u_2.c second, null third and 65532 last, while modes 1 and 4
                // pass null second, "Preparing..." third and 65531 last.
                PlaylistProgress playlistProgress = new PlaylistProgress(0, td.u_2.c, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 65532);
                mutableStateFlow2.getClass();
                mutableStateFlow2.l(null, playlistProgress);
                return sd.b0_2.a;
            case 1:
                j5.q0.T(obj);
                OnboardingViewModel viewModel2 = this.viewModel;
                ze.r1_2 mutableStateFlow3 = viewModel2.statusMessage;
                // This value equals the one mode 4 posts, so modes 1 and 4 leave statusMessage in
                // the same state.
                PlaylistProgress playlistProgress2 = new PlaylistProgress(0, null, "Preparing...", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 65531);
                mutableStateFlow3.getClass();
                mutableStateFlow3.l(null, playlistProgress2);
                return sd.b0_2.a;
            case 2:
                j5.q0.T(obj);
                OnboardingViewModel viewModel3 = this.viewModel;
                // Modes 2 and 3 write only isSyncing and leave every other flow unchanged.
                ze.r1_2 mutableStateFlow4 = viewModel3.isSyncing;
                Boolean bool = Boolean.TRUE;
                mutableStateFlow4.getClass();
                mutableStateFlow4.l(null, bool);
                // These two cases break to the shared return instead of returning in place; both
                // paths yield sd.b0_2.a.
                a = sd.b0_2.a;
                break;
            case 3:
                j5.q0.T(obj);
                OnboardingViewModel viewModel4 = this.viewModel;
                ze.r1_2 mutableStateFlow5 = viewModel4.isSyncing;
                Boolean bool2 = Boolean.FALSE;
                mutableStateFlow5.getClass();
                mutableStateFlow5.l(null, bool2);
                a = sd.b0_2.a;
                break;
            case 4:
                j5.q0.T(obj);
                OnboardingViewModel viewModel5 = this.viewModel;
                ze.r1_2 mutableStateFlow6 = viewModel5.statusMessage;
                PlaylistProgress playlistProgress3 = new PlaylistProgress(0, null, "Preparing...", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, null, 65531);
                mutableStateFlow6.getClass();
                mutableStateFlow6.l(null, playlistProgress3);
                return sd.b0_2.a;
            default:
                j5.q0.T(obj);
                OnboardingViewModel viewModel6 = this.viewModel;
                // The writes run in this order: isQrPolling false, errorMessage through k(null),
                // isLoading true, then progressPercent 6.
                ze.r1_2 mutableStateFlow7 = viewModel6.isQrPolling;
                Boolean bool3 = Boolean.FALSE;
                mutableStateFlow7.getClass();
                mutableStateFlow7.l(null, bool3);
                // errorMessage is written through k here, while every other write in this class
                // goes through l.
                viewModel6.errorMessage.k(null);
                ze.r1_2 mutableStateFlow8 = viewModel6.isLoading;
                Boolean bool4 = Boolean.TRUE;
                mutableStateFlow8.getClass();
                mutableStateFlow8.l(null, bool4);
                ze.r1_2 mutableStateFlow9 = viewModel6.progressPercent;
                // new Integer(6) makes a separate boxed object on each run; it equals 6 by value
                // but is not the instance Integer.valueOf returns.
                Integer num = new Integer(6);
                mutableStateFlow9.getClass();
                mutableStateFlow9.l(null, num);
                return sd.b0_2.a;
        }
        return a;
    }
}
