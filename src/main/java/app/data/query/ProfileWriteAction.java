/*
 * Wraps one Profile write as a function of a SQLiteConnection. Kind chooses between the DAO's
 * converter handle and its insert adapter.
 */
package app.data.query;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import com.evvatra.brariren.data.database.model.Profile;
import kotlin.Unit;

public final class ProfileWriteAction implements Function1 {

    public final int kind;
    public final ProfileDaoImpl this$0;
    public final Profile $entity;

    public ProfileWriteAction(ProfileDaoImpl profileDaoImpl, Profile profile, int kind) {
        this.kind = kind;
        this.this$0 = profileDaoImpl;
        this.$entity = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Kind 0 passes the profile to converter.handle and returns Unit.
        switch (kind) {
            case 0:
                this.this$0.converter.handle(connection, this.$entity);
                return Unit.INSTANCE;
            default:
                // Any other kind inserts and returns the id from insertAndReturnId, so callers get
                // Unit or an id depending on kind.
                return this.this$0.__insertionAdapterOfProfile.insertAndReturnId(connection, this.$entity);
        }
    }
}
