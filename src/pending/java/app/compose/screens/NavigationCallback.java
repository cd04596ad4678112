/*
 * Turns a three-argument callback into a navigation route and passes it, with the stored
 * navigator, to j5.q_2.c, returning Kotlin's Unit. The classId chosen at construction picks the
 * route. Ids 0 and 1 build a channel detail route that carries a saved playback position and
 * duration. Ids 2, 3 and any other value build a category detail route with URL-encoded values.
 * The checked encoding exception from the category path leaves invoke unchanged.
 */
package app.compose.screens;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import navigation.ScreenRoutes;

/** Opens a channel detail (with saved progress) or a category detail route. */
public final class NavigationCallback implements Function3 {
    public final int classId;
    public final j5.d0_2 navigator;

    public NavigationCallback(j5.d0_2 navigator, int classId) {
        this.classId = classId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        try {
            // The three arguments are untyped, and each target method casts them, so a caller
            // passing other types gets a ClassCastException.
            return switch (this.classId) {
                case 0 -> openChannelDetail(this.navigator, obj, obj2, obj3);
                case 1 -> openChannelDetail(this.navigator, obj, obj2, obj3);
                case 2 -> openCategoryDetail(this.navigator, obj, obj2, obj3);
                case 3 -> openCategoryDetail(this.navigator, obj, obj2, obj3);
                default -> openCategoryDetail(this.navigator, obj, obj2, obj3);
            };
        } catch (UnsupportedEncodingException e) {
            throw sneakyThrow(e);
        }
    }

    private static Unit openChannelDetail(j5.d0_2 navigator, Object channelId, Object savedProgressMs,
            Object savedDurationMs) {
        Integer id = (Integer) channelId;
        // Unboxing to long throws NullPointerException if either Long argument is null.
        long progress = (Long) savedProgressMs;
        long duration = (Long) savedDurationMs;
        // For progress 1200 and duration 3600000 the appended query is
        // "?savedProgressMs=1200&savedDurationMs=3600000".
        String route = ScreenRoutes.ChannelDetail.createRoute(id) + "?savedProgressMs=" + progress
                + "&savedDurationMs=" + duration;
        j5.q_2.c(navigator, route);
        return Unit.INSTANCE;
    }

    private static Unit openCategoryDetail(j5.d0_2 navigator, Object categoryId, Object categoryTitle, Object extra)
            throws UnsupportedEncodingException {
        String id = (String) categoryId;
        String title = (String) categoryTitle;
        String extraValue = (String) extra;
        // Encoding turns a title such as "Kids & Family" into "Kids+%26+Family", so spaces and
        // ampersands cannot split the route's parameters.
        String encodedId = URLEncoder.encode(id, "UTF-8");
        String encodedTitle = URLEncoder.encode(title, "UTF-8");
        // A missing value is passed on as the text "null".
        String encodedExtra = extraValue != null ? URLEncoder.encode(extraValue, "UTF-8") : "null";
        // The fourth route argument is always the literal text "null".
        String route = ScreenRoutes.CategoryDetail.createRoute(encodedId, encodedTitle, encodedExtra, "null");
        j5.q_2.c(navigator, route);
        return Unit.INSTANCE;
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original exception object reaches invoke's
        // caller. UTF-8 is a charset every Java platform must support.
        throw (T) thrown;
    }
}
