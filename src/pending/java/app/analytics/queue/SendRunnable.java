/*
 * Runnable that forwards one captured event to ChannelItem.sendEvent with the last argument set to
 * true, so the send can run later on another thread.
 */
package app.analytics.queue;

import java.util.Map;

import sdk.EventProperties;
import sdk.UserProps;

public final class SendRunnable implements Runnable {
    public final ChannelItem sender;
    public final String eventName;
    public final String eventId;
    public final Map properties;
    public final EventProperties userProps;
    public final EventProperties groupProps;

    /**
     * userProps is stored in a field typed EventProperties, so UserProps must be assignable to
     * EventProperties.
     */
    public SendRunnable(ChannelItem channelItem, String eventName, String eventId, Map properties, UserProps userProps, EventProperties eventProperties) {
        this.sender = channelItem;
        this.eventName = eventName;
        this.eventId = eventId;
        this.properties = properties;
        this.userProps = userProps;
        this.groupProps = eventProperties;
    }

    @Override
    public final void run() {
        EventProperties groupProps = this.groupProps;
        this.sender.sendEvent(this.eventName, this.eventId, this.properties, this.userProps, groupProps, true);
    }
}
