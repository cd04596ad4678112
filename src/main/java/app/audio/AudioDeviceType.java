/*
 * Device categories that describeDevice assigns to raw audio device type codes.
 */
package app.audio;

public enum AudioDeviceType {
    SPEAKER,
    HDMI,
    ARC,
    OPTICAL,
    BLUETOOTH,
    USB,
    HEADPHONES,
    UNKNOWN;
}
