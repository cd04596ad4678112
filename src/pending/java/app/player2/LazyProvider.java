package app.player2;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

import java.io.File;

import app.audio.AudioDeviceMonitor;
import app.base.VoidResult;
import app.coroutines.ActiveCheck;
import app.diskcache.CacheTaskContinuation;
import app.fileio.FilePaths;
import app.functions.NoArgFunction;

public final class LazyProvider implements NoArgFunction {
    /**
     * kind picks what is built: 0 the thumbnail cache directory, 1 a renderers factory, 2 an audio
     * device monitor. Any other value launches a cache task.
     */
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
                File resolve = FilePaths.resolve(cacheDir, new File("thumbnails"));
                // The directory is created on first use, and later calls reuse it.
                if (!resolve.exists()) {
                    resolve.mkdirs();
                }
                return resolve;
            case 1:
                Context context = owner.context;
                PlayerManagerImpl manager = owner;
                PlayerPredicate canUseSpeakers = new PlayerPredicate(manager, 0);
                PlayerPredicate canPassthrough = new PlayerPredicate(manager, 1);
                DefaultRenderersFactory renderersFactory = new AudioSinkRenderersFactory(context, canUseSpeakers, canPassthrough);
                renderersFactory.setEnableDecoderFallback(true);
                // Mode 1 is EXTENSION_RENDERER_MODE_ON: extension decoders are added after the
                // built-in ones of the same type.
                renderersFactory.setExtensionRendererMode(1);
                return renderersFactory;
            case 2:
                // The monitor's callback uses kind 3, which falls to the default branch.
                return new AudioDeviceMonitor(owner.context, new LazyProvider(owner, 3));
            default:
                ActiveCheck.launch(owner.ioScope, null, null, new CacheTaskContinuation(owner, null, 7), 3);
                return VoidResult.INSTANCE;
        }
    }
}
