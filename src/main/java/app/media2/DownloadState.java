/*
 * Four states a download can be in, with no attached data.
 */
package app.media2;

public enum DownloadState {
    DOWNLOADING,
    COMPLETED,
    PAUSED,
    FAILED
}
