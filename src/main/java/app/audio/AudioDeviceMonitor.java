/*
 * Watches the system audio device list and reports each change through a callback supplied by the
 * caller, and formats a single device as a short log string. The constructor looks up AudioManager
 * and registers an AudioDeviceListener, which calls back into this object's listener field.
 * describeDevice is static and does not depend on any instance.
 */
package app.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;

public final class AudioDeviceMonitor {
    public String lastDevice;

    public final AudioManager audioManager;

    public AudioDeviceMonitor(Context context, Function0<?> lazyProvider) {
        context.getClass();
        // Assigned before the callback is registered below, so a device event arriving on the main
        // thread never finds the listener unset.
        this.listener = lazyProvider;

        AudioManager manager = context.getSystemService(AudioManager.class);
        this.audioManager = manager;

        AudioDeviceListener deviceListener = new AudioDeviceListener(this);

        // Without an AudioManager no callback is registered, and device changes are never
        // reported.
        if (manager != null) {
            // A main-looper Handler makes the added and removed callbacks, and so the listener,
            // run on the main thread.
            manager.registerAudioDeviceCallback(deviceListener, new Handler(Looper.getMainLooper()));
        }
    }

    /**
     * Builds "type=<code>(<category>) name=<product> ch=<channel counts> enc=<encodings>". For
     * example, type 9 with product "TV", channel counts {2, 6} and no encodings gives
     * "type=9(HDMI) name=TV ch=[2, 6] enc=[]".
     */
    public static String describeDevice(AudioDeviceInfo audioDeviceInfo) {
        int deviceType;
        AudioDeviceType audioDeviceType;
        int type = audioDeviceInfo.getType();
        deviceType = audioDeviceInfo.getType();
        // Maps the raw type code to a category: 2 is SPEAKER, 3 and 4 are HEADPHONES, 6 is
        // OPTICAL, 10 and 29 are ARC, 9 is HDMI, 11, 12 and 22 are USB, and 8, 23, 26 and 27 are
        // BLUETOOTH. Any other code is UNKNOWN.
        if (deviceType != 2) {
            if (deviceType != 3 && deviceType != 4) {
                if (deviceType != 6) {
                    if (deviceType != 29) {
                        if (deviceType != 22) {
                            if (deviceType != 23 && deviceType != 26 && deviceType != 27) {
                                switch (deviceType) {
                                    case 8:
                                        audioDeviceType = AudioDeviceType.BLUETOOTH;
                                        break;
                                    case 9:
                                        audioDeviceType = AudioDeviceType.HDMI;
                                        break;
                                    case 10:
                                        audioDeviceType = AudioDeviceType.ARC;
                                        break;
                                    case 11:
                                    case 12:
                                        audioDeviceType = AudioDeviceType.USB;
                                        break;
                                    default:
                                        audioDeviceType = AudioDeviceType.UNKNOWN;
                                        break;
                                }
                            } else {
                                audioDeviceType = AudioDeviceType.BLUETOOTH;
                            }
                        } else {
                            audioDeviceType = AudioDeviceType.USB;
                        }
                    } else {
                        audioDeviceType = AudioDeviceType.ARC;
                    }
                } else {
                    audioDeviceType = AudioDeviceType.OPTICAL;
                }
            } else {
                audioDeviceType = AudioDeviceType.HEADPHONES;
            }
        } else {
            audioDeviceType = AudioDeviceType.SPEAKER;
        }
        CharSequence productName = audioDeviceInfo.getProductName();
        int[] channelCounts = audioDeviceInfo.getChannelCounts();
        channelCounts.getClass();

        String channels = Arrays.toString(channelCounts);
        int[] encodings = audioDeviceInfo.getEncodings();
        encodings.getClass();

        String encodingList = Arrays.toString(encodings);
        StringBuilder sb = new StringBuilder();

        sb.append("type=");
        sb.append(type);
        sb.append("(");
        sb.append(audioDeviceType);
        sb.append(") name=");

        sb.append((Object) productName);

        sb.append(" ch=");
        sb.append(channels);

        sb.append(" enc=");
        sb.append(encodingList);

        return sb.toString();
    }

    /**
     * Invoked with no arguments on every added or removed event; the value it returns is ignored.
     */
    public final Function0<?> listener;
}
