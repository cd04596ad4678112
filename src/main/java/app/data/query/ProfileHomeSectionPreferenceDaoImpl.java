/*
 * Reads and writes the profile_home_section_preferences table, where rows are keyed by profile id,
 * section type and section id. Upserts, updates and deletes run through DBUtil.performSuspending
 * with readOnly false and inTransaction true, then return Unit. The one-shot getters run read-only
 * without a transaction and return their block's result. The observe methods wrap a block in
 * FlowUtil.createFlow, tied to the table name so the block runs again when the table changes.
 * Section types reach SQL as text through sectionTypeName, and sectionTypeFromName turns stored
 * text back into a type.
 */
package app.data.query;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;

import androidx.room.RoomDatabase;
import app.media2.HomeSection2;
import app.db.queries.DatabaseTask;
import app.sync2.EntityInsertAdapter;
import com.evvatra.brariren.data.database.M3UDatabase_Impl;
import com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

public final class ProfileHomeSectionPreferenceDaoImpl implements ProfileHomeSectionPreferenceDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor, and every upsertPreferences call on this DAO uses it with
     * that call's transaction connection.
     */
    public final EntityInsertAdapter insertAdapter;

    public ProfileHomeSectionPreferenceDaoImpl(M3UDatabase_Impl database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(14);
    }

    /**
     * Maps a stored name back to its HomeSection2. Matching is exact and case-sensitive, and the
     * names must stay identical to those in sectionTypeName or stored rows stop round-tripping. A
     * null name throws NullPointerException from the string switch.
     */
    public static HomeSection2 sectionTypeFromName(String name) {
        switch (name) {
            case "CONTINUE_WATCHING":
                return HomeSection2.CONTINUE_WATCHING;
            case "WATCH_LIST":
                return HomeSection2.WATCH_LIST;
            case "FAVORITE_LIVE_CHANNELS":
                return HomeSection2.FAVORITE_LIVE_CHANNELS;
            case "FAVORITE_SERIES":
                return HomeSection2.FAVORITE_SERIES;
            case "CATEGORY":
                return HomeSection2.CATEGORY;
            case "RECENTLY_ADDED_MOVIES":
                return HomeSection2.RECENTLY_ADDED_MOVIES;
            case "RECENTLY_ADDED_SERIES":
                return HomeSection2.RECENTLY_ADDED_SERIES;
            default:
                break;
        }
        // An unknown name fails with the offending value in the message.
        throw new IllegalStateException("Can't convert value to enum, unknown value: ".concat(name));
    }

    /**
     * Gives the stored text for a section type, which is the constant's own name, e.g. WATCH_LIST
     * gives "WATCH_LIST". A null value throws NullPointerException from the enum switch.
     */
    public static String sectionTypeName(HomeSection2 value) {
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
                // Reached only by a HomeSection2 constant not listed above. A new constant needs a
                // case here and in sectionTypeFromName.
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object upsertPreferences(List preferences, Continuation continuation) {
        // The arguments are (database, readOnly = false, inTransaction = true, block), so the
        // whole list goes in inside one transaction and an exception part-way rolls the batch
        // back.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> {
            insertAdapter.insert(connection, (Iterable) preferences);
            return Unit.INSTANCE;
        }, continuation);
        // While the coroutine is suspended, the COROUTINE_SUSPENDED marker must be handed back
        // unchanged so the caller suspends too. Once the block has finished, its value is dropped
        // and Unit is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object updateTitle(long profileId, HomeSection2 sectionType, String sectionId, String title, Continuation continuation) {
        // The values follow placeholder order: title first, then profile id, the section type as
        // its stored name, then section id. If no row matches, nothing changes and the call still
        // returns Unit.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "\n        UPDATE profile_home_section_preferences\n        SET title = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ", title, profileId, sectionTypeName(sectionType), sectionId), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object updateVisibility(long profileId, HomeSection2 sectionType, String sectionId, boolean visible, Continuation continuation) {
        // The visibility flag, the three key values and this DAO go into one block, which runs
        // under the same write-transaction settings as the other updates.
        Object result = DBUtil.performSuspending(this.database, false, true, new ProfileSectionVisibilityUpdate(visible, profileId, this, sectionType, sectionId), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object updatePosition(long profileId, HomeSection2 sectionType, String sectionId, int position, Continuation continuation) {
        // The new position, the key values and this DAO go into a block that runs as a write
        // inside a transaction.
        Object result = DBUtil.performSuspending(this.database, false, true, new CountChannelsQuery(position, profileId, this, sectionType, sectionId), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteSection(long profileId, HomeSection2 sectionType, String sectionId, Continuation continuation) {
        // Only rows matching all three keys are removed, with the type compared by its stored
        // name. Matching nothing is not an error.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM profile_home_section_preferences WHERE profile_id = ? AND section_type = ? AND section_id = ?", profileId, sectionTypeName(sectionType), sectionId), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteAllCategorySections(long profileId, Continuation continuation) {
        // Both profile-wide deletes hand the profile id to a DatabaseTask, and the two tasks
        // differ only in the int they are built with.
        Object result = DBUtil.performSuspending(this.database, false, true, new DatabaseTask(profileId, 15), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteAllForProfile(long profileId, Continuation continuation) {
        Object result = DBUtil.performSuspending(this.database, false, true, new DatabaseTask(profileId, 16), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object deleteAll(Continuation continuation) {
        // With no WHERE clause, this clears the table for all profiles.
        Object result = DBUtil.performSuspending(this.database, false, true, connection -> Statements.execute(connection, "DELETE FROM profile_home_section_preferences"), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Flow observeVisibleSections(long profileId) {
        // createFlow(database, inTransaction = false, tables, block) runs the block and runs it
        // again when a listed table is invalidated. The array must name each table the block
        // reads, or changes there will not emit.
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_home_section_preferences"}, new DatabaseTask(profileId, this, 14));
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Flow observeHomeLayout(long profileId) {
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_home_section_preferences"}, new DatabaseTask(profileId, this, 11));
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Flow observeVisibleSectionCount(long profileId) {
        return FlowUtil.createFlow(this.database, false, new String[]{"profile_home_section_preferences"}, new DatabaseTask(profileId, 17));
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object getVisibleSections(long profileId, Continuation continuation) {
        // For one-shot reads the arguments are readOnly = true with no transaction. The block's
        // result is returned as is, or COROUTINE_SUSPENDED while the coroutine waits.
        return DBUtil.performSuspending(this.database, true, false, new DatabaseTask(profileId, this, 18), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object getHomeLayout(long profileId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new DatabaseTask(profileId, this, 13), continuation);
    }

    @Override // com.evvatra.brariren.data.database.dao.ProfileHomeSectionPreferenceDao
    public Object getSectionCount(long profileId, Continuation continuation) {
        return DBUtil.performSuspending(this.database, true, false, new DatabaseTask(profileId, 12), continuation);
    }
}
