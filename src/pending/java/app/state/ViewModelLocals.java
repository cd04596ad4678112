/*
 * Holds the composition local for the ViewModel store owner and reads it through a composer. When
 * the local yields null, the owner is looked up with r0_2.e from the current Android View instead.
 * Each branch calls Y with its own key, and both end with p(false).
 */
package app.state;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.e1_2;
import androidx.lifecycle.r0_2;

import app.slots.l_2;
import app.slots.o_2;
import app.slots.z_2;

public abstract class ViewModelLocals {

    /**
     * Its default comes from ValueSupplier kind 0, which returns null.
     */
    public static final z_2 viewModelStoreOwnerLocal = new z_2(new ValueSupplier(0));

    public static e1_2 currentViewModelStoreOwner(final l_2 composer) {
        final o_2 composerImpl = (o_2)composer;
        e1_2 owner;
        if ((owner = (e1_2)composerImpl.k(ViewModelLocals.viewModelStoreOwnerLocal)) == null) {
            composerImpl.Y(1260197609);
            owner = r0_2.e(((View)composerImpl.k(AndroidCompositionLocals_androidKt.f)));
        }
        else {
            composerImpl.Y(1260196493);
        }
        composerImpl.p(false);
        return owner;
    }

}
