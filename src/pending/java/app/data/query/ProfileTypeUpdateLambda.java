/*
 * Puts three one-argument bodies behind one Function1 and picks one by classId. 0 updates a
 * profile's type on a SQLite connection. 1 passes id, the stored object and a byte array to
 * RawWebSocketCommonKt.a. Any other value may call setValue with id on the stored object. The type
 * field and id serve all three branches and are cast in each, so the classId and the object passed
 * in must match. Any throwable, a failed cast included, is rethrown unchanged.
 */
package app.data.query;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.media2.ProfileType;
import io.ktor.websocket.RawWebSocketCommonKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileTypeUpdateLambda implements Function1 {
   public final int classId;

   public final int id;

   public final Object type;

   /**
    * This constructor always yields classId 0, so type here is a ProfileType.
    */
   public ProfileTypeUpdateLambda(SyncAppDaoImpl dao, ProfileType type, int id) {
      this.classId = 0;
      this.type = type;
      this.id = id;
   }

   /**
    * A caller that picks classId 1 or higher must pass an object of the class that branch casts
    * to.
    */
   public ProfileTypeUpdateLambda(int id, Object type, int classId) {
      this.classId = classId;
      this.id = id;
      this.type = type;
   }

    // classId selects which merged lambda body runs.
    @Override
    public final Object invoke(Object argument) {
        try {
            switch (this.classId) {
                case 0: {
                    ProfileType profileType = (ProfileType)this.type;
                    SQLiteConnection _connection = (SQLiteConnection)argument;
                    // The statement is prepared on each call and closed in finally, even when the
                    // ordinal has no name.
                    SQLiteStatement _stmt = _connection.prepare("UPDATE profiles SET type = ? WHERE id = ?");

                    try {
                        String typeName;
                        // Only ordinals 0 and 1 are mapped; any other throws
                        // NoWhenBranchMatchedException before anything is bound.
                        switch (profileType.ordinal()) {
                            case 0:
                                typeName = "KID";
                                break;
                            case 1:
                                typeName = "ADULT";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }

                        _stmt.bindText(1, typeName);
                        _stmt.bindLong(2, this.id);
                        // A single step runs the UPDATE, and nothing is read back.
                        _stmt.step();
                    } finally {
                        _stmt.close();
                    }

                    return Unit.INSTANCE;
                }

                case 1: {
                    gh.n_2 target = (gh.n_2)this.type;
                    byte[] bytes = (byte[])argument;
                    return RawWebSocketCommonKt.a(this.id, target, bytes);
                }

                default: {
                    w0.y0_2 state = (w0.y0_2)this.type;
                    n1.x input = (n1.x)argument;
                    // setValue runs only when b() returns true; Unit is returned either way.
                    if (((n1.y_2)input).b()) {
                        state.setValue(this.id);
                    }

                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

   // Rethrows any throwable unchanged without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
