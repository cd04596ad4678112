/*
 * Forwards audio device changes to the owning AudioDeviceMonitor: both the added and removed
 * callbacks ignore which devices changed and just invoke the monitor's listener with no arguments.
 */
package app.audio;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class AudioDeviceListener extends AudioDeviceCallback {
    public final AudioDeviceMonitor owner;

    public AudioDeviceListener(AudioDeviceMonitor audioDeviceMonitor) {
        this.owner = audioDeviceMonitor;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] audioDeviceInfoArr) {
        // Throws on a null array before the listener runs; the array's contents are never read.
        audioDeviceInfoArr.getClass();

        this.owner.listener.invoke();
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] audioDeviceInfoArr) {
        audioDeviceInfoArr.getClass();

        this.owner.listener.invoke();
    }
}
