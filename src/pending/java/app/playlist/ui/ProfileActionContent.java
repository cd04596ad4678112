/*
 * Composes a card for a stored Profile, Context, click callback and modifier. Kind 0 uses
 * ProfileAvatarCard and any other kind uses ProfileCard. Both pass the stored changedFlags, with
 * bit 0 set, through H.
 */
package app.playlist.ui;

import android.content.Context;

import com.evvatra.brariren.data.database.model.Profile;

public final class ProfileActionContent implements ag.Function2 {
    public final int kind;
    public final Profile profile;
    public final i1.r_2 state;
    public final Context context;
    public final ag.Function0 onClick;
    /**
     * Taken from the fifth constructor argument; besides kind, it is the only int that invoke
     * uses.
     */
    public final int changedFlags;

    public ProfileActionContent(Profile profile, Context context, ag.Function0 action, i1.r_2 modifier, int i, int i2) {
        this.kind = i2;
        this.profile = profile;
        this.context = context;
        this.onClick = action;
        this.state = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                app.slots.Composer composer = (app.slots.Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing with 1 forces bit 0 on, so flags 6 become 7 and 7 stays 7.
                int i = w0.b_2.H(this.changedFlags | 1);
                AboutScreenKt.ProfileAvatarCard(this.profile, this.context, this.onClick, this.state, composer, i);
                break;
            }
            default: {
                app.slots.Composer composer = (app.slots.Composer) obj;
                ((Number) obj2).intValue();
                int i = w0.b_2.H(this.changedFlags | 1);
                AboutScreenKt.ProfileCard(this.profile, this.context, this.onClick, this.state, composer, i);
                break;
            }
        }
        return mf.Unit.INSTANCE;
    }
}
