/*
 * Writes one PostHogEvent as text to an OutputStream supplied by the caller, using the serializer
 * held by SdkConfig. The variant picks which schema object goes to the encoder: 0 passes
 * EventSerializer's b, and any other value passes LegacySerializer's b.
 */
package app.analytics.queue;

import com.posthog.PostHogEvent;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import sdk.SdkConfig;

public final class EventStreamWriter implements ag.n_2 {
    public final int variant;
    public final SdkConfig sdk;

    public EventStreamWriter(SdkConfig sdkConfig, int i2) {
        this.variant = i2;
        this.sdk = sdkConfig;
    }

    /**
     * obj must be a PostHogEvent and obj2 an OutputStream; a wrong type fails at the cast and is
     * rethrown through sneakyThrow.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        try {
            PostHogEvent event = (PostHogEvent) obj;
            OutputStream outputStream = (OutputStream) obj2;
            switch (this.variant) {
                case 0: {
                    JsonSerializer serializer = this.sdk.getSerializer();
                    Charset charset = mg.a_2.b;
                    OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, charset);
                    // The 8192-char buffer collects the encoder's output so it reaches the stream
                    // in large writes instead of many small ones.
                    Writer bufferedWriter = new BufferedWriter(outputStreamWriter, 8192);
                    serializer.encoder.h(event, new EventSerializer().b, bufferedWriter);
                    // flush pushes the buffered text into outputStream; the writer is not closed,
                    // so the stream stays open and remains the caller's to close.
                    bufferedWriter.flush();
                    break;
                }
                default: {
                    JsonSerializer serializer2 = this.sdk.getSerializer();
                    Charset charset2 = mg.a_2.b;
                    OutputStreamWriter outputStreamWriter2 = new OutputStreamWriter(outputStream, charset2);
                    Writer bufferedWriter2 = new BufferedWriter(outputStreamWriter2, 8192);
                    serializer2.encoder.h(event, new LegacySerializer().b, bufferedWriter2);
                    bufferedWriter2.flush();
                    break;
                }
            }
            return mf.d0_2.a;
        } catch (Throwable th) {
            // Any Throwable, including a checked IOException, leaves this method unchanged even
            // though invoke declares no checked exceptions.
            throw sneakyThrow(th);
        }
    }

    /**
     * The unchecked generic cast to T lets a checked exception be thrown without a throws clause;
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
