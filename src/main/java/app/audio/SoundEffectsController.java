/*
 * Applies the chosen night mode, EQ preset and boost to one audio session using platform audio
 * effects. apply tracks the session and releases the effects when the session changes. On API 28
 * and up, applyDynamics drives a single DynamicsProcessing instance; older releases get only a
 * LoudnessEnhancer, and only for night mode. The effects stay in fields across calls and are
 * rebuilt only after release.
 */
package app.audio;

import android.media.audiofx.DynamicsProcessing;
import android.media.audiofx.LoudnessEnhancer;
import android.os.Build;

import timber.log.Timber;

public final class SoundEffectsController {
    /**
     * Cutoff frequencies of the four pre-EQ bands; the gains arrays in applyDynamics are indexed
     * to match.
     */
    public static final float[] BAND_FREQUENCIES = {150.0f, 1000.0f, 4000.0f, 20000.0f};
    /**
     * Holds the audio session id that the effects are attached to; 0 means none.
     */
    public int strength;
    public DynamicsProcessing dynamics;

    public LoudnessEnhancer loudness;

    public final void apply(int audioSession, SoundSettings soundSettings,
                            boolean boost) {
        soundSettings.getClass();
        int current = this.strength;

        // Effects are bound to one session, so a new session drops the old objects before new ones
        // are made.
        if (audioSession != current) {
            release();
        }
        this.strength = audioSession;

        try {
            // Session 0 leaves nothing attached.
            if (audioSession != 0) {
                if (Build.VERSION.SDK_INT >= 28) {
                    applyDynamics(soundSettings, boost);
                } else {
                    boolean nightMode = soundSettings.nightMode;
                    LoudnessEnhancer loudnessEnhancer = this.loudness;
                    if (nightMode) {
                        if (loudnessEnhancer == null) {
                            loudnessEnhancer = new LoudnessEnhancer(this.strength);
                            this.loudness = loudnessEnhancer;
                        }
                        // The target gain is in millibels, so 800 is +8 dB.
                        loudnessEnhancer.setTargetGain(800);
                        loudnessEnhancer.setEnabled(true);
                    } else if (loudnessEnhancer != null) {
                        loudnessEnhancer.setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while creating or configuring an effect is logged, and all effects are
            // released, so the next call starts fresh.
            Timber.tag("SoundEffects").w(e);

            release();
        }
    }

    public final void applyDynamics(SoundSettings soundSettings, boolean boost) {
        soundSettings.getClass();

        boolean nightMode = soundSettings.nightMode;

        EqPreset eqPreset = soundSettings.eq;
        int ordinal = eqPreset.ordinal();
        // Pre-EQ gains in dB for 150, 1000, 4000 and 20000 Hz, chosen by preset ordinal: 0 is
        // flat, 1 is {-4, 0, 5, 1}, 2 is {2, 0, 1, 2} and 3 is {6, 1, 0, 0}. A new array is built
        // on each call, so the boost edit below never carries into later calls.
        float[] gains = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : new float[]{6.0f, 1.0f, 0.0f, 0.0f} : new float[]{2.0f, 0.0f, 1.0f, 2.0f} : new float[]{-4.0f, 0.0f, 5.0f, 1.0f} : new float[]{0.0f, 0.0f, 0.0f, 0.0f};

        if (gains == null) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        // Boost cuts the lowest band by 2 dB and lifts the 4000 Hz band by 3 dB, except for VOICE;
        // for example, ordinal 1 becomes {-6, 0, 8, 1}.
        if (boost && eqPreset != EqPreset.VOICE) {
            gains[0] = gains[0] - 2.0f;
            gains[2] = gains[2] + 3.0f;
        }

        boolean eqEnabled = true;
        if (!nightMode) {

            // With a flat curve and no boost there is nothing to apply
            int length = gains.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    // Reached only when night mode is off and every gain is 0; without boost the
                    // effect is switched off but kept for reuse.
                    if (!boost) {
                        DynamicsProcessing dynamicsProcessing = this.dynamics;
                        if (dynamicsProcessing != null) {
                            dynamicsProcessing.setEnabled(false);
                        }
                        return;
                    }
                    break;
                } else {
                    if (gains[index] != 0.0f) {
                        break;
                    }
                    index++;
                }
            }
        }
        DynamicsProcessing processing = this.dynamics;
        // Created once per session; later calls only reconfigure it.
        if (processing == null) {
            DynamicsProcessingFactory.touchMbcSupport();
            int session = this.strength;

            // Two channels: a four-band pre-EQ, one MBC band and the limiter; no post-EQ.
            DynamicsProcessing.Config.Builder configBuilder = new DynamicsProcessing.Config.Builder(DynamicsProcessing.VARIANT_FAVOR_FREQUENCY_RESOLUTION, 2, true, 4, true, 1, false, 0, true);
            processing = DynamicsProcessingFactory.createProcessing(session, configBuilder.build());
            this.dynamics = processing;
        }
        // The EQ stage is kept but disabled when all four gains are 0, so night mode or boost
        // alone still runs through the other stages.
        int gainCount = gains.length;
        int position = 0;
        while (true) {
            if (position >= gainCount) {
                eqEnabled = false;
                break;
            } else if (gains[position] != 0.0f) {
                break;
            } else {
                position++;
            }
        }

        DynamicsProcessing.Eq eq = DynamicsProcessingFactory.createEq(eqEnabled);
        int band = 0;
        for (int i = 0; i < 4; i++) {
            DynamicsProcessing.EqBand eqBand = DynamicsProcessingFactory.createEqBand(BAND_FREQUENCIES[i], gains[band]);

            eq.setBand(band, eqBand);
            band++;
        }
        processing.setPreEqAllChannelsTo(eq);

        // Compression is enabled only in night mode, while the limiter below is always on.
        DynamicsProcessing.Mbc mbc = DynamicsProcessingFactory.createMbc(nightMode);

        DynamicsProcessingFactory.touchEqSupport();
        mbc.setBand(0, DynamicsProcessingFactory.createMbcBand());

        processing.setMbcAllChannelsTo(mbc);
        processing.setLimiterAllChannelsTo(DynamicsProcessingFactory.createLimiter());

        // Boost adds 4 dB of input gain ahead of the stages; otherwise the gain is 0 dB.
        float inputGain = boost ? 4.0f : 0.0f;

        processing.setInputGainAllChannelsTo(inputGain);

        processing.setEnabled(true);
    }

    /**
     * Releases each effect only if it is present and clears the fields, so a second call does
     * nothing more than reset the session to 0.
     */
    public final void release() {
        DynamicsProcessing dynamicsProcessing = this.dynamics;
        if (dynamicsProcessing != null) {
            dynamicsProcessing.release();
        }

        this.dynamics = null;

        LoudnessEnhancer loudnessEnhancer = this.loudness;
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        this.loudness = null;
        this.strength = 0;
    }
}
