/*
 * Renders or navigates for category-style routes, with kind choosing one of four behaviors. Kinds
 * 0 to 2 read string arguments from the back-stack entry in obj2, fill in defaults or stop early,
 * and then draw a screen through the composer in obj3, using callbacks cached in its slots. The
 * default kind takes four strings, URL-encodes them and navigates to the CategoryDetail route. The
 * default kind and kind 1 work as a pair: the first writes absent optional values as the text
 * null, and the second turns that text back into null before decoding.
 */
package app.di;

import android.os.BaseBundle;

import java.net.URLDecoder;
import java.net.URLEncoder;

import app.core.Unit;
import app.feature.FeatureScreenKt;
import app.functions.Action;
import app.functions.ComposeItemContent;
import app.functions.Function1;
import app.navigation.Navigation;
import app.navigation.Navigator;
import app.navigation.PlaybackItem;
import app.navigation.BackStackEntryHolder;
import app.routes.AppRoute;
import app.slots.ComposerConstants;
import app.slots.ComposerImpl;
import app.slots.EmptySlot;
import app.ui.BuiltinSerializers;

public final class ContentRouteLambda implements ComposeItemContent {
    /**
     * Selects the branch in invoke; 0, 1 and 2 render screens, and any other value navigates.
     */
    public final int kind;
    /**
     * Navigator captured by every cached callback and used directly by the navigation branch.
     */
    public final Navigator target;

    public ContentRouteLambda(Navigator target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.functions.ComposeItemContent
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        try {
            switch (this.kind) {
                case 0:
                    PlaybackItem backStackEntry = (PlaybackItem) obj2;
                    ComposerImpl composer = (ComposerImpl) obj3;
                    BaseBundle arguments = backStackEntry.backStackEntry.copyArguments();
                    // A missing bundle and a missing key both fall back to the general feature.
                    String feature = arguments != null ? arguments.getString("feature") : null;
                    if (feature == null) {
                        feature = "general";
                    }
                    Navigator targetNavigator = this.target;
                    boolean changed = composer.changedInstance(targetNavigator);
                    Object slot = composer.nextSlot();
                    // Rebuilds the callback only when the navigator instance changed or the slot
                    // is still empty, so recompositions reuse one ProfileNavigation instead of
                    // allocating a new one each time.
                    if (changed || slot == ComposerConstants.EMPTY) {
                        slot = new ProfileNavigation(targetNavigator, 0);
                        composer.updateSlot(slot);
                    }
                    FeatureScreenKt.FeatureScreen(feature, (Action) slot, composer, 0);
                    return Unit.INSTANCE;
                case 1:
                    PlaybackItem backStackEntry2 = (PlaybackItem) obj2;
                    ComposerImpl composer2 = (ComposerImpl) obj3;
                    BackStackEntryHolder backStackEntryHolder = backStackEntry2.backStackEntry;
                    BaseBundle arguments2 = backStackEntryHolder.copyArguments();
                    String playlistUrl = arguments2 != null ? arguments2.getString("playlistUrl") : null;
                    // The URL and the category name are required: if either is absent, the branch
                    // returns without drawing anything.
                    if (playlistUrl == null) {
                        return Unit.INSTANCE;
                    }
                    String decodedUrl = URLDecoder.decode(playlistUrl, "UTF-8");
                    if (decodedUrl == null) {
                        return Unit.INSTANCE;
                    }
                    BaseBundle arguments3 = backStackEntryHolder.copyArguments();
                    String categoryName = arguments3 != null ? arguments3.getString("categoryName") : null;
                    if (categoryName == null) {
                        return Unit.INSTANCE;
                    }
                    String decodedName = URLDecoder.decode(categoryName, "UTF-8");
                    if (decodedName == null) {
                        return Unit.INSTANCE;
                    }
                    BaseBundle arguments4 = backStackEntryHolder.copyArguments();
                    String categoryTag = arguments4 != null ? arguments4.getString("categoryTag") : null;
                    String decodedTag;
                    if (categoryTag != null) {
                        // The text null stands for an absent tag, as written by the default
                        // branch, so any tag equal to that text is read back as null. Example: a
                        // route built with no tag carries null, which ends here as decodedTag
                        // null, while Kids%26Family decodes to Kids&Family.
                        if (categoryTag.equals("null")) {
                            categoryTag = null;
                        }
                        decodedTag = categoryTag != null ? URLDecoder.decode(categoryTag, "UTF-8") : null;
                    } else {
                        decodedTag = null;
                    }
                    BaseBundle arguments5 = backStackEntryHolder.copyArguments();
                    String latestMode = arguments5 != null ? arguments5.getString("latestMode") : null;
                    // Same rule as the tag: a missing value or the text null gives null, and
                    // anything else is decoded.
                    if (latestMode != null) {
                        if (latestMode.equals("null")) {
                            latestMode = null;
                        }
                        if (latestMode != null) {
                            latestMode = URLDecoder.decode(latestMode, "UTF-8");
                        }
                    } else {
                        latestMode = null;
                    }
                    Navigator navigator = this.target;
                    boolean changed1 = composer2.changedInstance(navigator);
                    // Slots are read one after another, so this read must stay before the second
                    // one below for each callback to land in the same slot on every pass.
                    Object slot1 = composer2.nextSlot();
                    EmptySlot empty = ComposerConstants.EMPTY;
                    if (changed1 || slot1 == empty) {
                        slot1 = new ChannelActionListener(navigator, 11);
                        composer2.updateSlot(slot1);
                    }
                    Function1 function1 = (Function1) slot1;
                    boolean changed2 = composer2.changedInstance(navigator);
                    Object slot2 = composer2.nextSlot();
                    if (changed2 || slot2 == empty) {
                        slot2 = new ProfileNavigation(navigator, 8);
                        composer2.updateSlot(slot2);
                    }
                    // Only the three decoded values and latestMode come from the route; the other
                    // two optional arguments are passed as null.
                    BuiltinSerializers.CategoryDetailScreen(decodedUrl, decodedName, decodedTag, function1, (Action) slot2, null, latestMode, null, composer2, 0);
                    return Unit.INSTANCE;
                case 2:
                    PlaybackItem backStackEntry3 = (PlaybackItem) obj2;
                    ComposerImpl composer3 = (ComposerImpl) obj3;
                    BaseBundle arguments6 = backStackEntry3.backStackEntry.copyArguments();
                    String contentType = arguments6 != null ? arguments6.getString("contentType") : null;
                    if (contentType == null) {
                        // An absent contentType falls back to MOVIE.
                        contentType = "MOVIE";
                    }
                    Navigator navigator2 = this.target;
                    boolean changed3 = composer3.changedInstance(navigator2);
                    Object slot3 = composer3.nextSlot();
                    EmptySlot empty2 = ComposerConstants.EMPTY;
                    if (changed3 || slot3 == empty2) {
                        slot3 = new ChannelActionListener(navigator2, 12);
                        composer3.updateSlot(slot3);
                    }
                    Function1 function12 = (Function1) slot3;
                    boolean changed4 = composer3.changedInstance(navigator2);
                    Object slot4 = composer3.nextSlot();
                    if (changed4 || slot4 == empty2) {
                        slot4 = new ProfileNavigation(navigator2, 9);
                        composer3.updateSlot(slot4);
                    }
                    // Hands over the content type and both cached callbacks, with null for the two
                    // other optional arguments.
                    com.google.android.gms.internal.cast.o_2.a(contentType, function12, (Action) slot4, null, null, composer3, 0);
                    return Unit.INSTANCE;
                default:
                    // Here the four arguments are plain strings: URL, category name, optional tag
                    // and optional latest mode. obj and obj2 must be non-null, because
                    // URLEncoder.encode throws NullPointerException on null.
                    String toRoute = (String) obj;
                    String originalName = (String) obj2;
                    String rawTag = (String) obj3;
                    String rawLatestMode = (String) obj4;
                    // UTF-8 form encoding turns spaces into + and reserved characters into %XX, so
                    // Kids & Family becomes Kids+%26+Family and can sit inside a route string;
                    // kind 1 decodes it back.
                    String encodedUrl = URLEncoder.encode(toRoute, "UTF-8");
                    String encodedName = URLEncoder.encode(originalName, "UTF-8");
                    String encodedLatestMode = "null";
                    String encodedTag;
                    // A null tag becomes the text null, the marker that kind 1 treats as absent.
                    if (rawTag == null || (encodedTag = URLEncoder.encode(rawTag, "UTF-8")) == null) {
                        encodedTag = "null";
                    }
                    // latestMode follows the same rule and keeps the text null when absent.
                    if (rawLatestMode != null) {
                        String encoded = URLEncoder.encode(rawLatestMode, "UTF-8");
                        if (encoded != null) {
                            encodedLatestMode = encoded;
                        }
                    }
                    AppRoute route = AppRoute.CategoryDetail;
                    Navigation.navigate(this.target, route.createRoute(encodedUrl, encodedName, encodedTag, encodedLatestMode));
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // sneakyThrow itself throws, so any exception, including the checked
            // UnsupportedEncodingException, leaves invoke unchanged; the throw here only satisfies
            // the compiler.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked encoding exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
