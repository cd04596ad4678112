/*
 * Resolves the f1_2 owner for the current composition: it takes the value read with viewModelKey,
 * and when that is null it falls back to s0_2.d applied to the View read from
 * AndroidCompositionLocals_androidKt.f.
 */
package viewmodel;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.f1_2;
import androidx.lifecycle.s0_2;

import w0.Composer;
import w0.ComposerImpl;
import w0.a0_2;

public abstract class ViewModelStoreOwnerLocal {
    public static final a0_2 viewModelKey = new a0_2(new a6.a_2(3));

    public static f1_2 getCurrent(Composer composer) {
        f1_2 owner = (f1_2) ((ComposerImpl) composer).k(viewModelKey);
        if (owner == null) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Y(1260197609);
            Object view = composerImpl.k(AndroidCompositionLocals_androidKt.f);
            // The result may still be null if s0_2.d finds no owner for that View.
            owner = s0_2.d((View) view);
        } else {
            ((ComposerImpl) composer).Y(1260196493);
        }
        ((ComposerImpl) composer).p(false);
        return owner;
    }
}
