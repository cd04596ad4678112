/*
 * Supplies Room's update adapter for Download rows. createQuery gives an UPDATE keyed on profileId
 * and channelId, and bind fills its ten placeholders from one entity, using the owning DAO's
 * statusToString for the status text.
 */
package app.data.query;

import androidx.sqlite.SQLiteStatement;

import com.evvatra.brariren.data.database.model.Download;

public final class DownloadUpdateAdapter extends androidx.room.EntityDeleteOrUpdateAdapter {
    public final DownloadDao_Impl owner;

    public DownloadUpdateAdapter(DownloadDao_Impl daoImpl) {
        owner = daoImpl;
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `downloads` SET `profileId` = ?,`channelId` = ?,`downloadPath` = ?,`sizeBytes` = ?,`progress` = ?,`status` = ?,`downloadedAt` = ?,`lastPlayedAt` = ? WHERE `profileId` = ? AND `channelId` = ?";
    }

    @Override
    public final void bind(SQLiteStatement sqlStatement, Object entity) {
        // Positions 1 to 8 follow the SET list, and 9 and 10 bind the key again for the WHERE
        // clause. The update therefore targets the row whose key equals the entity's current
        // profileId and channelId.
        Download download = (Download) entity;
        String mapEnumToText;
        sqlStatement.bindLong(1, download.getProfileId());
        sqlStatement.bindLong(2, download.getChannelId());
        sqlStatement.bindText(3, download.getDownloadPath());
        sqlStatement.bindLong(4, download.getSizeBytes());
        sqlStatement.bindDouble(5, download.getProgress());
        mapEnumToText = DownloadDao_Impl.statusToString(this.owner, download.getStatus());
        sqlStatement.bindText(6, mapEnumToText);
        sqlStatement.bindLong(7, download.getDownloadedAt());
        Long lastPlayedAt = download.getLastPlayedAt();
        // A missing lastPlayedAt is stored as SQL NULL rather than as a number.
        if (lastPlayedAt == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindLong(8, lastPlayedAt);
        }
        sqlStatement.bindLong(9, download.getProfileId());
        sqlStatement.bindLong(10, download.getChannelId());
    }
}
