/*
 * Interface of a connectable client. It covers callback and failure-listener setup, connection
 * state queries, the features and account type the client offers, and authorization against a
 * settings controller with a set of scopes.
 */
package app.connection;

import app.certificate.Feature;
import app.net2.ResourceResolver;
import app.settings.AppSettingsController;
import app.settings.ClientCallbacks;

import java.util.Set;

public interface ApiClient {

    void setConnectionCallbacks(ClientCallbacks callbacks);

    void setFailureListener(ResourceResolver listener);

    int getPriority();

    boolean isConnected();

    Feature[] getFeatures();

    String getAccountType();

    void setAccountName(String name);

    void connect();

    boolean isConnecting();

    boolean isReady();

    void authorize(AppSettingsController settings, Set scopes);

    Set getScopes();
}
