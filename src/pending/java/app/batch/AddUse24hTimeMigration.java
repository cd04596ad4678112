/*
 * Adds a non-null use_24h_time integer column to profiles, filling existing and new rows with 1.
 */
package app.batch;

public final class AddUse24hTimeMigration extends u5.a_2 {
    public AddUse24hTimeMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void a(d6.a_2 db) {
        db.n("ALTER TABLE profiles ADD COLUMN use_24h_time INTEGER NOT NULL DEFAULT 1");
    }
}
