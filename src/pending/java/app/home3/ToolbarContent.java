/*
 * Holds the arguments for a provider item card and forwards them on invoke. The composer from the
 * first argument and all nine stored fields, in constructor order, go to
 * PlaylistManagerKt.ProviderItemCard with a fixed G(805306753) value. The second argument is only
 * cast and null-checked.
 */
package app.home3;

import app.model.PlaylistWithStats;
import he.Function0;
import he.Function1;
import he.Function2;
import i1.Modifier;
import sd.Unit;
import w0.Composer;

public final class ToolbarContent implements Function2 {
    /**
     * Holds the PlaylistWithStats passed in; it is the first argument to ProviderItemCard.
     */
    public final PlaylistWithStats config;

    public final boolean visible;

    public final Function0 onNavigate;

    public final Function0 onSearch;

    public final Function0 onSettings;

    public final Function0 onBack;

    public final Function0 onHelp;

    public final Function1 content;

    /**
     * The Modifier passed in, forwarded unchanged as the last stored argument.
     */
    public final Modifier theme;

    public ToolbarContent(PlaylistWithStats playlistWithStats, boolean visible, Function0 onNavigate, Function0 onSearch, Function0 onSettings, Function0 onBack, Function0 onHelp, Function1 content, Modifier modifier, int flags) {
        this.config = playlistWithStats;
        this.visible = visible;
        this.onNavigate = onNavigate;
        this.onSearch = onSearch;
        this.onSettings = onSettings;
        this.onBack = onBack;
        this.onHelp = onHelp;
        this.content = content;
        this.theme = modifier;
    }

    @Override // he.Function2
	public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        PlaylistManagerKt.ProviderItemCard(this.config, this.visible, this.onNavigate, this.onSearch, this.onSettings, this.onBack, this.onHelp, this.content, this.theme, composer, w0.v_2.G(805306753));
        return Unit.INSTANCE;
    }
}
