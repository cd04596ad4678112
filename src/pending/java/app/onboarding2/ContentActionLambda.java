/*
 * Draws an option chooser in the composer given to invoke. Mode 0 calls ColumnScope.OptionChooser
 * and any other mode calls PlaylistItemKt.ThemeChooser, each with the stored key, content callback
 * and action.
 */
package app.onboarding2;

import app.home3.PlaylistItemKt;

/**
 * Composable lambda that shows an option chooser; the mode picks which one.
 */
public final class ContentActionLambda implements he.p_2 {
    public final int key;
    public final int mode;
    public final he.l_2 content;
    public final he.a_2 onAction;

    public ContentActionLambda(int descriptionRes, he.l_2 content, he.a_2 onAction, int flags, int mode) {
        this.mode = mode;
        this.key = descriptionRes;
        this.content = content;
        this.onAction = onAction;
    }

    @Override
    public Object invoke(Object composer, Object flags) {
        switch (mode) {
            case 0:
                w0.l_2 composer1 = (w0.l_2) composer;
                ((Number) flags).intValue();
                // The incoming flags are cast and unboxed but not forwarded. The int passed on
                // comes from w0.v_2.G on a fixed constant, 433 here and 1 in the default branch.
                int changed = w0.v_2.G(433);
                ColumnScope.OptionChooser(key, content, onAction, composer1, changed);
                break;
            default:
                w0.l_2 composer2 = (w0.l_2) composer;
                ((Number) flags).intValue();
                int changed2 = w0.v_2.G(1);
                PlaylistItemKt.ThemeChooser(key, content, onAction, composer2, changed2);
                break;
        }
        return sd.b0_2.a;
    }
}
