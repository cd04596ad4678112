/*
 * Four-constant enum of download states; the empty constructor adds no state.
 */
package app.model;

public enum DownloadState {
    DOWNLOADING,
    COMPLETED,
    PAUSED,
    FAILED;

    DownloadState() {
    }
}
