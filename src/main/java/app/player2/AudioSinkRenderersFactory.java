/*
 * Builds the audio sink for playback: a DefaultAudioSink with a single DownmixProcessor as its
 * audio processor, wrapped in a PredicateAudioSink that gets canPassthrough. Both predicates come
 * in through the constructor and are kept for the factory's whole life.
 */
package app.player2;

import android.content.Context;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

import app.audio.DownmixProcessor;
import app.audio.PredicateAudioSink;
import androidx.media3.exoplayer.DefaultRenderersFactory;

public final class AudioSinkRenderersFactory extends DefaultRenderersFactory {
    public final PlayerPredicate canUseSpeakers;
    public final PlayerPredicate canPassthrough;

    public AudioSinkRenderersFactory(Context context, PlayerPredicate canUseSpeakers, PlayerPredicate canPassthrough) {
        super(context);
        this.canUseSpeakers = canUseSpeakers;
        this.canPassthrough = canPassthrough;
    }

    @Override
    public final AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams) {
        // The downmix condition is a lambda, not a fixed value, so canUseSpeakers is asked again
        // about a 6-channel stream each time DownmixProcessor calls it. The processor receives the
        // negated answer.
        DefaultAudioSink sink = new DefaultAudioSink.Builder(context).setEnableFloatOutput(enableFloatOutput).setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams).setAudioProcessors(new DownmixProcessor[]{new DownmixProcessor(() -> !canUseSpeakers.invoke(6))}).build();
        return new PredicateAudioSink(sink, canPassthrough);
    }
}
