/*
 * Serves PlayerManagerImpl as both a lazy initializer and a callback, and kind picks what invoke
 * returns. Kind 0 gives a thumbnails folder in the cache directory, created if absent. Kind 1
 * gives the renderers factory wired to two PlayerPredicates. Kind 2 gives an AudioDeviceMonitor,
 * which is handed a kind-3 instance, so the monitor's calls land in the default branch and return
 * Unit.
 */
package app.player2;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import java.io.File;

import app.audio.AudioDeviceMonitor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LazyProvider implements Function0<Object> {
    public final int kind;

    public final PlayerManagerImpl owner;

    public LazyProvider(PlayerManagerImpl owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                File cacheDir = owner.context.getCacheDir();
                File resolve = new File(cacheDir, "thumbnails");
                if (!resolve.exists()) {
                    resolve.mkdirs();
                }
                return resolve;
            case 1:
                Context context = owner.context;
                PlayerManagerImpl manager = owner;
                // Kind 0 becomes the factory's canUseSpeakers and kind 1 its canPassthrough. Both
                // read the owner's live settings each time they are called.
                PlayerPredicate canUseSpeakers = new PlayerPredicate(manager, 0);
                PlayerPredicate canPassthrough = new PlayerPredicate(manager, 1);
                DefaultRenderersFactory renderersFactory = new AudioSinkRenderersFactory(context, canUseSpeakers, canPassthrough);
                // With fallback on, a decoder that fails to initialise lets playback move on to a
                // lower-priority decoder for the same format.
                renderersFactory.setEnableDecoderFallback(true);
                // Extension decoders are added after the built-in ones of the same type.
                renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON);
                return renderersFactory;
            case 2:
                return new AudioDeviceMonitor(owner.context, new LazyProvider(owner, 3));
            default:
                // An output device came or went: the sound route and settings are applied again.
                owner.refreshAudioRoute();
                return Unit.INSTANCE;
        }
    }
}
