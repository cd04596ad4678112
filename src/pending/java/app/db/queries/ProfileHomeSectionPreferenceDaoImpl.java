/*
 * Implements the per-profile home section preference DAO over a Room database. Each suspending
 * method wraps its query in a task object and hands it to CursorUtil.performSuspending. Each
 * observe method builds a Flow through Checks.createFlow, keyed to the
 * profile_home_section_preferences table. Section types are stored as fixed strings converted by
 * toDatabaseValue and fromDatabaseValue, which tasks such as SectionPositionTask and
 * SectionTitleUpdate call while binding. The write methods turn any finished result into Unit, but
 * pass the coroutine-suspended marker through so the caller suspends.
 */
package app.db.queries;

import app.log.Logger;
import app.model.HomeSection2;
import app.sync.Checks;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao;
import dbutil.CursorUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class ProfileHomeSectionPreferenceDaoImpl implements ProfileHomeSectionPreferenceDao {

    /**
     * Held as the Room base type; every task in this class runs against this one instance.
     */
    public final androidx.room.r0 database;

    /**
     * Built once in the constructor and tied to this DAO instance.
     */
    public final MultiEntityInsertionAdapter preferenceAdapter;

    public ProfileHomeSectionPreferenceDaoImpl(M3UDatabase_Impl database) {
        // Throws NullPointerException on a null database before any field is assigned.
        database.getClass();

        this.database = database;
        this.preferenceAdapter =
                new MultiEntityInsertionAdapter(this, 11);
    }

    /**
     * Maps by ordinal, so the enum's declaration order must match these cases; for example,
     * ordinal 3 gives FAVORITE_SERIES. These strings are the values stored in section_type and
     * must stay in step with fromDatabaseValue.
     */
    public static String toDatabaseValue(HomeSection2 section) {
        switch (section.ordinal()) {
            case 0:
                return "CONTINUE_WATCHING";

            case 1:
                return "WATCH_LIST";

            case 2:
                return "FAVORITE_LIVE_CHANNELS";

            case 3:
                return "FAVORITE_SERIES";

            case 4:
                return "CATEGORY";

            case 5:
                return "RECENTLY_ADDED_MOVIES";

            case 6:
                return "RECENTLY_ADDED_SERIES";

            // Ordinals past 6 have no stored string and return null.
            default:
                io.netty.util.a_2.a();
                return null;
        }
    }

    /**
     * Inverse of toDatabaseValue. A null value throws NullPointerException in the string switch,
     * while an unrecognised string is logged and yields null instead of throwing.
     */
    public static HomeSection2 fromDatabaseValue(String value) {
        switch (value) {
            case "CONTINUE_WATCHING": {
                return HomeSection2.CONTINUE_WATCHING;
            }

            case "WATCH_LIST": {
                return HomeSection2.WATCH_LIST;
            }

            case "FAVORITE_LIVE_CHANNELS": {
                return HomeSection2.FAVORITE_LIVE_CHANNELS;
            }

            case "FAVORITE_SERIES": {
                return HomeSection2.FAVORITE_SERIES;
            }

            case "CATEGORY": {
                return HomeSection2.CATEGORY;
            }

            case "RECENTLY_ADDED_MOVIES": {
                return HomeSection2.RECENTLY_ADDED_MOVIES;
            }

            case "RECENTLY_ADDED_SERIES": {
                return HomeSection2.RECENTLY_ADDED_SERIES;
            }

            default: {
                Logger.error("Can't convert value to enum, unknown value: " + value);

                return null;
            }
        }
    }

    @Override
    public Object getHomeLayout(long profileId, Continuation continuation) {

        // Selector 13 with this DAO picks the layout query; reads pass true, false as the two
        // flags to performSuspending, the reverse of the write methods below.
        DatabaseTask task = new DatabaseTask(profileId, this, 13);

        return CursorUtil.performSuspending(this.database, task, continuation, true, false);
    }

    @Override
    public Object getVisibleSections(long profileId, Continuation continuation) {

        // Selector 18 picks the visible-sections query, on the same read path as getHomeLayout.
        DatabaseTask task = new DatabaseTask(profileId, this, 18);

        return CursorUtil.performSuspending(this.database, task, continuation, true, false);
    }

    @Override
    public Flow observeHomeLayout(long profileId) {

        // Listing the table ties the Flow to writes on it, such as those made by updatePosition or
        // updateTitle.
        String[] tables =
                new String[]{"profile_home_section_preferences"};

        DatabaseTask task = new DatabaseTask(profileId, this, 11);

        // Task 11 is the query the Flow runs each time it emits.
        return Checks.createFlow(this.database, false, tables, task);
    }

    @Override
    public Flow observeVisibleSections(long profileId) {

        String[] tables =
                new String[]{"profile_home_section_preferences"};

        DatabaseTask task = new DatabaseTask(profileId, this, 14);

        return Checks.createFlow(this.database, false, tables, task);
    }

    @Override
    public Object getSectionCount(long profileId, Continuation continuation) {

        // Unlike the layout tasks, this count task is built without a reference to the DAO.
        DatabaseTask task = new DatabaseTask(profileId, 12);

        return CursorUtil.performSuspending(this.database, task, continuation, true, false);
    }

    @Override
    public Flow observeVisibleSectionCount(long profileId) {

        String[] tables =
                new String[]{"profile_home_section_preferences"};

        DatabaseTask task = new DatabaseTask(profileId, 17);

        return Checks.createFlow(this.database, false, tables, task);
    }

    @Override
    public Object upsertPreferences(List preferences, Continuation continuation) {

        // Builds the batch write from the list, so the whole upsert goes through a single
        // performSuspending call with the write flags false, true.
        androidx.media3.ui.compose.c_2 task =
                new androidx.media3.ui.compose.c_2(this, preferences, 25);

        Object result = CursorUtil.performSuspending(this.database, task, continuation, false, true);
        // COROUTINE_SUSPENDED must be returned as it is so the caller is resumed later; any other
        // result means the write has finished, and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updateVisibility(long profileId, HomeSection2 section, String sectionId, boolean visible, Continuation continuation) {

        // The task carries the visibility flag, profile id, section type and section id for the
        // update.
        WatchQueries task =
                new WatchQueries(visible, profileId, this, section, sectionId);

        Object result = CursorUtil.performSuspending(this.database, task, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updatePosition(long profileId, HomeSection2 section, String sectionId, int position, Continuation continuation) {

        // This constructor puts SectionPositionTask in mode 0, which updates position on the row
        // keyed by profile, section type string and section id.
        SectionPositionTask task =
                new SectionPositionTask(position, profileId, this, section, sectionId);

        Object result = CursorUtil.performSuspending(this.database, task, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object updateTitle(long profileId, HomeSection2 section, String sectionId, String text, Continuation continuation) {

        // The DAO constructor of SectionTitleUpdate sets mode 2, whose branch binds a null title
        // as SQL NULL.
        SectionTitleUpdate update =
                new SectionTitleUpdate(text, profileId, this, section, sectionId);

        Object result = CursorUtil.performSuspending(this.database, update, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteSection(long profileId, HomeSection2 section, String sectionId, Continuation continuation) {

        io.ktor.utils.io.b_2 task =
                new io.ktor.utils.io.b_2(profileId, this, section, sectionId);

        Object result = CursorUtil.performSuspending(this.database, task, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteAll(Continuation continuation) {

        // No profile id is passed to this task, unlike the other delete methods.
        DatabaseQueries2 queries =
                new DatabaseQueries2(27);

        Object result = CursorUtil.performSuspending(this.database, queries, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteAllCategorySections(long profileId, Continuation continuation) {

        // Same write path as deleteAllForProfile, but with selector 15.
        DatabaseTask task = new DatabaseTask(profileId, 15);

        Object result = CursorUtil.performSuspending(this.database, task, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object deleteAllForProfile(long profileId, Continuation continuation) {

        DatabaseTask task = new DatabaseTask(profileId, 16);

        Object result = CursorUtil.performSuspending(this.database, task, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
