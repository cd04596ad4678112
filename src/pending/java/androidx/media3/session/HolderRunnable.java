/*
 * Defers handing a controller to a holder as a Runnable: kind 0 calls the Builder's
 * setControllerOnHolder and any other value calls MediaControllerHolder.applyController, both with
 * the same holder and controller.
 */
package androidx.media3.session;

/** Runs one of two holder/controller calls, chosen by {@code kind}. */
public final class HolderRunnable implements Runnable {
    public final int kind;
    public final MediaControllerHolder holder;
    public final MediaController controller;

    public HolderRunnable(MediaControllerHolder holder, MediaController controller, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.controller = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MediaController.Builder.setControllerOnHolder(this.holder, this.controller);
                return;
            default:
                MediaControllerHolder.applyController(this.holder, this.controller);
                return;
        }
    }
}
