/*
 * Performs one write of a PendingPlaylistConfirmation on the given connection using the adapters
 * held by the DAO. Mode 0 updates and returns Unit. Any other mode inserts and returns the
 * insertion adapter's result.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation;
import c6.SQLiteConnection;
import he.Function1;
import sd.Unit;

public final class PendingConfirmationWriter implements Function1 {
    public final PendingPlaylistConfirmationDaoImpl dao;
    public final PendingPlaylistConfirmation confirmation;
    public final int mode;

    public PendingConfirmationWriter(PendingPlaylistConfirmationDaoImpl dao, PendingPlaylistConfirmation confirmation, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.confirmation = confirmation;
    }

    @Override // he.Function1
    public final Object invoke(Object obj) {
        int mode = this.mode;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        // mode 0 updates the row, any other mode inserts it
        switch (mode) {
            case 0:
                dao.updateAdapter.O(_connection, confirmation);
                return Unit.a;
            default:
                // The insert result goes back unchanged, and the DAO's insert passes it on to its
                // caller.
                return dao.insertAdapter.K(_connection, confirmation);
        }
    }
}
