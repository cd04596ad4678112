/*
 * One-argument function whose kind picks among unrelated conversions. These include reading field
 * c of an mf.n_2, formatting a byte as hex, passing a title through mg.p_2.v1, taking a search
 * result's channel id, building objects through ApiModule, and returning fixed values.
 */
package app.playlist.ui;

import app.search.SearchResult;
import com.evvatra.brariren.data.api.ApiModule;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int i) {
        this.kind = i;
    }

    public final Object invoke(Object obj) {
        String offerId;
        switch (this.kind) {
            case 0:
                mf.n_2 pair = (mf.n_2) obj;
                pair.getClass();
                offerId = (String) pair.c;
                // Kinds 0 and 1 replace a null c with "off", so they always return a non-null
                // string, whereas kinds 2 and 3 return c as it is, null included.
                if (offerId == null) {
                    offerId = "off";
                }
                return offerId;
            case 1:
                mf.n_2 pair2 = (mf.n_2) obj;
                pair2.getClass();
                offerId = (String) pair2.c;
                if (offerId == null) {
                    offerId = "off";
                }
                return offerId;
            case 2:
                ((mf.n_2) obj).getClass();
                return ((mf.n_2) obj).c;
            case 3:
                ((mf.n_2) obj).getClass();
                return ((mf.n_2) obj).c;
            case 4:
                n1.l_2 scope = (n1.l_2) obj;
                scope.getClass();
                scope.g(n1.r_2.c);
                return Unit.INSTANCE;
            case 5:
                // Kind 5 casts its argument and returns Unit without using it.
                f2.y0_2 layoutScope = (f2.y0_2) obj;
                return Unit.INSTANCE;
            // Case 12 sits before 6, but switch order does not matter; %02x on a Byte gives two
            // lowercase hex digits, so 10 gives "0a" and -1 gives "ff".
            case 12:
                Object[] args = new Object[1];
                Byte value = (Byte) obj;
                args[0] = value;
                value.byteValue();
                return String.format("%02x", Arrays.copyOf(args, 1));
            case 6:
                return (y6.c_2) obj;
            case 7:
                String rawTitle = (String) obj;
                rawTitle.getClass();
                rawTitle = mg.p_2.v1(rawTitle).toString();
                return rawTitle;
            case 8:
                SearchResult result = (SearchResult) obj;
                result.getClass();
                // The id is read through the result's channel, so a result with a null channel
                // throws here.
                String id = result.channel.getId();
                return id;
            case 9:
                // Kinds 9 to 11 each pass the argument to a different ApiModule factory and return
                // what it builds.
                return ApiModule.bearCoreApi((qh.i_2) obj);
            case 10:
                return ApiModule.retrofitBuilder((qh.i_2) obj);
            case 11:
                return ApiModule.tmdbApi((qh.i_2) obj);
            // Any kind below 0 or above 12 unboxes a Long and always returns true; a null argument
            // throws on unboxing.
            default:
                ((Long) obj).longValue();
                return Boolean.TRUE;
        }
    }
}
