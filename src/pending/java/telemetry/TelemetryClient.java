/*
 * A client that adds nothing beyond BaseClient. It exposes one shared API descriptor tagged
 * ClientTelemetry.API, built from a TelemetryClientBuilder and a PlatformHelper, which callers
 * pass as the taggedHolder when constructing it.
 */
package telemetry;

import android.content.Context;

import app.connection.BaseClient;
import app.connection.ClientCallbacks;
import app.connection.ClientHolder;
import app.core.PlatformHelper;
import app.text.TaggedHolder;

public final class TelemetryClient extends BaseClient {
    public static final TaggedHolder API = new TaggedHolder("ClientTelemetry.API", new TelemetryClientBuilder(0), new PlatformHelper(23));

    public TelemetryClient(Context context, TaggedHolder taggedHolder, ClientCallbacks clientCallbacks, ClientHolder clientHolder) {
        super(context, taggedHolder, clientCallbacks, clientHolder);
    }
}
