/*
 * Captures the title, subtitle, image URL, description, a v1.f_2 value, a position and back and
 * settings callbacks for one ChannelScreens.LabeledOption call, and replays that call when
 * invoked.
 */
package app.ui.channels;

public final class PlayerScreenContent implements ag.n_2 {
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String description;
    public final v1.f_2 playbackState;
    public final long position;
    public final ag.a_2 onBack;
    public final ag.a_2 onSettings;
    public final int changedBits;
    public final int flags;

    public PlayerScreenContent(String title, String subtitle, String imageUrl, String description, v1.f_2 playbackState,
            long position, ag.a_2 onBack, ag.a_2 onSettings, int changedBits, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.description = description;
        this.playbackState = playbackState;
        this.position = position;
        this.onBack = onBack;
        this.onSettings = onSettings;
        this.changedBits = changedBits;
        this.flags = flags;
    }

    /**
     * The first argument is cast to w0.l_2 and the second is ignored. changedBits gets bit 0
     * forced on before w0.b_2.H, while flags is passed as stored, so stored values 4 and 4 arrive
     * as H(5) and 4.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChannelScreens.LabeledOption(this.title, this.subtitle, this.imageUrl, this.description, this.playbackState, this.position,
                this.onBack, this.onSettings, (w0.l_2) obj,
                w0.b_2.H(1 | this.changedBits), this.flags);
        return mf.d0_2.a;
    }
}
