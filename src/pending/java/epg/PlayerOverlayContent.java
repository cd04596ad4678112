/*
 * Captures the full argument list of EpgItemsKt.EpgContent and replays that call when invoked with
 * a Composer and an Integer. The constructor does nothing but store its arguments in fields of the
 * same names. invoke forwards every field positionally, then the composer and a value derived from
 * the stored changed bits. Nothing is checked here, so null callbacks or maps reach EpgContent as
 * given.
 */
package epg;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ag.Function0;
import ag.Function1;
import ag.Function2;

import app.livetv.LiveTvScreens;

import mf.Unit;

import app.settings2.k1_2;

import app.slots.Composer;

public final class PlayerOverlayContent implements Function2 {

    public final List channels;
    public final Map programmesByChannel;
    public final k1_2 listState;
    public final c0.d0_2 config;
    public final long startTime;
    public final Function1 onPlayChannel;
    public final Function2 onStartCatchup;
    public final Function1 onCatchupStart;
    public final Function2 onProgrammeAction;
    public final Function0 onExit;
    public final Function0 onNoProgramme;
    public final Function0 onLive;
    public final Function0 onSearch;
    public final Function0 onSettings;
    public final Function0 onRefresh;
    public final Set favouriteIds;
    public final int selectedIndex;
    public final long currentTime;
    public final Function2 content;
    public final int flags;
    public final n1.r_2 focusRequester;
    public final i1.r_2 modifier;
    public final int changed;

    /**
     * Arguments must stay in EpgContent's order. Many share a type, such as startTime and
     * currentTime or the Function0 callbacks, so a swap compiles but routes values to the wrong
     * parameters.
     */
    public PlayerOverlayContent(List channels, Map programmesByChannel, k1_2 listState, c0.d0_2 config, long startTime, Function1 onPlayChannel, Function2 onStartCatchup, Function1 onCatchupStart, Function2 onProgrammeAction, Function0 onExit, Function0 onNoProgramme, Function0 onLive, Function0 onSearch, Function0 onSettings, Function0 onRefresh, Set favouriteIds, int selectedIndex, long currentTime, Function2 content, int flags, n1.r_2 focusRequester, i1.r_2 modifier, int changed) {
        float spacingDp = LiveTvScreens.SpacingDp;
        this.channels = channels;
        this.programmesByChannel = programmesByChannel;
        this.listState = listState;
        this.config = config;
        this.startTime = startTime;
        this.onPlayChannel = onPlayChannel;
        this.onStartCatchup = onStartCatchup;
        this.onCatchupStart = onCatchupStart;
        this.onProgrammeAction = onProgrammeAction;
        this.onExit = onExit;
        this.onNoProgramme = onNoProgramme;
        this.onLive = onLive;
        this.onSearch = onSearch;
        this.onSettings = onSettings;
        this.onRefresh = onRefresh;
        this.favouriteIds = favouriteIds;
        this.selectedIndex = selectedIndex;
        this.currentTime = currentTime;
        this.content = content;
        // flags and changed are kept apart. flags travels as an ordinary EpgContent argument just
        // before focusRequester, while changed only feeds the composer bits.
        this.flags = flags;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // ag.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        float spacingDp = LiveTvScreens.SpacingDp;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changed value is ORed with 1 and passed through w0.b_2.H. changedArg itself
        // is unboxed and then ignored.
        int updatedFlags = w0.b_2.H(this.changed | 1);
        // The composer and the derived bits are the last two arguments, placed after modifier.
        EpgItemsKt.EpgContent(this.channels, this.programmesByChannel, this.listState, this.config, this.startTime, this.onPlayChannel, this.onStartCatchup, this.onCatchupStart, this.onProgrammeAction, this.onExit, this.onNoProgramme, this.onLive, this.onSearch, this.onSettings, this.onRefresh, this.favouriteIds, this.selectedIndex, this.currentTime, this.content, this.flags, this.focusRequester, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
