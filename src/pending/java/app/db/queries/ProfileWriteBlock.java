/*
 * Runs one profile write on a database connection, chosen by $kind at construction. Kind 0 deletes
 * the profile through the DAO's delete adapter and returns Unit. Any other kind inserts the
 * profile through the insertion adapter and returns the long that the adapter gives back, boxed.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Profile;

import sqlite.SqlDatabase;
import functions.Function1;
import core.Unit;

public final class ProfileWriteBlock implements Function1 {
    public final int $kind;
    public final ProfileDaoImpl repository;
    public final Profile profile;

    public ProfileWriteBlock(ProfileDaoImpl profileDaoImpl, Profile profile, int i) {
        this.$kind = i;
        this.repository = profileDaoImpl;
        this.profile = profile;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$kind) {
            case 0:
                SqlDatabase _connection = (SqlDatabase) obj;
                // Called only so that a null connection throws.
                _connection.getClass();
                this.repository.profileDeleteAdapter.delete(_connection, this.profile);
                return Unit.INSTANCE;
            default:
                SqlDatabase _connection2 = (SqlDatabase) obj;
                _connection2.getClass();
                long _result = this.repository.profileInsertionAdapter.insert(_connection2, this.profile);
                return Long.valueOf(_result);
        }
    }
}
