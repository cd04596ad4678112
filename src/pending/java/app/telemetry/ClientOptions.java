/*
 * Extends SdkConfig with app-level settings: app utilities, debug, offline and strict flags, and a
 * session replay configuration.
 */
package app.telemetry;

import app.core.AppUtils;
import sdk.SdkConfig;
import sdk.SdkSettings;
import sessionreplay.SessionReplayConfig;

public final class ClientOptions extends SdkConfig {
    public AppUtils appUtils;
    public boolean debugEnabled;
    public boolean offline;
    public SessionReplayConfig sessionReplayConfig;
    public boolean strict;

    public ClientOptions(String name, SdkSettings sdkSettings) {
        super(name, sdkSettings);
    }
}
