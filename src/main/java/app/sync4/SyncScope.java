/*
 * Two-value scope selector for sync: profile or playlist.
 */
package app.sync4;

public enum SyncScope {
   PROFILE,
   PLAYLIST;
}
