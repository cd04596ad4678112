/*
 * Holds the arguments for one profile editor and replays them on each invoke: the composer from
 * the first argument and every stored field go to ProfileComposablesKt.ProfileEditor. The kind
 * field selects one of four switch branches, yet each branch makes the identical call, so kind has
 * no effect on the outcome. The second argument is cast to Integer and unboxed only, so it must be
 * a non-null Integer; its value is dropped.
 */
package app.home3;

import app.playlist.PlaylistFetcher;
import app.profile2.EpgSource;
import app.profile2.ProfileRepository;
import app.repository.channel.ChannelRepository;
import com.evvatra.brariren.data.database.model.Profile;
import he.Function0;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;

public final class ProfileItemContent implements Function2 {
    public final int kind;
    public final Profile profile;

    /**
     * Holds the ProfileRepository from the constructor.
     */
    public final ProfileRepository viewModel;

    /**
     * Holds the ChannelRepository from the constructor.
     */
    public final ChannelRepository avatar;

    /**
     * Holds the PlaylistFetcher passed as downloadRequest.
     */
    public final PlaylistFetcher details;

    /**
     * Holds the EpgSource from the constructor.
     */
    public final EpgSource status;

    public final boolean selected;

    public final he.d_2 onSelect;

    public final Function0 onEdit;

    public final Function0 onDelete;

    /**
     * The Modifier passed in, forwarded unchanged to ProfileEditor.
     */
    public final Modifier theme;

    /**
     * flags is ORed with 1 before going through w0.v_2.G, so bit 1 is always set: flags 6 becomes
     * 7, and flags 7 stays 7.
     */
    public final int flags;

    /**
     * Passed as the last argument to ProfileEditor without change.
     */
    public final int extra;

    public ProfileItemContent(Profile profile, ProfileRepository profileRepository, ChannelRepository channelRepository, PlaylistFetcher downloadRequest, EpgSource epgSource, boolean selected, he.d_2 onSelect, Function0 onEdit, Function0 onDelete, Modifier modifier, int flags, int extra, int kind) {
        this.kind = kind;
        this.profile = profile;
        this.viewModel = profileRepository;
        this.avatar = channelRepository;
        this.details = downloadRequest;
        this.status = epgSource;
        this.selected = selected;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.theme = modifier;
        this.flags = flags;
        this.extra = extra;
    }

    @Override // he.Function2
	public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileComposablesKt.ProfileEditor(this.profile, this.viewModel, this.avatar, this.details, this.status, this.selected, this.onSelect, this.onEdit, this.onDelete, this.theme, composer, w0.v_2.G(this.flags | 1), this.extra);
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileComposablesKt.ProfileEditor(this.profile, this.viewModel, this.avatar, this.details, this.status, this.selected, this.onSelect, this.onEdit, this.onDelete, this.theme, composer2, w0.v_2.G(this.flags | 1), this.extra);
                break;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileComposablesKt.ProfileEditor(this.profile, this.viewModel, this.avatar, this.details, this.status, this.selected, this.onSelect, this.onEdit, this.onDelete, this.theme, composer3, w0.v_2.G(this.flags | 1), this.extra);
                break;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileComposablesKt.ProfileEditor(this.profile, this.viewModel, this.avatar, this.details, this.status, this.selected, this.onSelect, this.onEdit, this.onDelete, this.theme, composer4, w0.v_2.G(this.flags | 1), this.extra);
                break;
        }
        return Unit.INSTANCE;
    }
}
