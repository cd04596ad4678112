/*
 * Sets the is_visible flag on one profile_home_section_preferences row, chosen by profile id,
 * section type and section id. The constructor captures these values, and invoke prepares the
 * statement on the given connection, binds them, steps once and returns Unit.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.media2.HomeSection2;

public final class ProfileSectionVisibilityUpdate implements Function1 {
    public final boolean isVisible;
    public final long profileId;
    public final HomeSection2 sectionType;
    public final String sectionId;

    public ProfileSectionVisibilityUpdate(boolean isVisible, long profileId, ProfileHomeSectionPreferenceDaoImpl preferenceDaoImpl, HomeSection2 sectionType, String sectionId) {
        this.isVisible = isVisible;
        this.profileId = profileId;
        this.sectionType = sectionType;
        this.sectionId = sectionId;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteStatement sqlStatement;
        boolean isVisible = this.isVisible;
        long profileId = this.profileId;
        HomeSection2 sectionType = this.sectionType;
        String sectionId = this.sectionId;
        SQLiteConnection sqlDatabase = (SQLiteConnection) obj;
        String _sql = "\n        UPDATE profile_home_section_preferences\n        SET is_visible = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ";
        sqlStatement = sqlDatabase.prepare(_sql);
        try {
            // SQLite has no boolean type, so true binds as 1 and false as 0.
            sqlStatement.bindLong(1, isVisible ? 1L : 0L);
            sqlStatement.bindLong(2, profileId);
            // The section type is compared as the text that sectionTypeName produces, so it must
            // match what inserts wrote or no row is found.
            sqlStatement.bindText(3, ProfileHomeSectionPreferenceDaoImpl.sectionTypeName(sectionType));
            sqlStatement.bindText(4, sectionId);
            // A single step runs the update. If no row matches, nothing changes and no error is
            // raised.
            sqlStatement.step();
            sqlStatement.close();
            return Unit.INSTANCE;
        } catch (Throwable th) {
            sqlStatement.close();
            throw th;
        }
    }
}
