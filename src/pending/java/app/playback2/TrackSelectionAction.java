/*
 * Applies a chosen subtitle or audio track to the player, then hides the panel and calls onClick
 * on the controller. Variant 0 handles text tracks and accepts null to switch subtitles off. Any
 * other variant handles audio and needs a non-null TrackInfo. The code scans the current track
 * groups of the matching type for a format whose id equals the TrackInfo id, and writes each match
 * as a single-track override.
 */
package app.playback2;

import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;

import app.player.ui.PlayPauseClickController;
import app.support.AppUtils;
import app.ui.channels.TrackInfo;

import java.util.ArrayList;
import java.util.Iterator;

public final class TrackSelectionAction implements ag.k {
    public final int variant;
    public final Player player;
    public final PlayPauseClickController onFinished;
    public final w0.y0_2 panelVisible;

    public TrackSelectionAction(Player player, PlayPauseClickController playPauseClickController, w0.y0_2 settableValue, int i) {
        this.variant = i;
        this.player = player;
        this.onFinished = playPauseClickController;
        this.panelVisible = settableValue;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Track type 3: text (subtitles); a null selection turns subtitles off
                TrackInfo trackInfo = (TrackInfo) obj;
                Player player = this.player;
                if (trackInfo == null) {
                    // Only the disabled flag changes; every other parameter is carried over
                    // through buildUpon, and the search below is skipped.
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(3, true).build());
                } else {
                    // The override below rebuilds from getTrackSelectionParameters again, so it
                    // starts from these re-enabled parameters and keeps the text type on.
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(3, false).build());
                    Iterable<Tracks.Group> groups = player.getCurrentTracks().getGroups();
                    ArrayList arrayList = new ArrayList();
                    for (Object obj2 : groups) {
                        if (((Tracks.Group) obj2).getType() == 3) {
                            arrayList.add(obj2);
                        }
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Tracks.Group group = (Tracks.Group) it.next();
                        int i = group.length;
                        for (int i2 = 0; i2 < i; i2++) {
                            Format trackFormat = group.getTrackFormat(i2);
                            trackFormat.getClass();
                            String str2 = trackFormat.id;
                            // A format without an id is compared as an empty string, so the equals
                            // call never runs on null.
                            if (str2 == null) {
                                str2 = "";
                            }
                            // The loop does not stop at a match. setOverrideForType replaces the
                            // earlier override for the same type, so the last matching format
                            // wins. With no match, the text type stays enabled and no override is
                            // written.
                            if (str2.equals(trackInfo.id)) {
                                player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), AppUtils.singletonListOf(Integer.valueOf(i2)))).build());
                            }
                        }
                    }
                }
                // Hiding the panel and calling onClick happen whether or not any track matched.
                this.panelVisible.setValue(Boolean.FALSE);
                this.onFinished.onClick();
                return mf.d0_2.a;
            default:
                // Track type 1: audio
                TrackInfo trackInfo2 = (TrackInfo) obj;
                // A null TrackInfo throws here, before any parameter changes.
                trackInfo2.getClass();
                Player player2 = this.player;
                Iterable<Tracks.Group> groups2 = player2.getCurrentTracks().getGroups();
                ArrayList arrayList2 = new ArrayList();
                for (Object obj3 : groups2) {
                    // Unlike the text path, the audio type is never enabled or disabled; an
                    // override is written only when an id matches, and no match leaves the
                    // parameters unchanged.
                    if (((Tracks.Group) obj3).getType() == 1) {
                        arrayList2.add(obj3);
                    }
                }
                Iterator it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    Tracks.Group group2 = (Tracks.Group) it2.next();
                    int i3 = group2.length;
                    for (int i4 = 0; i4 < i3; i4++) {
                        Format trackFormat2 = group2.getTrackFormat(i4);
                        trackFormat2.getClass();
                        String str4 = trackFormat2.id;
                        if (str4 == null) {
                            str4 = "";
                        }
                        if (str4.equals(trackInfo2.id)) {
                            player2.setTrackSelectionParameters(player2.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(group2.getMediaTrackGroup(), AppUtils.singletonListOf(Integer.valueOf(i4)))).build());
                        }
                    }
                }
                // As in the text path, the panel is hidden and onClick runs even when no audio
                // format matched.
                this.panelVisible.setValue(Boolean.FALSE);
                this.onFinished.onClick();
                return mf.d0_2.a;
        }
    }
}
