/*
 * Turns a current profile id and the profile list into one of three PlaybackSource results, using
 * two passes over the list.
 */
package app.playlist.ui;

import app.ui.common.UiUtils;
import com.evvatra.brariren.data.database.model.Profile;

import java.util.Iterator;
import java.util.List;

public final class ProfileSelectorKt {

    // A known id keeps the current selection; otherwise the first profile whose filter result is empty is picked.
    public static PlaybackSource selectProfile(int profileId, List profiles) {
        if (!profiles.isEmpty()) {
            Iterator iterator = profiles.iterator();

            while (iterator.hasNext()) {
                // The first pass is a plain id scan. An empty list skips it and also yields no
                // candidate in the second pass, so it ends at CategoryGroup.
                if (((Profile) iterator.next()).getId() == profileId) {
                    return XtreamConfig.INSTANCE;
                }
            }
        }

        Iterator candidates = profiles.iterator();

        Object found;
        while (true) {
            if (!candidates.hasNext()) {
                found = null;
                break;
            }

            found = candidates.next();
            Profile it = (Profile) found;
            // Each candidate is tested against the whole list. For example, with ids 1, 2 and 3
            // and profileId 7, the first pass fails and the result is a FlushException for the
            // first of those profiles whose filter result is empty.
            if (UiUtils.filterProfileSet(it, profiles).isEmpty()) {
                break;
            }
        }

        Profile profile = (Profile) found;
        return profile != null ? new FlushException(profile.getId()) : CategoryGroup.INSTANCE;
    }

}
