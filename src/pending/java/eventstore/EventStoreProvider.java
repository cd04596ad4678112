/*
 * Factory whose get result depends on type, built from two b_2 sources that it casts to the types
 * each branch needs. Type 0 assembles an EventStore, and any other type builds a u7.d_2 from a
 * Context and an s_2.
 */
package eventstore;

import android.content.Context;
import android.support.v4.media.session.s_2;

import app.util.SubscriptionScheduler;

import w7.b_2;

public final class EventStoreProvider implements b_2 {
    public final b_2 primary;
    public final b_2 secondary;
    public final int type;

    public EventStoreProvider(b_2 primary, b_2 secondary, int type) {
        this.type = type;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        int kind = this.type;
        b_2 secondary = this.secondary;
        b_2 primary = this.primary;
        switch (kind) {
            case 0:
                SubscriptionScheduler subscriptionScheduler = new SubscriptionScheduler(0);
                p8.g_2 clock = new p8.g_2(0);
                Object obj = ((ServiceProvider) primary).get();
                ServiceProvider serviceProvider = (ServiceProvider) secondary;
                // The secondary provider is used as it is if it already implements v7.a_2;
                // otherwise it is wrapped in w7.a_2.
                v7.a_2 lazy = (Object) serviceProvider instanceof v7.a_2 ? (v7.a_2) (Object) serviceProvider : new w7.a_2(serviceProvider);
                EventStoreConfig config = EventStoreConfig.DEFAULT;
                // Each call creates a new scheduler and p8.g_2, while the configuration is always
                // EventStoreConfig.DEFAULT.
                return new EventStore(subscriptionScheduler, clock, config, (ChannelRowAction) obj, lazy);
            default:
                s_2 actionSource = (s_2) ((ServiceProvider) secondary).get();
                // Requires primary to be a w7.c_2, whose field a must hold a Context.
                return new u7.d_2((Context) ((w7.c_2) primary).a, actionSource);
        }
    }
}
