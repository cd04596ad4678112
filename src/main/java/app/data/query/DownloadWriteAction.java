/*
 * Wraps one Download write as a function of a SQLiteConnection, so the DAO can run it on a
 * connection it supplies later. Kind picks insert or update through the DAO's adapters, and the
 * result is always Unit.
 */
package app.data.query;

import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;

import com.evvatra.brariren.data.database.model.Download;

public final class DownloadWriteAction implements Function1 {

    public final int kind;
    public final DownloadDao_Impl this$0;
    public final Download $entity;

    public DownloadWriteAction(DownloadDao_Impl downloadDao_Impl, Download download, int kind) {
        this.kind = kind;
        this.this$0 = downloadDao_Impl;
        this.$entity = download;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        SQLiteConnection connection = (SQLiteConnection) obj;
        // Kind 0 inserts, and every other value, not just 1, runs the update adapter.
        switch (kind) {
            case 0:
                this.this$0.__insertAdapterOfDownload.insert(connection, this.$entity);
                return Unit.INSTANCE;
            default:
                this.this$0.__updateAdapterOfDownload.handle(connection, this.$entity);
                return Unit.INSTANCE;
        }
    }
}
