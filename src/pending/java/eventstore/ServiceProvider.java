/*
 * b_2 whose get output is chosen by type, drawing on a Context supplied through a Provider. Type 0
 * yields the package name, type 1 yields a ChannelRowAction, and any other type yields an s_2.
 */
package eventstore;

import android.content.Context;
import android.support.v4.media.session.s_2;

import app.util.SubscriptionScheduler;

import javax.inject.Provider;

import w7.b_2;

public final class ServiceProvider implements b_2 {
    public final Provider provider;
    public final int type;

    public ServiceProvider(Provider provider, int type) {
        this.type = type;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int kind = this.type;
        Provider provider = this.provider;
        switch (kind) {
            case 0:
                {
                    String packageName = ((Context) provider.get()).getPackageName();
                    if (packageName == null) {
                        // A null package name leads to a call to a_2.t with this message; if that
                        // call returns, null is returned.
                        androidx.fragment.app.a_2.t("Cannot return null from a non-@Nullable @Provides method");
                        packageName = null;
                    }
                    return packageName;
                }
            case 1:
                // Each call builds a new ChannelRowAction from the context,
                // ChannelRowAction.VERSION and a fixed name.
                return new ChannelRowAction((Context) provider.get(), Integer.valueOf(ChannelRowAction.VERSION), "com.google.android.datatransport.events");
            default:
                // In this branch the provider itself must be a w7.c_2, since its field a is read
                // directly as the Context.
                Context context = (Context) ((w7.c_2) provider).a;
                return new s_2(20, context, new SubscriptionScheduler(0), new p8.g_2(0));
        }
    }
}
