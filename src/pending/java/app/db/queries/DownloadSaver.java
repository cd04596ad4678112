/*
 * Writes one Download on the c6.a_2 argument through its owner's adapters: kind 0 goes to
 * insertAdapter.I, any other kind to updateAdapter.O, and both branches return sd.b0_2.a.
 */
package app.db.queries;

import com.evvatra.brariren.data.database.model.Download;

public final class DownloadSaver implements he.l_2 {
    public final int kind;
    public final DownloadDaoImpl owner;
    public final Download download;

    public DownloadSaver(DownloadDaoImpl downloadDaoImpl, Download download, int kind) {
        this.kind = kind;
        this.owner = downloadDaoImpl;
        this.download = download;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        // A non-c6.a_2 argument throws ClassCastException here, before either adapter is called.
        c6.a_2 _connection = (c6.a_2) obj;
        switch (kind) {
            case 0:
                this.owner.insertAdapter.I(_connection, this.download);
                return sd.b0_2.a;
            default:
                this.owner.updateAdapter.O(_connection, this.download);
                return sd.b0_2.a;
        }
    }
}
