/*
 * Adapts a fixed set of episode-list screen arguments into a two-argument composable callback. The
 * constructor captures the track and group maps, the control flag and index, three callbacks, four
 * text fields, the header map and a modifier. Each invoke forwards all of them unchanged to
 * SeriesDetailScreens.renderEpisodeList, along with the current Composer and a composite key.
 */
package app.playback2;

import java.util.Map;

import app.functions.Action;
import app.functions.Function1;
import app.functions.Function2;
import app.lang.Unit;
import app.modifiers.Modifier;
import app.slots.ComposeHelpers;
import app.slots.Composer;

public final class ChannelScreenContent implements Function2 {
    public final Map tracks;
    public final Map groups;
    public final boolean showControls;
    public final int index;
    public final Function1 keyHandler;
    public final Function2 onSelect;
    public final Action onBack;
    public final String title;
    public final String subtitle;
    public final String label;
    public final String url;
    public final String license;
    public final Map headers;
    public final Modifier playlistState;

    /**
     * The modifier argument is stored as playlistState and passed on in the renderer's modifier
     * position.
     */
    public ChannelScreenContent(Map tracks, Map groups, boolean showControls, int index, Function1 keyHandler, Function2 onSelect, Action onBack, String title, String subtitle, String label, String url, String license, Map headers, Modifier modifier, int n) {
        this.tracks = tracks;
        this.groups = groups;
        this.showControls = showControls;
        this.index = index;
        this.keyHandler = keyHandler;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.url = url;
        this.license = license;
        this.headers = headers;
        this.playlistState = modifier;
    }

    @Override  // app.functions.Function2
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        // The composite key comes from ComposeHelpers with a fixed seed and goes in the renderer's
        // last argument. The callback always returns Unit.
        int iCompositeKey = ComposeHelpers.compositeKey(1597441);
        SeriesDetailScreens.renderEpisodeList(this.tracks, this.groups, this.showControls, this.index, this.keyHandler, this.onSelect, this.onBack, this.title, this.subtitle, this.label, this.url, this.license, this.headers, this.playlistState, composer, iCompositeKey);
        return Unit.INSTANCE;
    }
}
