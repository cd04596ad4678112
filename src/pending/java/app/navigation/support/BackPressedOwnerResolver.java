/*
 * Finds the back-dispatcher owner for the current composition, trying three sources in a fixed
 * order. An owner provided through the composition local wins. Otherwise the lookup walks up the
 * view tree from the local view, looking for a view tagged with an owner. Failing that, it walks
 * the chain of context wrappers from the local context. The result is null when none of the three
 * yields an owner.
 */
package app.navigation.support;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.evvatra.brariren.tv.R;

import compose.Composer;
import compose.ComposerImpl;
import compose.ProvidableLocal;

import dispatch.BackDispatcherOwner;

import views.Dimens;

public abstract class BackPressedOwnerResolver {

    /**
     * Lets callers supply an owner directly, which bypasses both the view-tree and the context
     * lookups.
     */
    public static final ProvidableLocal LocalOnBackPressedOwner = new ProvidableLocal(NullSupplier.NULL_SUPPLIER);

    public static BackDispatcherOwner findOnBackPressedOwner(Composer composer) {
        Context currentContext = null;
        BackDispatcherOwner currentAsOrNull = (BackDispatcherOwner) ((ComposerImpl) composer).consume(LocalOnBackPressedOwner);
        if (currentAsOrNull != null) {
            ((ComposerImpl) composer).Y(544164296);
            ((ComposerImpl) composer).p(false);
        } else {
            ((ComposerImpl) composer).Y(544166745);
            View view = (View) ((ComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.LocalView);
            // Calling getClass on the view makes a null local view fail here at once with a
            // NullPointerException.
            view.getClass();
            // Walk up the view tree until a view carries the owner tag.
            while (true) {
                if (view != null) {
                    Object tag = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner);
                    if (tag instanceof BackDispatcherOwner) {
                        currentAsOrNull = (BackDispatcherOwner) tag;
                    } else {
                        currentAsOrNull = null;
                    }
                    // When this view carries no owner tag, the walk moves to its parent. A parent
                    // that is not a View ends the walk, and the result is then null.
                    if (currentAsOrNull == null) {
                        ViewParent parent = Dimens.parentOf(view);
                        if (parent instanceof View) {
                            view = (View) parent;
                        } else {
                            view = null;
                        }
                        continue;
                    }
                } else {
                    currentAsOrNull = null;
                }
                break;
            }
            ((ComposerImpl) composer).p(false);
        }
        // Reached only when neither the local nor any view tag supplied an owner.
        if (currentAsOrNull == null) {
            ((ComposerImpl) composer).Y(544168748);
            Context context = (Context) ((ComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.LocalContext);
            // Fall back to the first owner in the context wrapper chain.
            while (context instanceof ContextWrapper) {
                // Each wrapper is checked before it is unwrapped, so a context that is both a
                // wrapper and an owner is found first. The loop stops at the first context that is
                // not a wrapper, so that context itself is never checked.
                if (context instanceof BackDispatcherOwner) {
                    currentContext = context;
                    break;
                }
                context = ((ContextWrapper) context).getBaseContext();
            }
            // This stays null if the chain runs out without finding an owner, so the method
            // returns null.
            BackDispatcherOwner owner = (BackDispatcherOwner) currentContext;
            ((ComposerImpl) composer).p(false);
            return owner;
        } else {
            ((ComposerImpl) composer).Y(544164377);
            ((ComposerImpl) composer).p(false);
        }
        return currentAsOrNull;
    }
}
