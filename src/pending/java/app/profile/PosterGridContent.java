/*
 * Builds the search destination's content. It keeps a RouteNavigator of kind 15 built from the
 * navigation controller and passes it to SearchScreenKt.searchScreen together with the isAdult
 * flag and the two callbacks.
 */
package app.profile;

import app.compose.screens.RouteNavigator;
import app.keyboard.SearchScreenKt;

public final class PosterGridContent implements he.r_2 {
    /**
     * Holds the navigation controller, which is used to build the remembered navigator.
     */
    public final j5.d0_2 profile;
    public final boolean isAdult;
    public final he.a_2 onOpen;
    public final he.a_2 onClose;

    public PosterGridContent(j5.d0_2 navController, boolean isAdult, he.a_2 onOpen, he.a_2 onClose) {
        this.profile = navController;
        this.isAdult = isAdult;
        this.onOpen = onOpen;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object scopeArg, Object entryArg, Object composerArg, Object changedArg) {
        s.m_2 scope = (s.m_2) scopeArg;
        j5.j backStackEntry = (j5.j) entryArg;
        w0.l_2 composer = (w0.l_2) composerArg;
        ((Integer) changedArg).getClass();
        scope.getClass();
        backStackEntry.getClass();
        w0.o_2 composerImpl = (w0.o_2) composer;
        j5.d0_2 navController = this.profile;
        boolean changed = composerImpl.i(navController);
        Object remembered = composerImpl.M();
        // The cached navigator is reused across calls. It is rebuilt only when i(navController)
        // reports a change or M() returns the w0.k_2.a marker, and j0 then stores the new one.
        if (changed || remembered == w0.k_2.a) {
            remembered = new RouteNavigator(navController, 15);
            composerImpl.j0(remembered);
        }
        SearchScreenKt.searchScreen((he.l_2) remembered, null, this.isAdult, this.onOpen, this.onClose, null, null,
                composerImpl, 0);
        return sd.b0_2.a;
    }
}
