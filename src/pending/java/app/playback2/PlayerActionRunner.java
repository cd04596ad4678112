/*
 * Maps an action code to one SeekController call on a player: codes 0 and 1 call jump with false
 * or true, codes 2 and 3 call seek with false or true, and codes 4 and above call seek again but
 * first check the controller's state. Both constructors fill the same three fields.
 */
package app.playback2;

import androidx.media3.common.Player;

import app.player.ui.SeekController;
import app.player.ui.SeekState;

public final class PlayerActionRunner implements ag.a_2 {
    public final int action;
    public final Player player;
    public final SeekController vm;

    public PlayerActionRunner(SeekController vm, Player player, int action) {
        this.action = action;
        this.vm = vm;
        this.player = player;
    }

    /**
     * Same as the other constructor with the first two arguments swapped, so either order builds
     * an identical runner.
     */
    public PlayerActionRunner(Player player, SeekController vm, int action) {
        this.action = action;
        this.player = player;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0: {
                Player player = this.player;
                // Codes 0 to 3 do nothing when there is no player.
                if (player != null) {
                    this.vm.jump(player, false);
                }
                return mf.d0_2.a;
            }
            case 1: {
                Player player = this.player;
                if (player != null) {
                    this.vm.jump(player, true);
                }
                return mf.d0_2.a;
            }
            case 2: {
                Player player = this.player;
                if (player != null) {
                    this.vm.seek(player, false);
                }
                return mf.d0_2.a;
            }
            case 3: {
                Player player = this.player;
                if (player != null) {
                    this.vm.seek(player, true);
                }
                return mf.d0_2.a;
            }
            // Codes 4 and 5 do not check the player for null; they pass it to seek as it is.
            case 4: {
                SeekController vm = this.vm;
                // Seeking is skipped while thumbnails are being browsed
                if (vm.getState() != SeekState.THUMBNAIL_BROWSE) {
                    vm.seek(this.player, false);
                }
                return mf.d0_2.a;
            }
            // Any code other than 0 to 4, such as 5 or -1, lands here and seeks with true.
            default: {
                SeekController vm = this.vm;
                if (vm.getState() != SeekState.THUMBNAIL_BROWSE) {
                    vm.seek(this.player, true);
                }
                return mf.d0_2.a;
            }
        }
    }
}
