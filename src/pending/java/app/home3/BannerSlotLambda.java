/*
 * Composable lambda that renders HomeScreen with its stored callbacks, modifier, loading flag and
 * view model. The variant chooses a switch branch, but both branches make the same call with flags
 * from the constant 1, so every variant renders the same way.
 */
package app.home3;

public final class BannerSlotLambda implements ag.n_2 {
    public final int variant;
    public final ag.k onPlay;
    public final ag.k onRecord;
    public final ag.k onRemind;
    public final ag.o_2 onDismiss;
    public final ag.a_2 onRefresh;
    public final ag.p_2 itemContent;
    public final ag.k onOpen;
    public final i1.r_2 modifier;
    public final boolean isLoading;
    public final ag.a_2 onSettings;
    public final ag.a_2 onSearch;
    public final ag.a_2 onProfile;
    public final HomeViewModel viewModel;

    /**
     * The changed argument is accepted but not stored; only the variant and the screen arguments
     * are kept.
     */
    public BannerSlotLambda(ag.k onPlay, ag.k onRecord, ag.k onRemind, ag.o_2 onDismiss, ag.a_2 onRefresh, ag.p_2 itemContent, ag.k onOpen, i1.r_2 modifier, boolean isLoading, ag.a_2 onSettings, ag.a_2 onSearch, ag.a_2 onProfile, HomeViewModel homeViewModel, int changed, int variant) {
        this.variant = variant;
        this.onPlay = onPlay;
        this.onRecord = onRecord;
        this.onRemind = onRemind;
        this.onDismiss = onDismiss;
        this.onRefresh = onRefresh;
        this.itemContent = itemContent;
        this.onOpen = onOpen;
        this.modifier = modifier;
        this.isLoading = isLoading;
        this.onSettings = onSettings;
        this.onSearch = onSearch;
        this.onProfile = onProfile;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 falls to the default branch.
        int variant = this.variant;
        w0.l_2 composer = (w0.l_2) obj;
        switch (variant) {
            case 0: {
                int flags = w0.b_2.H(1);
                HomeScreenKt.HomeScreen(this.onPlay, this.onRecord, this.onRemind, this.onDismiss, this.onRefresh, this.itemContent, this.onOpen, this.modifier, this.isLoading, this.onSettings, this.onSearch, this.onProfile, this.viewModel, composer, flags);
                break;
            }
            default: {
                int flags = w0.b_2.H(1);
                HomeScreenKt.HomeScreen(this.onPlay, this.onRecord, this.onRemind, this.onDismiss, this.onRefresh, this.itemContent, this.onOpen, this.modifier, this.isLoading, this.onSettings, this.onSearch, this.onProfile, this.viewModel, composer, flags);
                break;
            }
        }
        return mf.d0_2.a;
    }
}
