/*
 * Builds a string key for the list item at a given index, with mode choosing the format: episode
 * cards or home section preferences.
 */
package app.playback2;

import app.media2.HomeSection2;

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference;

import java.util.List;

public final class SectionKeyMapper implements ag.k {
    public final List items;
    public final int mode;


    public SectionKeyMapper(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // obj must be an Integer; another type throws ClassCastException, and an index outside the
        // list throws from list.get.
        int index = (int) obj;
        switch (mode) {
            case 0: {
                List list = items;
                int seasonNumber = ((EpisodeCardData) list.get(index)).seasonNumber;
                int episodeNumber = ((EpisodeCardData) list.get(index)).episodeNumber;
                int channelId = ((EpisodeCardData) list.get(index)).channelId;
                // Builds "s<season>|e<episode>|<channelId>|<index>", so season 2, episode 5,
                // channel 40 at index 3 gives "s2|e5|40|3". The index keeps keys distinct when
                // entries share all three numbers.
                StringBuilder builder = new StringBuilder();
                builder.append("s");
                builder.append(seasonNumber);
                builder.append("|e");
                builder.append(episodeNumber);
                builder.append("|");
                builder.append(channelId);
                builder.append("|");
                builder.append(index);
                return builder.toString();
            }
            default: {
                List list = items;
                ProfileHomeSectionPreference preference = (ProfileHomeSectionPreference)list.get(index);
                HomeSection2 sectionType = preference.getSectionType();
                String sectionId = preference.getSectionId();
                // Joins the section type's string form and the id with an underscore, so entries
                // with the same type and id get the same key.
                return sectionType + "_" + sectionId;
            }
        }
    }
}
