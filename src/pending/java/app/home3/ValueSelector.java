/*
 * One Function1 whose mode picks among many small selectors and builders. Modes return item ids,
 * filter context elements, set or check flags, register JSON element descriptors and format JSON
 * map entries. Others read SdkConfig options, label PostHog events and produce fixed integer
 * limits. Most modes return directly; modes 20 and 26 to 28 set a constant and share one exit that
 * boxes it.
 */
package app.home3;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary;
import com.posthog.PostHogEvent;

import analytics.SdkConfig;
import coroutines.ContextElement;
import descriptors.DescriptorBuilder;
import functions.Function1;
import java.util.Map;
import json.JsonValue;
import json.LazyDescriptor;
import json.SyncPayload;
import jsonio.StringOps;
import logging.LogEntry;
import runtime.Unit;
import scopes.ScopeElement;
import suppliers.DescriptorSupplier;

public final class ValueSelector implements Function1 {
    /**
     * Valid values run from 0 to 28. Any other value takes the default branch, which expects a
     * LogEntry.
     */
    public final int mode;

    public ValueSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // Assigned only in cases 20, 26, 27 and 28, which break; every other case returns first,
        // so the value is always set when it is boxed.
        int channels;
        switch (this.mode) {
            case 0:
                ContinueWatchingSummary continueWatchingSummary = (ContinueWatchingSummary) obj;
                continueWatchingSummary.getClass();
                // Selects the summary's id; a null summary throws NullPointerException at the
                // getClass check.
                return continueWatchingSummary.getId();
            case 1:
                Channel channel = (Channel) obj;
                channel.getClass();
                // Cases 1, 2, 3, 10, 11 and 12 are identical and all select a Channel's id.
                return channel.getId();
            case 2:
                Channel channel2 = (Channel) obj;
                channel2.getClass();
                return channel2.getId();
            case 3:
                Channel channel3 = (Channel) obj;
                channel3.getClass();
                return channel3.getId();
            case 4:
                ContextElement contextElement = (ContextElement) obj;
                // Works as a checked cast: it returns the element when it is a ScopeElement, and
                // null for any other element, including null.
                return contextElement instanceof ScopeElement ? (ScopeElement) contextElement : null;
            case 5:
                ((SyncPayload) obj).getClass();
                return Unit.INSTANCE;
            case 6:
                ((SyncPayload) obj).enabled = true;
                return Unit.INSTANCE;
            case 7:
                ((Thread) obj).getClass();
                // Accepts every non-null thread.
                return Boolean.TRUE;
            case 8:
                DescriptorBuilder builder = (DescriptorBuilder) obj;
                builder.getClass();
                DescriptorSupplier supplier = new DescriptorSupplier(12);
                // Registers five elements in a fixed order: JsonPrimitive, JsonNull, JsonLiteral,
                // JsonObject, JsonArray. Each wraps a DescriptorSupplier built with 12 to 16
                // respectively.
                builder.element(new LazyDescriptor(supplier), "JsonPrimitive");
                DescriptorSupplier supplier2 = new DescriptorSupplier(13);
                builder.element(new LazyDescriptor(supplier2), "JsonNull");
                DescriptorSupplier supplier3 = new DescriptorSupplier(14);
                builder.element(new LazyDescriptor(supplier3), "JsonLiteral");
                DescriptorSupplier supplier4 = new DescriptorSupplier(15);
                builder.element(new LazyDescriptor(supplier4), "JsonObject");
                DescriptorSupplier supplier5 = new DescriptorSupplier(16);
                builder.element(new LazyDescriptor(supplier5), "JsonArray");
                return Unit.INSTANCE;
            case 9:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                String str = (String) entry.getKey();
                JsonValue value = (JsonValue) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // Writes the key through printQuoted, then a colon, then the value's toString. For
                // key name and a value printing as 1, that gives the quoted name followed by :1.
                StringOps.printQuoted(sb, str);
                sb.append(':');
                sb.append(value);
                return sb.toString();
            case 10:
                Channel channel4 = (Channel) obj;
                channel4.getClass();
                return channel4.getId();
            case 11:
                Channel channel5 = (Channel) obj;
                channel5.getClass();
                return channel5.getId();
            case 12:
                Channel channel6 = (Channel) obj;
                channel6.getClass();
                return channel6.getId();
            case 13:
                // Returns false for any argument, with no null check.
                return Boolean.FALSE;
            case 14:
                SdkConfig sdkConfig = (SdkConfig) obj;
                sdkConfig.getClass();
                // Cases 14, 15 and 16 read the same three fields as cases 21, 22 and 23.
                return sdkConfig.primaryOption;
            case 15:
                SdkConfig sdkConfig2 = (SdkConfig) obj;
                sdkConfig2.getClass();
                return sdkConfig2.secondaryOption;
            case 16:
                SdkConfig sdkConfig3 = (SdkConfig) obj;
                sdkConfig3.getClass();
                return sdkConfig3.extraOption;
            case 17:
                ((PostHogEvent) obj).getClass();
                // The event is only null-checked; the label is always snapshot.
                return "snapshot";
            case 18:
                PostHogEvent postHogEvent = (PostHogEvent) obj;
                postHogEvent.getClass();
                // Boxes the event's own fatal-exception check, and cases 18 and 25 are identical.
                return Boolean.valueOf(postHogEvent.isFatalExceptionEvent());
            case 19:
                SdkConfig sdkConfig4 = (SdkConfig) obj;
                sdkConfig4.getClass();
                return sdkConfig4.fallbackOption;
            case 20:
                SdkConfig sdkConfig5 = (SdkConfig) obj;
                sdkConfig5.getClass();
                // The config's replay is null-checked, but the result is the constant 50 and does
                // not depend on the config.
                sdkConfig5.replay.getClass();
                channels = 50;
                break;
            case 21:
                SdkConfig sdkConfig6 = (SdkConfig) obj;
                sdkConfig6.getClass();
                return sdkConfig6.primaryOption;
            case 22:
                SdkConfig sdkConfig7 = (SdkConfig) obj;
                sdkConfig7.getClass();
                return sdkConfig7.secondaryOption;
            case 23:
                SdkConfig sdkConfig8 = (SdkConfig) obj;
                sdkConfig8.getClass();
                return sdkConfig8.extraOption;
            case 24:
                PostHogEvent postHogEvent2 = (PostHogEvent) obj;
                postHogEvent2.getClass();
                // Prefixes the event name; an event named click gives Event click.
                return "Event " + postHogEvent2.getEvent();
            case 25:
                PostHogEvent postHogEvent3 = (PostHogEvent) obj;
                postHogEvent3.getClass();
                return Boolean.valueOf(postHogEvent3.isFatalExceptionEvent());
            case 26:
                SdkConfig sdkConfig9 = (SdkConfig) obj;
                sdkConfig9.getClass();
                sdkConfig9.replay.getClass();
                // Same null checks as case 20, with the constant 20.
                channels = 20;
                break;
            case 27:
                SdkConfig sdkConfig10 = (SdkConfig) obj;
                sdkConfig10.getClass();
                sdkConfig10.replay.getClass();
                // Same null checks, with the constant 1000.
                channels = 1000;
                break;
            case 28:
                SdkConfig sdkConfig11 = (SdkConfig) obj;
                sdkConfig11.getClass();
                sdkConfig11.replay.getClass();
                // Same null checks, with the constant 30.
                channels = 30;
                break;
            default:
                ((LogEntry) obj).getClass();
                // Every unlisted mode ends here and returns log for a non-null LogEntry.
                return "log";
        }
        return Integer.valueOf(channels);
    }
}
