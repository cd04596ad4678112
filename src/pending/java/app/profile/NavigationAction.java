/*
 * Runs one navigation step chosen by kind and always returns Unit. Kinds 0, 1, 4, 6 and 8 go to
 * profile or profile-selector routes, kinds 2, 3, 5 and 7 all call navigator.e(), and any other
 * kind opens the Adult route. Each routed kind passes navigator.b a route string and a second
 * object built with a fixed number.
 */
package app.profile;

import app.routes.Strings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {

    public final j5.d0_2 navigator;
    public final int kind;

    public NavigationAction(j5.d0_2 navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Appends a query flag to the profile route, so a route "profile" becomes
                // "profile?openCustomizeHome=true".
                String ProfileRoute = Strings.Profile.route().concat("?openCustomizeHome=true");
                navigator.b(ProfileRoute, new HomeActions(20));
                break;
            }
            case 1: {
                String ProfileRoute1 = Strings.Profile.route();
                navigator.b(ProfileRoute1, new HomeActions(19));
                break;
            }
            case 2:
                navigator.e();
                break;
            case 3:
                navigator.e();
                break;
            case 4: {
                String AppLocked = Strings.ProfileSelector.route();
                navigator.b(AppLocked, new HomeActions(17));
                break;
            }
            case 5:
                navigator.e();
                break;
            case 6: {
                String ProfileSelectorRoute = Strings.ProfileSelector.route();
                navigator.b(ProfileSelectorRoute, new HomeActions(0));
                break;
            }
            case 7:
                navigator.e();
                break;
            case 8: {
                String Home = Strings.Profile.route();
                navigator.b(Home, new io.ktor.server.response.a_2(28));
                break;
            }
            // Catches every kind not listed above, including 9 and negative values.
            default: {
                String Adult = Strings.Adult.route();
                navigator.b(Adult, new io.ktor.server.response.a_2(29));
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
