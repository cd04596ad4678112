/*
 * Builds the loading placeholder content for lists and grids. Each mode adds a fixed number of
 * items rendered by ComposableContentLambda in the same mode and with the same brush, so the two
 * classes must agree on mode numbers. Mode 0 adds one header item from ComposeLambdaWrapper and
 * then 4 rows. Modes 1 and 2 add 8 posters, mode 3 adds 12 boxes, and any other mode adds 6 grid
 * items through TransactionScope.
 */
package app.home3;

import app.ui.channels.ComposeLambdaWrapper;
import composables.ComposableLambda;
import functions.Function1;
import graphics.Brush;
import grid.TransactionScope;
import lazy.ComposeScope;
import runtime.Unit;

public final class ComposableScreenLambda implements Function1 {
    /**
     * Passed unchanged to ComposableContentLambda, so a branch here always pairs with the branch
     * of the same number there.
     */
    public final int mode;
    public final Brush brush;

    public ComposableScreenLambda(Brush brush, int mode) {
        this.mode = mode;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                ComposeScope composeScope = (ComposeScope) obj;
                composeScope.getClass();
                Brush brush = this.brush;
                ComposeLambdaWrapper composeLambdaWrapper = new ComposeLambdaWrapper(brush, 3);
                // The header comes before the rows, so it appears first in the list.
                ComposeScope.item(composeScope, null, new ComposableLambda(-2006341561, composeLambdaWrapper, true), 3);
                ComposableContentLambda composableContentLambda = new ComposableContentLambda(brush, 0);
                // Four items, indices 0 to 3, which ComposableContentLambda mode 0 maps to sizes
                // 200, 160, 240 and 180.
                ComposeScope.items(composeScope, 4, null, new ComposableLambda(-801462242, composableContentLambda, true), 6);
                break;
            case 1:
                ComposeScope composeScope2 = (ComposeScope) obj;
                composeScope2.getClass();
                ComposableContentLambda composableContentLambda2 = new ComposableContentLambda(this.brush, 1);
                // Eight poster items; the content lambda in this mode ignores the index, so every
                // item looks the same.
                ComposeScope.items(composeScope2, 8, null, new ComposableLambda(130027113, composableContentLambda2, true), 6);
                break;
            case 2:
                ComposeScope composeScope3 = (ComposeScope) obj;
                composeScope3.getClass();
                ComposableContentLambda composableContentLambda3 = new ComposableContentLambda(this.brush, 2);
                ComposeScope.items(composeScope3, 8, null, new ComposableLambda(131797701, composableContentLambda3, true), 6);
                break;
            case 3:
                ComposeScope composeScope4 = (ComposeScope) obj;
                composeScope4.getClass();
                ComposableContentLambda composableContentLambda4 = new ComposableContentLambda(this.brush, 3);
                // Twelve items, each drawn as the rounded(4) box of content mode 3.
                ComposeScope.items(composeScope4, 12, null, new ComposableLambda(-1132049607, composableContentLambda4, true), 6);
                break;
            default:
                // The default expects a TransactionScope; any other receiver throws
                // ClassCastException.
                TransactionScope transactionScope = (TransactionScope) obj;
                transactionScope.getClass();
                ComposableContentLambda composableContentLambda5 = new ComposableContentLambda(this.brush, 4);
                // Six grid cells, each drawn by content mode 4 inside a GridItemScope.
                TransactionScope.gridItems(transactionScope, 6, new ComposableLambda(784610257, composableContentLambda5, true));
                break;
        }
        return Unit.INSTANCE;
    }
}
