/*
 * Supplies two four-argument composable bodies, selected by kind. Kind 0 builds six navigation
 * callbacks bound to a navigation controller and hands them to HomeScreensKt.HomeContent, along
 * with the captured values and flag. Any other kind draws one episode card per list index. The
 * first card gets a focus requester, and each card gets a remembered EpisodeClickAction.
 */
package app.profile;

import java.util.List;

import app.compose.screens.NavigationCallback;
import app.compose.screens.RouteNavigator;
import app.home2.HomeScreensKt;
import app.player.ui.DetailComposables;
import app.player.ui.EpisodeCardData;
import app.player.ui.EpisodeClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import w0.t0_2;

public final class ContentLambda implements Function4 {

    /**
     * The four captured values change meaning with kind. For kind 0 they are a function, a
     * navigation controller and two Function0 actions; otherwise they are the card list, a focus
     * requester, the episodes list and a Function2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.Function fourth;
    public final int kind;
    public final boolean flag;

    public ContentLambda(Object obj, Object obj2, boolean z, Object obj3, kotlin.Function function, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.flag = z;
        this.third = obj3;
        this.fourth = function;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0: {
                he.l_2 function1 = (he.l_2) this.first;
                j5.d0_2 navController = (j5.d0_2) this.second;
                Function0 navigatorAction = (Function0) this.third;
                Function0 onPrd = (Function0) this.fourth;
                ((s.m_2) obj).getClass();
                ((j5.j) obj2).getClass();
                w0.o_2 composerImpl = (w0.o_2) ((w0.l_2) obj3);
                ((Integer) obj4).getClass();

                // All six callbacks follow the same pattern: when i(navController) is true or M()
                // returns the marker w0.k_2.a, a new object is built and passed to j0; otherwise
                // the earlier object is reused.
                boolean changed = composerImpl.i(navController);
                Object invoke = composerImpl.M();
                t0_2 empty = w0.k_2.a;
                if (changed || invoke == empty) {
                    invoke = new NavigationCallback(navController, 3);
                    composerImpl.j0(invoke);
                }
                he.l_2 onFs = (he.l_2) invoke;
                changed = composerImpl.i(navController);
                Object invoke2 = composerImpl.M();
                if (changed || invoke2 == empty) {
                    invoke2 = new NavigationCallback(navController, 4);
                    composerImpl.j0(invoke2);
                }
                he.l_2 onLoRe = (he.l_2) invoke2;
                changed = composerImpl.i(navController);
                Object invoke3 = composerImpl.M();
                if (changed || invoke3 == empty) {
                    invoke3 = new RouteNavigator(navController, 1);
                    composerImpl.j0(invoke3);
                }
                he.q_2 onLoRg = (he.q_2) invoke3;
                changed = composerImpl.i(navController);
                Object invoke4 = composerImpl.M();
                if (changed || invoke4 == empty) {
                    invoke4 = new NavigationAction(navController, 0);
                    composerImpl.j0(invoke4);
                }
                Function0 onClick = (Function0) invoke4;
                changed = composerImpl.i(navController);
                Object invoke5 = composerImpl.M();
                if (changed || invoke5 == empty) {
                    invoke5 = new NavigatorContentLambda(navController, 2);
                    composerImpl.j0(invoke5);
                }
                Function4 profileContent = (Function4) invoke5;
                changed = composerImpl.i(navController);
                Object invoke6 = composerImpl.M();
                if (changed || invoke6 == empty) {
                    invoke6 = new NavigationCallback(navController, 5);
                    composerImpl.j0(invoke6);
                }
                he.l_2 serverPlaylistContent = (he.l_2) invoke6;
                // flag and the two captured Function0 values are forwarded unchanged, and the six
                // callbacks follow function1 in the order they were built.
                HomeScreensKt.HomeContent(
                        function1,
                        onFs, onLoRe, onLoRg, onClick, profileContent, serverPlaylistContent,
                        null, this.flag, navigatorAction, onPrd,
                        null, null, composerImpl, 0);
                return Unit.INSTANCE;
            }

            default: {
                List list = (List) this.first;
                n1.r_2 focusRequester = (n1.r_2) this.second;
                List episodesList = (List) this.third;
                Function2 bookmarkFn = (Function2) this.fourth;
                ((c0.c_2) obj).getClass();
                // obj2 is the item index and obj4 holds the change bits for this call; obj is only
                // null-checked through getClass.
                int index = (Integer) obj2;
                w0.o_2 composerImpl = (w0.o_2) ((w0.l_2) obj3);
                int changedFlags = (Integer) obj4;

                // the caller left the index bits open, so compare the index here
                if ((changedFlags & 0x30) == 0) {
                    changedFlags |= composerImpl.e(index) ? 32 : 16;
                }
                // The second argument to P is true unless the bits under 0x91 equal exactly 0x90,
                // so flags 0x20 give true and flags 0x90 give false. When P returns false, the
                // card is skipped and S() is called.
                if (composerImpl.P(changedFlags & 1, (changedFlags & 0x91) != 144)) {
                    // list.get throws IndexOutOfBoundsException if index falls outside the card
                    // list.
                    EpisodeCardData episodeCardData = (EpisodeCardData) list.get(index);
                    i1.u_2 modifier = i1.r_2.a;

                    // Only the first card gets focusRequester attached to its modifier; the others
                    // keep the plain i1.r_2.a modifier.
                    if (index == 0) {
                        modifier = androidx.compose.ui.focus.a_2.b(modifier, focusRequester);
                    }

                    // True only when the index bits equal 32, which the step above sets when
                    // e(index) returned true.
                    boolean indexChanged = (changedFlags & 0x70) == 32;
                    boolean z3 = this.flag;
                    // The non-short-circuit or checks every input even after one reports a change.
                    // Any true result rebuilds the click action with the current index, card,
                    // flag, list and bookmark function.
                    boolean changed = composerImpl.g(episodeCardData) | indexChanged
                            | composerImpl.h(z3) | composerImpl.i(episodesList) | composerImpl.g(bookmarkFn);
                    Object invoke7 = composerImpl.M();
                    if (changed || invoke7 == w0.k_2.a) {
                        invoke7 = new EpisodeClickAction(index, episodeCardData, z3, episodesList, bookmarkFn);
                        composerImpl.j0(invoke7);
                    }
                    Function0 onClick2 = (Function0) invoke7;

                    DetailComposables.ClickableCard(episodeCardData, onClick2, modifier, composerImpl, 0);
                } else {
                    composerImpl.S();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
