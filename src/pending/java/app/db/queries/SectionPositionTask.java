/*
 * Serves two unrelated jobs, chosen by the constructor used. Mode 0, built by the DAO, updates the
 * position of one home section row for a profile, keyed by the section type string and section id.
 * Mode 1 fills a lazy list scope with one item per section, each rendered by TabItemContent with
 * the position, profile id and callback. The sections and callback fields hold different types in
 * each mode, and invoke casts them to match.
 */
package app.db.queries;

import app.model.HomeSection2;
import app.ui.ListItemAccessor;
import app.onboarding2.TabItemContent;
import compose.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lazy.LazyItemsScope;
import sqlite.SqlDatabase;
import sqlite.SqliteStatement;

import java.util.List;

public final class SectionPositionTask implements Function1 {

    /**
     * 0 selects the database update; any other value, set to 1 by the list constructor, takes the
     * list path.
     */
    public final int mode;
    public final int position;
    public final long profileId;
    /**
     * A HomeSection2 in mode 0 and a List in mode 1.
     */
    public final Object sections;
    /**
     * The section id String in mode 0 and a Function1 in mode 1.
     */
    public final Object callback;

    /**
     * The DAO argument is not stored; it only distinguishes this constructor from the list one.
     */
    public SectionPositionTask(int position, long profileId, ProfileHomeSectionPreferenceDaoImpl dao, HomeSection2 section, String sectionId) {
        this.mode = 0;
        this.position = position;
        this.profileId = profileId;
        this.sections = section;
        this.callback = sectionId;
    }

    public SectionPositionTask(List sections, int position, long profileId, Function1 callback) {
        this.mode = 1;
        this.sections = sections;
        this.position = position;
        this.profileId = profileId;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object target) {
        try {
            switch (this.mode) {
                case 0: {
                    int position = this.position;
                    long profileId = this.profileId;
                    HomeSection2 section = (HomeSection2) this.sections;
                    String sectionId = (String) this.callback;
                    SqlDatabase db = (SqlDatabase) target;

                    db.getClass();

                    SqliteStatement stmt =
                            db.prepare("\n        UPDATE profile_home_section_preferences\n        SET position = ?\n        WHERE profile_id = ?\n          AND section_type = ?\n          AND section_id = ?\n    ");

                    try {
                        stmt.bindLong(1, position);
                        stmt.bindLong(2, profileId);
                        // The enum is bound as its stored string, such as CATEGORY, because
                        // section_type holds text.
                        stmt.bindText(3, ProfileHomeSectionPreferenceDaoImpl.toDatabaseValue(section));
                        stmt.bindText(4, sectionId);

                        stmt.step();
                    } finally {
                        stmt.close();
                    }

                    return Unit.INSTANCE;
                }

                default: {
                    List sections = (List) this.sections;
                    Function1 callback = (Function1) this.callback;

                    LazyItemsScope scope = (LazyItemsScope) target;

                    scope.getClass();

                    // The item count is read once from the same list that the accessor and
                    // composable index into.
                    int size =
                            sections.size();

                    ListItemAccessor listItemAccessor =
                            new ListItemAccessor(sections, 10);

                    int position = this.position;
                    long profileId = this.profileId;

                    TabItemContent composable =
                            new TabItemContent(sections, position, profileId, callback);

                    // Registers size items with the lazy scope; the content of each item comes
                    // from the wrapped TabItemContent.
                    scope.items(size, null, null, listItemAccessor, new ComposableLambda(699646206, composable, true));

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
