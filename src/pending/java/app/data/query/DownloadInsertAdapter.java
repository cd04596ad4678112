package app.data.query;

import b6.SQLiteStatement;
import com.evvatra.brariren.data.database.model.Download;
import hg.k0_2;

public final class DownloadInsertAdapter extends k0_2 {
    public final DownloadDao_Impl this$0;

    public DownloadInsertAdapter(DownloadDao_Impl downloadDao_Impl) {
        super(2);
        this.this$0 = downloadDao_Impl;
    }

    @Override
    public final void e(SQLiteStatement statement, Object obj) {
        Download download = (Download) obj;
        statement.bindLong(1, download.getProfileId());
        statement.bindLong(2, download.getChannelId());
        statement.bindText(3, download.getDownloadPath());
        statement.bindLong(4, download.getSizeBytes());
        statement.i(download.getProgress(), 5);
        // The status is stored as text produced by DownloadDao_Impl.statusToString.
        statement.bindText(6, DownloadDao_Impl.statusToString(this.this$0, download.getStatus()));
        statement.bindLong(7, download.getDownloadedAt());
        Long lastPlayedAt = download.getLastPlayedAt();
        // A null lastPlayedAt is written as SQL NULL instead of a number.
        if (lastPlayedAt == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, lastPlayedAt);
        }
    }

    @Override
    public final String p() {
        // OR REPLACE makes a row that clashes on a unique or primary key get replaced rather than
        // fail the insert.
        return "INSERT OR REPLACE INTO `downloads` (`profileId`,`channelId`,`downloadPath`,`sizeBytes`,`progress`,`status`,`downloadedAt`,`lastPlayedAt`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
