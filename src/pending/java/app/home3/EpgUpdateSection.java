/*
 * Builds the content for the EPG update area of a HomeViewModel. classId 0 shows EpgUrlEditor with
 * a remembered ActionHandler, and classId 1 shows an ActionButton whose label, icon and enabled
 * state follow the refreshing flag. The two constructors take the same values in swapped order,
 * and that order alone sets classId.
 */
package app.home3;

import app.ui.ButtonStyle;
import app.ui.ComposablesKt;
import app.home.HomeViewModel;
import s5.EpgRefreshAction;

public final class EpgUpdateSection implements he.q_2 {
    public final int classId;
    public final HomeViewModel $viewModel;
    public final boolean $xtreamIsRefreshingEpg;

    /**
     * Taking the view model first selects classId 0, the editor branch.
     */
    public EpgUpdateSection(HomeViewModel homeViewModel, boolean refreshing) {
        this.classId = 0;
        this.$viewModel = homeViewModel;
        this.$xtreamIsRefreshingEpg = refreshing;
    }

    /**
     * Taking the flag first selects classId 1, the button branch.
     */
    public EpgUpdateSection(boolean refreshing, HomeViewModel homeViewModel) {
        this.classId = 1;
        this.$xtreamIsRefreshingEpg = refreshing;
        this.$viewModel = homeViewModel;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        boolean shouldExecute;
        switch (this.classId) {
            case 0:
                c0.c_2 composeScope = (c0.c_2) obj;
                w0.o_2 composer = (w0.o_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                composeScope.getClass();
                // This is false only when bit 4 is set and bit 0 is clear. For example, 16 & 17 is
                // 16, which gives false, while 17 or 0 give true. P receives the result together
                // with bit 0.
                if ((intValue & 17) != 16) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                if (composer.P(intValue & 1, shouldExecute)) {
                    HomeViewModel homeViewModel = this.$viewModel;
                    boolean viewModelChanged = composer.i(homeViewModel);
                    Object rememberedValue = composer.M();
                    // The ActionHandler from M is reused unless composer.i reports a different
                    // view model or M returns the w0.k_2.a marker. Only in those cases is a new
                    // handler built and stored with j0.
                    if (viewModelChanged || rememberedValue == w0.k_2.a) {
                        rememberedValue = new ActionHandler(homeViewModel, 0);
                        composer.j0(rememberedValue);
                    }
                    MoreOptionsPanelKt.EpgUrlEditor((he.l_2) rememberedValue, this.$xtreamIsRefreshingEpg, composer, 0);
                } else {
                    composer.S();
                }
                return sd.b0_2.a;
            default:
                c0.c_2 composeScope2 = (c0.c_2) obj;
                w0.o_2 composer2 = (w0.o_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                composeScope2.getClass();
                if ((intValue2 & 17) != 16) {
                    shouldExecute = true;
                } else {
                    shouldExecute = false;
                }
                if (composer2.P(intValue2 & 1, shouldExecute)) {
                    // While refreshing, the label is "Updating EPG...", the icon is null and the
                    // button is disabled. Otherwise the label is "Update EPG", the icon comes from
                    // ga.a_2.u and the button is enabled.
                    String str = this.$xtreamIsRefreshingEpg ? "Updating EPG..." : "Update EPG";
                    v1.f_2 refreshIcon = this.$xtreamIsRefreshingEpg ? null : ga.a_2.u();
                    boolean enabled = !this.$xtreamIsRefreshingEpg;
                    boolean refreshingChanged = composer2.h(this.$xtreamIsRefreshingEpg);
                    // The non-short-circuit OR makes both h and i run on every pass. The
                    // EpgRefreshAction is rebuilt when either the flag or the view model changed.
                    boolean anyChanged = refreshingChanged | composer2.i(this.$viewModel);
                    Object rememberedValue2 = composer2.M();
                    if (anyChanged || rememberedValue2 == w0.k_2.a) {
                        rememberedValue2 = new EpgRefreshAction(1, this.$viewModel, this.$xtreamIsRefreshingEpg);
                        composer2.j0(rememberedValue2);
                    }
                    ComposablesKt.ActionButton((he.a_2) rememberedValue2, i1.r_2.a, ButtonStyle.Primary, null, refreshIcon, str, enabled, null, false, true, composer2, 805306800, 392);
                } else {
                    composer2.S();
                }
                return sd.b0_2.a;
        }
    }
}
