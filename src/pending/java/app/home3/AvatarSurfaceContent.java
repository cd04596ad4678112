/*
 * Draws a clickable avatar tile whose look follows the integer in avatarState: zero or more picks
 * a drawable by name, and a negative value picks a flat color instead. Three derived values are
 * each read with composer.M() and rebuilt and stored with j0 only when composer.e reports a change
 * for the current index or the slot equals w0.k_2.a: the use-color flag, the drawable id and the
 * color. The tile is a Surface with fixed shape, colors, border and scale around a
 * ProfileAvatarContent. Both variants run the same steps and differ only in the ResetFlagAction
 * code, the key given to e1.h_2.c and the ProfileAvatarContent variant.
 */
package app.home3;

import android.content.Context;

import androidx.tv.material3.Border;
import androidx.tv.material3.ClickableSurfaceBorder;
import androidx.tv.material3.ClickableSurfaceColors;
import androidx.tv.material3.ClickableSurfaceDefaults;
import androidx.tv.material3.ClickableSurfaceScale;
import androidx.tv.material3.ClickableSurfaceShape;
import androidx.tv.material3.SurfaceKt;

import app.theme.ThemeColors;
import app.ui.CardStyles;

import com.evvatra.brariren.tv.R;

/**
 * Holds the index state, the context used for the drawable lookup, the state handed to the click
 * action and the state handed to the avatar body.
 */
public final class AvatarSurfaceContent implements he.q_2 {
    public final int variant;
    public final w0.y0_2 avatarState;
    public final Context context;
    public final w0.z0_2 clickState;
    public final w0.z0_2 contentState;

    public AvatarSurfaceContent(w0.y0_2 avatarState, Context context, w0.z0_2 clickState, w0.z0_2 contentState, int variant) {
        this.variant = variant;
        this.avatarState = avatarState;
        this.context = context;
        this.clickState = clickState;
        this.contentState = contentState;
    }

    @Override
    public final Object invoke(Object scopeObject, Object composerObject, Object changedObject) {
        int variant = this.variant;
        // Initial color value; the switch below keeps it only for index -3, and every other
        // negative index overwrites it.
        long colorValue = 4282622023L;
        // Fallback drawable used when a non-negative index names no existing drawable.
        int avatarId = R.drawable.avatar_0;
        boolean flag = true;
        // Drawable id stored for color tiles; it stays 0 because the lookup runs only when a
        // drawable is wanted.
        int avatarRes = 0;
        // Marker that composer.M() results are compared with, to spot a slot that has not been
        // filled yet.
        w0.t0_2 empty = w0.k_2.a;
        w0.z0_2 clickState = this.clickState;
        Context context = this.context;
        w0.y0_2 avatarState = this.avatarState;
        switch (variant) {
            case 0:
                {
                    c0.c_2 itemScope = (c0.c_2) scopeObject;
                    w0.l_2 composerRef = (w0.l_2) composerObject;
                    int changed = (Integer) changedObject;
                    // Serves only as a null check on the scope.
                    itemScope.getClass();
                    // Render guard on the changed bits: 16 gives 16 & 0x11 = 16, so shouldRender
                    // is false; 17 gives 17 and 0 gives 0, and both render. The low bit goes
                    // separately into forceFlag.
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    // When composer.P returns false, only composer.S() runs and nothing is built
                    // or stored.
                    if (composer.P(forceFlag, shouldRender)) {
                        w0.e1_2 indexState = (w0.e1_2) avatarState;
                        // Each of the three slots below repeats this pattern: composer.e on the
                        // current index, composer.M() for the old value, and a rebuild plus j0
                        // only when the first is true or the second is the empty marker.
                        boolean indexChanged = composer.e(indexState.g());
                        Object useColorSlot = composer.M();
                        if (indexChanged || useColorSlot == empty) {
                            // A negative index means a color tile; for example -3 gives true, and
                            // 0 or 12 gives false.
                            useColorSlot = indexState.g() >= 0 ? false : flag;
                            composer.j0(useColorSlot);
                        }
                        boolean useColor = (Boolean) useColorSlot;
                        boolean indexChanged2 = composer.e(indexState.g());
                        Object avatarSlot = composer.M();
                        if (indexChanged2 || avatarSlot == empty) {
                            if (!useColor) {
                                int index = indexState.g();
                                context.getClass();
                                if (index < 0) {
                                    avatarId = 0;
                                } else {
                                    // Indexes wrap every 30: 12 builds the name from 12, 47 from
                                    // 17, and 30 from 0.
                                    String name = android.support.v4.media.d_2.g(index % 30, "avatar_");
                                    // Resources.getIdentifier returns 0 when no drawable of that
                                    // name exists in the app package. That 0 becomes null below,
                                    // so avatarId keeps the avatar_0 fallback.
                                    int identifier = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                                    Integer resource = identifier;
                                    if (identifier == 0) {
                                        resource = null;
                                    }
                                    if (resource != null) {
                                        avatarId = resource;
                                    }
                                }
                                avatarRes = avatarId;
                            }
                            // The boxed Integer goes into the slot and is read back with
                            // Number.intValue() after the block.
                            avatarSlot = avatarRes;
                            composer.j0(avatarSlot);
                        }
                        // The drawable id is 0 for color tiles and a resource id otherwise.
                        int avatarDrawable = ((Number) avatarSlot).intValue();
                        boolean indexChanged3 = composer.e(indexState.g());
                        Object colorSlot = composer.M();
                        if (indexChanged3 || colorSlot == empty) {
                            long color;
                            if (useColor) {
                                // -8 to -4 and -2 each pick their own value, -3 keeps the initial
                                // colorValue, and -1 or anything below -8 takes the default value.
                                switch (indexState.g()) {
                                    case -8:
                                        colorValue = 4294947584L;
                                        break;
                                    case -7:
                                        colorValue = 4292352864L;
                                        break;
                                    case -6:
                                        colorValue = 4278234305L;
                                        break;
                                    case -5:
                                        colorValue = 4294675456L;
                                        break;
                                    case -4:
                                        colorValue = 4287505578L;
                                        break;
                                    case -3:
                                        break;
                                    case -2:
                                        colorValue = 4280191205L;
                                        break;
                                    default:
                                        colorValue = 4293212469L;
                                        break;
                                }
                                color = p1.o0.e(colorValue);
                            } else {
                                // Drawable tiles skip the switch and store p1.r_2.g.
                                color = p1.r_2.g;
                            }
                            // The long is boxed in p1.r_2 so it fits in the slot; its field a
                            // unboxes it below.
                            p1.r_2 colorBox = new p1.r_2(color);
                            composer.j0(colorBox);
                            colorSlot = colorBox;
                        }
                        // Color shown behind a color tile, or the stored p1.r_2.g for drawable
                        // tiles.
                        long placeholderColor = ((p1.r_2) colorSlot).a;
                        ClickableSurfaceDefaults defaults = ClickableSurfaceDefaults.INSTANCE;
                        // A single corner radius of 12 serves both the surface shape and the
                        // border shape, so their corners match.
                        float cornerRadius = 12;
                        h0.f_2 cornerShape = h0.g_2.a(cornerRadius);
                        int stable = ClickableSurfaceDefaults.$stable;
                        int shapeFlags = stable << 15;
                        ClickableSurfaceShape shape = defaults.shape(cornerShape, null, null, null, null, composer, shapeFlags, 30);
                        // Only two colors are passed explicitly; the other color arguments are 0L.
                        ClickableSurfaceColors colors = defaults.colors_oq7We08(p1.o0.e(4280028943L), 0L,
                                p1.o0.e(4280948246L), 0L, 0L, 0L, 0L, 0L, composer, stable << 24 | 0x186, 250);
                        ClickableSurfaceBorder border = defaults.border(null,
                                new Border(j5.q0.a(ThemeColors.accent, 2), 0.0F, h0.g_2.a(cornerRadius), 2, null), null, null, null,
                                composer, shapeFlags, 29);
                        CardStyles cardStyles = CardStyles.INSTANCE;
                        // The scale comes from CardStyles, not from ClickableSurfaceDefaults.
                        ClickableSurfaceScale scale = CardStyles.clickableScale();
                        i1.u_2 modifier = androidx.compose.foundation.layout.e_2.e(i1.r_2.a, 1.0F);
                        // The click action is built only when the slot is empty and is then
                        // reused, so it keeps the clickState captured on the first pass even if a
                        // later instance holds a different one.
                        Object onClick = composer.M();
                        if (onClick == empty) {
                            onClick = new ResetFlagAction(clickState, 14);
                            composer.j0(onClick);
                        }
                        // The body receives the stored use-color flag, color and drawable id plus
                        // contentState; this branch pairs with variant 0 of ProfileAvatarContent.
                        SurfaceKt.Surface_05tvjtU((he.a_2) onClick, modifier, null, false, 0.0F, shape, colors, scale, border,
                                null, null,
                                e1.h_2.c(-1519527578, new ProfileAvatarContent(useColor, placeholderColor, avatarDrawable, this.contentState, 0), composer),
                                composer, 54, 48, 1564);
                    } else {
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
            // Same steps as variant 0, except for the three values noted below.
            default:
                {
                    c0.c_2 itemScope = (c0.c_2) scopeObject;
                    w0.l_2 composerRef = (w0.l_2) composerObject;
                    int changed = (Integer) changedObject;
                    itemScope.getClass();
                    // Same guard as variant 0: changed 16 skips, and 17 renders.
                    boolean shouldRender = (changed & 0x11) != 16;
                    int forceFlag = changed & 1;
                    w0.o_2 composer = (w0.o_2) composerRef;
                    if (composer.P(forceFlag, shouldRender)) {
                        w0.e1_2 indexState = (w0.e1_2) avatarState;
                        boolean indexChanged = composer.e(indexState.g());
                        Object useColorSlot = composer.M();
                        if (indexChanged || useColorSlot == empty) {
                            // A negative index again selects a color tile.
                            useColorSlot = indexState.g() >= 0 ? false : flag;
                            composer.j0(useColorSlot);
                        }
                        boolean useColor = (Boolean) useColorSlot;
                        boolean indexChanged2 = composer.e(indexState.g());
                        Object avatarSlot = composer.M();
                        if (indexChanged2 || avatarSlot == empty) {
                            if (!useColor) {
                                int index = indexState.g();
                                context.getClass();
                                if (index < 0) {
                                    avatarId = 0;
                                } else {
                                    // Same 30-entry wrap: index 59 builds the name from 29.
                                    String name = android.support.v4.media.d_2.g(index % 30, "avatar_");
                                    int identifier = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                                    Integer resource = identifier;
                                    // A 0 identifier means no such drawable exists, which leaves
                                    // the avatar_0 fallback.
                                    if (identifier == 0) {
                                        resource = null;
                                    }
                                    if (resource != null) {
                                        avatarId = resource;
                                    }
                                }
                                avatarRes = avatarId;
                            }
                            avatarSlot = avatarRes;
                            composer.j0(avatarSlot);
                        }
                        int avatarDrawable = ((Number) avatarSlot).intValue();
                        boolean indexChanged3 = composer.e(indexState.g());
                        Object colorSlot = composer.M();
                        if (indexChanged3 || colorSlot == empty) {
                            long color;
                            if (useColor) {
                                // Same mapping as variant 0; index -3 keeps the initial value.
                                switch (indexState.g()) {
                                    case -8:
                                        colorValue = 4294947584L;
                                        break;
                                    case -7:
                                        colorValue = 4292352864L;
                                        break;
                                    case -6:
                                        colorValue = 4278234305L;
                                        break;
                                    case -5:
                                        colorValue = 4294675456L;
                                        break;
                                    case -4:
                                        colorValue = 4287505578L;
                                        break;
                                    case -3:
                                        break;
                                    case -2:
                                        colorValue = 4280191205L;
                                        break;
                                    default:
                                        colorValue = 4293212469L;
                                        break;
                                }
                                color = p1.o0.e(colorValue);
                            } else {
                                color = p1.r_2.g;
                            }
                            p1.r_2 colorBox = new p1.r_2(color);
                            composer.j0(colorBox);
                            colorSlot = colorBox;
                        }
                        long placeholderColor = ((p1.r_2) colorSlot).a;
                        ClickableSurfaceDefaults defaults = ClickableSurfaceDefaults.INSTANCE;
                        float cornerRadius = 12;
                        h0.f_2 cornerShape = h0.g_2.a(cornerRadius);
                        int stable = ClickableSurfaceDefaults.$stable;
                        int shapeFlags = stable << 15;
                        ClickableSurfaceShape shape = defaults.shape(cornerShape, null, null, null, null, composer, shapeFlags, 30);
                        ClickableSurfaceColors colors = defaults.colors_oq7We08(p1.o0.e(4280028943L), 0L,
                                p1.o0.e(4280948246L), 0L, 0L, 0L, 0L, 0L, composer, stable << 24 | 0x186, 250);
                        ClickableSurfaceBorder border = defaults.border(null,
                                new Border(j5.q0.a(ThemeColors.accent, 2), 0.0F, h0.g_2.a(cornerRadius), 2, null), null, null, null,
                                composer, shapeFlags, 29);
                        CardStyles cardStyles = CardStyles.INSTANCE;
                        ClickableSurfaceScale scale = CardStyles.clickableScale();
                        i1.u_2 modifier = androidx.compose.foundation.layout.e_2.e(i1.r_2.a, 1.0F);
                        // Built once per slot, as in variant 0.
                        Object onClick = composer.M();
                        if (onClick == empty) {
                            // Code 16 here, where variant 0 uses 14.
                            onClick = new ResetFlagAction(clickState, 16);
                            composer.j0(onClick);
                        }
                        SurfaceKt.Surface_05tvjtU((he.a_2) onClick, modifier, null, false, 0.0F, shape, colors, scale, border,
                                null, null,
                                e1.h_2.c(373719968, new ProfileAvatarContent(useColor, placeholderColor, avatarDrawable, this.contentState, 1), composer),
                                composer, 54, 48, 1564);
                    } else {
                        // On a skipped pass, only composer.S() runs.
                        composer.S();
                    }
                    return sd.b0_2.a;
                }
        }
    }
}
