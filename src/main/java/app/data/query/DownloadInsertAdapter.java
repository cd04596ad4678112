/*
 * Binds a Download's eight fields, in column order, to an upsert statement for the downloads
 * table. Room's EntityInsertAdapter takes the SQL from createQuery and calls bind once per entity.
 * The DownloadDao_Impl is kept so its statusToString can turn the status into text.
 */
package app.data.query;

import androidx.sqlite.SQLiteStatement;

import com.evvatra.brariren.data.database.model.Download;

public final class DownloadInsertAdapter extends androidx.room.EntityInsertAdapter {
    public final DownloadDao_Impl this$0;

    public DownloadInsertAdapter(DownloadDao_Impl downloadDao_Impl) {
        this.this$0 = downloadDao_Impl;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        Download download = (Download) entity;
        statement.bindLong(1, download.getProfileId());
        statement.bindLong(2, download.getChannelId());
        statement.bindText(3, download.getDownloadPath());
        statement.bindLong(4, download.getSizeBytes());
        statement.bindDouble(5, download.getProgress());
        // Status is stored as text, produced by the DAO's converter from the held instance.
        statement.bindText(6, DownloadDao_Impl.statusToString(this.this$0, download.getStatus()));
        statement.bindLong(7, download.getDownloadedAt());
        Long lastPlayedAt = download.getLastPlayedAt();
        // A missing last-played time is bound as SQL NULL rather than as a number.
        if (lastPlayedAt == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, lastPlayedAt);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique or primary key instead of failing.
        return "INSERT OR REPLACE INTO `downloads` (`profileId`,`channelId`,`downloadPath`,`sizeBytes`,`progress`,`status`,`downloadedAt`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
