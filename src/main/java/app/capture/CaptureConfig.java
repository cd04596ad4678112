/*
 * Abstract base holding two public settings: an enabled flag and an integer priority.
 */
package app.capture;

public abstract class CaptureConfig {
    public boolean enabled;
    public int priority;
}
