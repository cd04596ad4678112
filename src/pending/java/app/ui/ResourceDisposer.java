/*
 * A dispose handle that tears down one kind of resource, chosen by variant, when dispose is
 * called. The target's type must match the variant, because each case casts it. An ExoPlayer is
 * released; a launcher and several other objects get a cleanup call; some fields are cleared or
 * set; a MediaPlayer is released if present; a dialog and a popup are dismissed or detached. The
 * last case resets a Boolean state to false.
 */
package app.ui;

import android.media.MediaPlayer;

import androidx.media3.exoplayer.ExoPlayer;

import com.evvatra.brariren.tv.R;

public final class ResourceDisposer implements w0.f0_2 {
    public final int variant;
    public final Object target;

    public ResourceDisposer(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void dispose() {
        sd.b0_2 unit;
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                ((ExoPlayer) target).release();
                return;
            case 1:
                f.i_2 launcher = ((d.a_2) target).a;
                if (launcher != null) {
                    launcher.b();
                    unit = sd.b0_2.a;
                } else {
                    unit = null;
                }
                // A null launcher leaves unit null, and then q.f_2.q gets the message instead of a
                // cleanup call.
                if (unit == null) {
                    q.f_2.q("Launcher has not been initialized");
                    return;
                }
                return;
            case 2:
                ((d.f_2) target).e();
                return;
            case 3:
                ((e0.u_2) target).d = null;
                return;
            case 4:
                ((e0.k0_2) target).c = null;
                return;
            case 5:
                ((e0.g0_2) target).f = true;
                return;
            case 6:
                MediaPlayer mediaPlayer = (MediaPlayer) target;
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    return;
                }
                return;
            case 7:
                ((m0.l0_2) target).l();
                return;
            case 8:
                i3.q_2 dialog = (i3.q_2) target;
                dialog.dismiss();
                dialog.q_3.c();
                return;
            case 9:
                i3.s_2 popup = (i3.s_2) target;
                popup.c();
                // The popup's own c() runs first, then its view-tree lifecycle owner tag is
                // cleared, and only then is the view removed from x_2.
                popup.setTag(R.id.view_tree_lifecycle_owner, null);
                popup.x_2.removeViewImmediate(popup);
                return;
            default:
                ((w0.z0_2) target).setValue(Boolean.FALSE);
                return;
        }
    }
}
