package app.data.query;

import androidx.room.RoomDatabase;
import app.media2.HomeSection;
import app.sync2.DaoInsertAdapter;
import app.sync2.DaoListTask;
import app.util.Errors;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

/**
 * Room-style DAO for the profile_home_section_preferences table. Every suspending method returns
 * either the coroutine suspension marker or the result, following the Kotlin Continuation calling
 * convention.
 */
public final class ProfileHomeSectionPreferenceDaoImpl implements ProfileHomeSectionPreferenceDao {
    public final RoomDatabase database;
    public final DaoInsertAdapter insertAdapter;

    public ProfileHomeSectionPreferenceDaoImpl(M3UDatabase_Impl database) {
        super();
        this.database = database;
        this.insertAdapter = new DaoInsertAdapter(this, 14);
    }

    /**
     * Maps a stored name back to its HomeSection. Matching is exact and case-sensitive, and the
     * names must stay identical to those in sectionTypeName or stored rows stop round-tripping. A
     * null name throws NullPointerException from the string switch.
     */
    public static HomeSection sectionTypeFromName(String name) {
        switch (name) {
            case "CONTINUE_WATCHING":
                return HomeSection.CONTINUE_WATCHING;
            case "WATCH_LIST":
                return HomeSection.WATCH_LIST;
            case "FAVORITE_LIVE_CHANNELS":
                return HomeSection.FAVORITE_LIVE_CHANNELS;
            case "FAVORITE_SERIES":
                return HomeSection.FAVORITE_SERIES;
            case "CATEGORY":
                return HomeSection.CATEGORY;
            case "RECENTLY_ADDED_MOVIES":
                return HomeSection.RECENTLY_ADDED_MOVIES;
            case "RECENTLY_ADDED_SERIES":
                return HomeSection.RECENTLY_ADDED_SERIES;
            default:
                break;
        }
        // An unknown name reaches Errors.fail with the offending value in the message. null is
        // returned only if that call returns normally.
        Errors.fail("Can't convert value to enum, unknown value: ".concat(name));
        return null;
    }

    /**
     * Inverse of sectionTypeFromName: each constant is stored under its own name. A null value
     * throws NullPointerException from the enum switch.
     */
    public static String sectionTypeName(HomeSection value) {
        switch (value) {
            case CONTINUE_WATCHING:
                return "CONTINUE_WATCHING";
            case WATCH_LIST:
                return "WATCH_LIST";
            case FAVORITE_LIVE_CHANNELS:
                return "FAVORITE_LIVE_CHANNELS";
            case FAVORITE_SERIES:
                return "FAVORITE_SERIES";
            case CATEGORY:
                return "CATEGORY";
            case RECENTLY_ADDED_MOVIES:
                return "RECENTLY_ADDED_MOVIES";
            case RECENTLY_ADDED_SERIES:
                return "RECENTLY_ADDED_SERIES";
            default:
                // Reached only by a HomeSection constant not listed above. A new constant needs a
                // case here and in sectionTypeFromName.
                kotlin.reflect.jvm.internal.a_2.b();
                return null;
        }
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object upsertPreferences(List preferences, Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new DaoListTask(this, preferences, 10), this.database, continuation, false, true);
        // If the work suspended, the marker is handed back so the caller resumes later. Otherwise
        // the write finished and Unit is the result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object updateTitle(long profileId, HomeSection sectionType, String sectionId, String title, Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new GroupHeaderContent(title, profileId, this, sectionType, sectionId), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object updateVisibility(long profileId, HomeSection sectionType, String sectionId, boolean visible, Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new DashUtils(visible, profileId, this, sectionType, sectionId), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object updatePosition(long profileId, HomeSection sectionType, String sectionId, int position, Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new SkippedMessageContent(position, profileId, this, sectionType, sectionId), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteSection(long profileId, HomeSection sectionType, String sectionId, Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new HomeScreenUiState(profileId, this, sectionType, sectionId), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteAllCategorySections(long profileId, Continuation<? super Unit> continuation) {
        // This method and deleteAllForProfile pass the same profileId to ProfileCallable and
        // differ only in the int, so that value alone tells the two deletes apart.
        Object result = r0.a_2.v(new ProfileCallable(profileId, 15), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteAllForProfile(long profileId, Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new ProfileCallable(profileId, 16), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        Object result = r0.a_2.v(new DatabaseQueries(16), this.database, continuation, false, true);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Flow observeVisibleSections(long profileId) {
        // The three observe methods all pass the same single table name, and each differs only in
        // the ProfileCallable it builds.
        return r0.i_2.e(this.database, false, new String[]{"profile_home_section_preferences"}, new ProfileCallable(profileId, this, 14));
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Flow observeHomeLayout(long profileId) {
        return r0.i_2.e(this.database, false, new String[]{"profile_home_section_preferences"}, new ProfileCallable(profileId, this, 11));
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Flow observeVisibleSectionCount(long profileId) {
        return r0.i_2.e(this.database, false, new String[]{"profile_home_section_preferences"}, new ProfileCallable(profileId, 17));
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object getVisibleSections(long profileId, Continuation continuation) {
        // These one-shot reads return the value from r0.a_2.v as is, not Unit, so the caller
        // receives the query result or the suspension marker.
        return r0.a_2.v(new ProfileCallable(profileId, this, 18), this.database, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object getHomeLayout(long profileId, Continuation continuation) {
        return r0.a_2.v(new ProfileCallable(profileId, this, 13), this.database, continuation, true, false);
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object getSectionCount(long profileId, Continuation continuation) {
        return r0.a_2.v(new ProfileCallable(profileId, 12), this.database, continuation, true, false);
    }
}
