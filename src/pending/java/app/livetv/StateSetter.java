/*
 * One-argument callback that writes into a single SettableValue, with the variant deciding how the
 * argument becomes the new value. Many variants copy a filter item's isFocused or hasFocus flag,
 * or pass a Boolean, String, Playlist or SettingsSection straight through. Others set a fixed key,
 * negate a Boolean, cap text length or run the playlist detector against the current value.
 * Variant 16 works the other way, pushing the stored Boolean into a FilterToggler, and variant 9
 * returns a new ScopeLambda instead of Unit.
 */
package app.livetv;

import com.evvatra.brariren.data.database.model.Channel;
import com.evvatra.brariren.data.database.model.Playlist;

import java.util.List;

import app.playback.NextEpisodeViewModel;
import app.playlist.detect.DetectResult;
import app.playlist.detect.FullResult;
import app.playlist.detect.PartialResult;
import app.playlist.detect.PlaylistDetector;
import app.playlist.ui.SettingsSection;
import app.slots.SettableValue;
import app.slots.SlotHolder;
import app.ui.scope.ScopeLambda;
import core.Unit;
import filters.ChannelFilter;
import filters.ChannelSortItem;
import filters.FilterToggler;
import functions.Function1;

public final class StateSetter implements Function1 {
    public final SettableValue state;
    public final int variant;

    /**
     * This constructor fixes variant 1; the NextEpisodeViewModel argument is not stored.
     */
    public StateSetter(NextEpisodeViewModel nextEpisodeViewModel, SettableValue helpersKtXmlUtilsKtLet2) {
        super();
        this.variant = 1;
        this.state = helpersKtXmlUtilsKtLet2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ChannelSortItem filterChipFullScreen = (ChannelSortItem) obj;
                filterChipFullScreen.getClass();
                // The item is cast to ChannelFilter, so a ChannelSortItem of another class throws
                // ClassCastException here and in the other focus variants.
                state.setValue(((ChannelFilter) filterChipFullScreen).isFocused());
                break;
            case 1:
                Channel channel = (Channel) obj;
                channel.getClass();
                // The channel is only null-checked and its id is read but discarded; the state is
                // always reset to false.
                channel.getId();
                Boolean bool = Boolean.FALSE;

                state.setValue(bool);
                break;
            case 2:
                ChannelSortItem filterChipFullScreen2 = (ChannelSortItem) obj;
                filterChipFullScreen2.getClass();
                if (((ChannelFilter) filterChipFullScreen2).isFocused()) {
                    // The key is set only while the item is focused; an unfocused item leaves the
                    // stored value unchanged. Variant 3 works the same way with its own key.
                    state.setValue("recently_added_movies");
                }
                break;
            case 3:
                ChannelSortItem filterChipFullScreen3 = (ChannelSortItem) obj;
                filterChipFullScreen3.getClass();
                if (((ChannelFilter) filterChipFullScreen3).isFocused()) {
                    state.setValue("watch_list_movies");
                }
                break;
            case 4:
                String str = (String) obj;
                str.getClass();

                state.setValue(str);
                break;
            case 5:
                ChannelSortItem filterChipFullScreen4 = (ChannelSortItem) obj;
                filterChipFullScreen4.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen4).hasFocus());
                break;
            case 6:
                ChannelSortItem filterChipFullScreen5 = (ChannelSortItem) obj;
                filterChipFullScreen5.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen5).hasFocus());
                break;
            case 7:
                String str2 = (String) obj;
                str2.getClass();

                List entries = PlaylistDetector.ENTRIES;

                // The detector takes the current stored string and the new text. A partial or full
                // result replaces the text with that result's value, and any other result stores
                // the text as typed.
                DetectResult playlistWithLog = PlaylistDetector.detect((String) state.getValue(), str2);
                if (playlistWithLog instanceof PartialResult) {

                    str2 = ((PartialResult) playlistWithLog).value;
                } else if (playlistWithLog instanceof FullResult) {
                    str2 = ((FullResult) playlistWithLog).getValue();
                }
                state.setValue(str2);
                break;
            case 8:
                SettingsSection webScraper = (SettingsSection) obj;
                webScraper.getClass();
                state.setValue(webScraper);
                break;
            case 9:
                ((SlotHolder) obj).getClass();
                // The slot holder is only null-checked; a new lambda bound to the state is
                // returned in place of Unit.
                return new ScopeLambda(state, 12);
            case 10:
                ChannelSortItem filterChipFullScreen7 = (ChannelSortItem) obj;
                filterChipFullScreen7.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen7).isFocused());
                break;
            case 11:
                ChannelSortItem filterChipFullScreen8 = (ChannelSortItem) obj;
                filterChipFullScreen8.getClass();
                ChannelFilter channelFilter = (ChannelFilter) filterChipFullScreen8;
                // Stores hasFocus or isFocused: true if the filter has focus, otherwise its
                // focused flag.
                state.setValue(channelFilter.hasFocus() ? true : channelFilter.isFocused());
                break;
            case 12:
                String value = (String) obj;
                value.getClass();
                state.setValue(value);
                break;
            case 13:
                Playlist playlist = (Playlist) obj;
                playlist.getClass();
                state.setValue(playlist);
                break;
            case 14:
                String str3 = (String) obj;
                str3.getClass();
                // Text longer than 50 characters is dropped and the old value stays. Exactly 50 is
                // accepted.
                if (str3.length() <= 50) {
                    state.setValue(str3);
                    break;
                }
                break;
            case 15:
                ChannelSortItem filterChipFullScreen9 = (ChannelSortItem) obj;
                filterChipFullScreen9.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen9).isFocused());
                break;
            case 16:
                FilterToggler filterToggler = (FilterToggler) obj;
                filterToggler.getClass();
                // Reads the stored value as a Boolean, so the state must hold a Boolean when this
                // variant runs.
                filterToggler.setEnabled((Boolean) state.getValue());
                break;

            case 17:
                Boolean bool2 = (Boolean) obj;
                bool2.getClass();

                state.setValue(bool2);
                break;
            case 18:
                ChannelSortItem filterChipFullScreen10 = (ChannelSortItem) obj;
                filterChipFullScreen10.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen10).hasFocus());
                break;
            case 19:
                ChannelSortItem filterChipFullScreen11 = (ChannelSortItem) obj;
                filterChipFullScreen11.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen11).hasFocus());
                break;
            case 20:
                ChannelSortItem filterChipFullScreen12 = (ChannelSortItem) obj;
                filterChipFullScreen12.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen12).hasFocus());
                break;
            case 21:
                ChannelSortItem filterChipFullScreen13 = (ChannelSortItem) obj;
                filterChipFullScreen13.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen13).isFocused());
                break;
            case 22:
                ChannelSortItem filterChipFullScreen14 = (ChannelSortItem) obj;
                filterChipFullScreen14.getClass();
                state.setValue(((ChannelFilter) filterChipFullScreen14).isFocused());
                break;
            case 23:
                Boolean bool3 = (Boolean) obj;
                // booleanValue unboxes, so a null argument throws here before anything is stored.
                bool3.booleanValue();

                state.setValue(bool3);
                break;
            case 24:
                Boolean bool4 = (Boolean) obj;
                bool4.getClass();
                state.setValue(bool4);
                break;
            case 25:
                // Stores the negation, so true becomes false. A null argument throws while
                // unboxing.
                state.setValue(Boolean.valueOf(!((Boolean) obj).booleanValue()));
                break;

            case 26:
                Boolean bool5 = (Boolean) obj;
                bool5.getClass();

                state.setValue(bool5);
                break;
            case 27:
                Boolean bool6 = (Boolean) obj;
                bool6.getClass();
                state.setValue(bool6);
                break;
            case 28:
                Boolean bool7 = (Boolean) obj;
                bool7.getClass();

                state.setValue(bool7);
                break;
            default:
                String str4 = (String) obj;
                str4.getClass();
                // Same cap as variant 14 but at 20 characters: a 20-character string is stored and
                // a 21-character one is ignored.
                if (str4.length() <= 20) {
                    state.setValue(str4);
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor; the caller picks the variant.
     */
    public StateSetter(SettableValue settableValue, int i) {
        super();
        this.variant = i;
        this.state = settableValue;
    }
}
