/*
 * Pairs a TaskRunner with the main Looper; INSTANCE is one shared pair, created when the class is
 * first loaded.
 */
package app.connection;

import android.os.Looper;

import app.task.TaskRunner;

public final class ClientHolder {
    public static final ClientHolder INSTANCE = new ClientHolder(new TaskRunner(), Looper.getMainLooper());
    public final TaskRunner runner;
    public final Looper mainLooper;

    public ClientHolder(TaskRunner runner, Looper mainLooper) {
        this.runner = runner;
        this.mainLooper = mainLooper;
    }
}
