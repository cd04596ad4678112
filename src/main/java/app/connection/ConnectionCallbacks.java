/*
 * Callback pair for a connection that becomes available, or that is suspended with an int
 * argument.
 */
package app.connection;

public interface ConnectionCallbacks {

    public void onConnectionSuspended(int i);

    void onConnected();
}
