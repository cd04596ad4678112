/*
 * Three-argument navigation callback that builds a route string from its arguments and sends the
 * navigator there. Kinds 0 and 3 open a channel detail route carrying saved progress and duration
 * as query parameters; kinds 1, 2 and any other kind URL-encode two strings and an optional third
 * and open a category detail route. Any exception from the casts or the encoder is rethrown
 * unchanged.
 */
package app.di;

import java.net.URLEncoder;

import core.Unit;
import functions.ComposableFunction;
import navigation.Navigation;
import navigation.Navigator;
import routes.Screen;

public final class NavigationLambda implements ComposableFunction {

    /**
     * Kinds 0 and 3 expect (Number, Number, Number); every other kind expects (String, String,
     * nullable String).
     */
    public final int kind;
    public final Navigator navigator;

    public NavigationLambda(Navigator navigator, int i) {
        this.kind = i;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // URLEncoder.encode with a charset name declares a checked exception, so the whole body is
        // wrapped and rethrown without wrapping.
        try {
            switch (kind) {
                case 0: {
                    int intValue = ((Number) obj).intValue();
                    long longValue = ((Number) obj2).longValue();
                    long longValue2 = ((Number) obj3).longValue();
                    // For example (42, 15000, 60000) gives the ChannelDetail route for 42 followed
                    // by "?savedProgressMs=15000&savedDurationMs=60000".
                    Navigation.navigate(navigator, Screen.ChannelDetail.withArgs(new Object[]{Integer.valueOf(intValue)}) + "?savedProgressMs=" + longValue + "&savedDurationMs=" + longValue2);
                    break;
                }
                case 1: {
                    String str = (String) obj;
                    String str2 = (String) obj2;
                    String str3 = (String) obj3;
                    // Form encoding turns spaces into "+", so "Live TV" becomes "Live+TV".
                    String urlEncoded = URLEncoder.encode(str, "UTF-8");
                    String urlEncoded2 = URLEncoder.encode(str2, "UTF-8");
                    // str2 is reused for the third argument after its own encoded form was already
                    // taken; a null third argument becomes the literal text "null".
                    if (str3 == null || (str2 = URLEncoder.encode(str3, "UTF-8")) == null) {
                        str2 = "null";
                    }
                    // The fourth route argument is always the literal "null"; for ("Sports", "Live
                    // TV", null) the arguments are "Sports", "Live+TV", "null", "null".
                    Navigation.navigate(navigator, Screen.CategoryDetail.withArgs(urlEncoded, urlEncoded2, str2, "null"));
                    break;
                }
                case 2: {
                    String str4 = (String) obj;
                    String str5 = (String) obj2;
                    String str6 = (String) obj3;
                    String urlEncoded3 = URLEncoder.encode(str4, "UTF-8");
                    String urlEncoded4 = URLEncoder.encode(str5, "UTF-8");
                    if (str6 == null || (str5 = URLEncoder.encode(str6, "UTF-8")) == null) {
                        str5 = "null";
                    }
                    Navigation.navigate(navigator, Screen.CategoryDetail.withArgs(urlEncoded3, urlEncoded4, str5, "null"));
                    break;
                }
                case 3: {
                    int intValue2 = ((Number) obj).intValue();
                    long longValue3 = ((Number) obj2).longValue();
                    long longValue4 = ((Number) obj3).longValue();
                    // Same route shape as kind 0.
                    Navigation.navigate(navigator, Screen.ChannelDetail.withArgs(new Object[]{Integer.valueOf(intValue2)}) + "?savedProgressMs=" + longValue3 + "&savedDurationMs=" + longValue4);
                    break;
                }
                // Same steps as kinds 1 and 2, applied to any other kind.
                default: {
                    String str7 = (String) obj;
                    String str8 = (String) obj2;
                    String str9 = (String) obj3;
                    String urlEncoded5 = URLEncoder.encode(str7, "UTF-8");
                    String urlEncoded6 = URLEncoder.encode(str8, "UTF-8");
                    if (str9 == null || (str8 = URLEncoder.encode(str9, "UTF-8")) == null) {
                        str8 = "null";
                    }
                    Navigation.navigate(navigator, Screen.CategoryDetail.withArgs(urlEncoded5, urlEncoded6, str8, "null"));
                    break;
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // The helper never returns normally; the throw keyword here only satisfies the
            // compiler's flow check.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from URLEncoder) unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable leaves with its own type
        // and stack.
        throw (T) thrown;
    }
}
