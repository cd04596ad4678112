package app.data.query;

import androidx.sqlite.SQLiteConnection;
import com.evvatra.brariren.data.database.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChannelWriteLambda implements Function1 {
   public final int classId;

   public final ChannelRepository this$0;

   public final Channel channel;

   public ChannelWriteLambda(ChannelRepository dao, Channel channel, int classId) {
      this.classId = classId;
      this.this$0 = dao;
      this.channel = channel;
   }

   // classId 0 inserts the channel and returns the new id, any other value deletes it.
   @Override
   public final Object invoke(Object connection) {
      SQLiteConnection _connection = (SQLiteConnection)connection;
      switch (this.classId) {
         // The numbering is the reverse of PendingConfirmationWriteLambda: here 0 inserts and
         // every other value deletes. Never copy classIds between the two classes.
         case 0:
            return this.this$0.converter.insertAndReturnId(_connection, this.channel);
         default:
            this.this$0.adapter.handle(_connection, this.channel);
            return Unit.INSTANCE;
      }
   }
}
