/*
 * API client for the AppSet service. One static Api descriptor, "AppSet.API", is built once from a
 * builder and a client key. Each instance passes that descriptor to the base client with no
 * options and default settings, and keeps its own context and options.
 */
package appset;

import android.content.Context;

import apis.Api;

public final class AppSetClient extends api.GoogleApi {
    public static final Api API;
    public final Context context;
    public final common.ClientOptions options;

    static {
        common.ClientKey clientKey = new common.ClientKey(0);
        AppSetClientBuilder builder = new AppSetClientBuilder(0);
        API = new Api("AppSet.API", builder, clientKey);
    }

    public AppSetClient(Context context, common.ClientOptions options) {
        super(context, API, api.ApiOptions.NO_OPTIONS, api.ApiSettings.DEFAULT_SETTINGS);
        this.context = context;
        this.options = options;
    }
}
