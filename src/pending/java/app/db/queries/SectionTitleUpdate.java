/*
 * Runs one of two kinds of profile-scoped SQL against a database. The DAO constructor fixes mode
 * 2, which updates the title of one home section row and binds SQL NULL when the text is null. The
 * list constructor takes caller-supplied SQL in text and binds the profile id, the section id and
 * then each list entry in order. Every path prepares the statement, binds, steps once and closes
 * the statement in finally, rethrowing failures unchecked.
 */
package app.db.queries;

import app.model.HomeSection2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;

import java.util.List;

// Modes 0 and 1 run the SQL in text with the profile id, section id and a list of ids;
// any other mode updates a section title.
public final class SectionTitleUpdate implements Function1 {

    public final int mode;
    /**
     * In modes 0 and 1 this is the SQL to prepare; in the default mode it is the new title, and
     * null clears it.
     */
    public final String text;
    public final long profileId;
    public final String sectionId;
    /**
     * A HomeSection2 for the title update, or a List of strings in modes 0 and 1.
     */
    public final Object payload;

    public SectionTitleUpdate(String text, long profileId, ProfileHomeSectionPreferenceDaoImpl dao, HomeSection2 section, String sectionId) {
        this.mode = 2;
        this.text = text;
        this.profileId = profileId;
        this.payload = section;
        this.sectionId = sectionId;
    }

    /**
     * The mode is passed straight through; any value other than 0 or 1 reaches the title branch,
     * where the list payload cannot be cast to HomeSection2.
     */
    public SectionTitleUpdate(String text, long profileId, String sectionId, List items, int mode) {
        this.mode = mode;
        this.text = text;
        this.profileId = profileId;
        this.sectionId = sectionId;
        this.payload = items;
    }

    @Override
    public final Object invoke(Object target) {
        try {
            SqlDatabase db;
            switch (this.mode) {
                case 0: {
                    long profileId = this.profileId;
                    String sectionId = this.sectionId;
                    List items = (List) this.payload;
                    db = (SqlDatabase) target;

                    db.getClass();

                    SqliteStatement stmt =
                            db.prepare(this.text);

                    try {
                        stmt.bindLong(1, profileId);
                        stmt.bindText(2, sectionId);

                        // Placeholders 1 and 2 are already taken, so list ids start at 3; with ids
                        // ["x", "y"], the SQL must have four placeholders.
                        int index = 3;

                        for (Object item : items) {
                            String categoryId = (String) item;

                            stmt.bindText(index, categoryId);

                            index++;
                        }

                        // Only one step is taken, which runs a single write statement to
                        // completion.
                        stmt.step();
                    } finally {
                        stmt.close();
                    }

                    return Unit.INSTANCE;
                }

                // Binds exactly as mode 0 does; the two modes differ only in the SQL the caller
                // supplies.
                case 1: {
                    long profileId = this.profileId;
                    String sectionId = this.sectionId;
                    List items = (List) this.payload;
                    db = (SqlDatabase) target;

                    db.getClass();

                    SqliteStatement stmt =
                            db.prepare(this.text);

                    try {
                        stmt.bindLong(1, profileId);
                        stmt.bindText(2, sectionId);

                        int index = 3;

                        for (Object item : items) {
                            String categoryId = (String) item;

                            stmt.bindText(index, categoryId);

                            index++;
                        }

                        stmt.step();
                    } finally {
                        stmt.close();
                    }

                    return Unit.INSTANCE;
                }

                default: {
                    long profileId = this.profileId;
                    HomeSection2 section = (HomeSection2) this.payload;
                    String sectionId = this.sectionId;

                    db = (SqlDatabase) target;

                    db.getClass();

                    SqliteStatement stmt =
                            db.prepare("\n        UPDATE profile_home_section_preferences\n        SET title = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");

                    try {
                        // A null title is bound explicitly as SQL NULL instead of being passed to
                        // bindText.
                        if (this.text == null) {
                            stmt.bindNull(1);
                        } else {
                            stmt.bindText(1, this.text);
                        }

                        stmt.bindLong(2, profileId);
                        stmt.bindText(3, ProfileHomeSectionPreferenceDaoImpl.toDatabaseValue(section));
                        stmt.bindText(4, sectionId);

                        stmt.step();
                    } finally {
                        stmt.close();
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
