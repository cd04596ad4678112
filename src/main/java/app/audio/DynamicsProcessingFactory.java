/*
 * Static builders for the android DynamicsProcessing parts that SoundEffectsController assembles,
 * so their parameters are fixed in one place.
 */
package app.audio;

import android.media.audiofx.DynamicsProcessing;

public abstract class DynamicsProcessingFactory {

    public static void touchMbcSupport() {
    }

    public static void touchEqSupport() {
    }

    /**
     * One enabled compressor band with a cutoff of 20000 Hz: attack 10 ms, release 250 ms, ratio
     * 4:1, threshold -32 dB, knee 6 dB, noise gate -90 dB, expander ratio 1, pre-gain 0 dB and
     * post-gain 12 dB.
     */
    public static DynamicsProcessing.MbcBand createMbcBand() {
        return new DynamicsProcessing.MbcBand(true, 20000.0f, 10.0f, 250.0f, 4.0f, -32.0f, 6.0f, -90.0f, 1.0f, 0.0f, 12.0f);
    }

    public static DynamicsProcessing.Limiter createLimiter() {
        // Limiter in use and enabled, link group 0, attack 1 ms, release 60 ms, ratio 10:1,
        // threshold -2 dB and no post-gain.
        return new DynamicsProcessing.Limiter(true, true, 0, 1.0f, 60.0f, 10.0f, -2.0f, 0.0f);
    }

    public static DynamicsProcessing.Mbc createMbc(boolean enabled) {
        return new DynamicsProcessing.Mbc(true, enabled, 1);
    }

    public static DynamicsProcessing.EqBand createEqBand(float frequency,
                                                         float gain) {
        return new DynamicsProcessing.EqBand(true, frequency, gain);
    }

    public static DynamicsProcessing.Eq createEq(boolean enabled) {
        return new DynamicsProcessing.Eq(true, enabled, 4);
    }

    public static DynamicsProcessing createProcessing(int audioSession, DynamicsProcessing.Config config) {
        // Created with priority 0 on the given audio session.
        return new DynamicsProcessing(0, audioSession, config);
    }
}
