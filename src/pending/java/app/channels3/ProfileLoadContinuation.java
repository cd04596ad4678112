/*
 * Suspend function of five inputs that packs a Map, a Profile, a List and two ints into a
 * ForyouCategoriesInput. invoke makes a fresh instance for the call, copies the arguments into its
 * fields, and runs invokeSuspend at once. All three index branches build the same kind of result
 * from the same fields.
 */
package app.channels3;

import com.evvatra.brariren.data.database.model.Profile;

import j5.q0;

import java.util.List;
import java.util.Map;

import he.t_2;
import zd.i_2;
import app.coroutines.c_2;
import sd.b0_2;

public final class ProfileLoadContinuation extends i_2 implements t_2 {
    public Map map;
    public Profile profile;
    public List list;
    public int offset;
    public int pageSize;
    /**
     * Branch selector copied into every instance that invoke creates; any value other than 0 or 1
     * behaves as 2.
     */
    public final int index;

    /**
     * Arity 6 covers the five inputs plus the continuation passed last.
     */
    public ProfileLoadContinuation(int i, c_2 continuation) {
        super(6, continuation);
        this.index = i;
    }

    /**
     * obj4 and obj5 must be Numbers and are truncated by intValue, so a Long 7 becomes 7. obj6
     * must be the continuation, and wrong types throw ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        switch (this.index) {
            case 0:
                // A new instance per call leaves this object's fields untouched, so repeated calls
                // do not share inputs.
                ProfileLoadContinuation profileLoadContinuation = new ProfileLoadContinuation(0, (c_2) obj6);
                profileLoadContinuation.map = (Map) obj;
                profileLoadContinuation.profile = (Profile) obj2;
                profileLoadContinuation.list = (List) obj3;
                profileLoadContinuation.offset = ((Number) obj4).intValue();
                profileLoadContinuation.pageSize = ((Number) obj5).intValue();
                return profileLoadContinuation.invokeSuspend(b0_2.a);
            case 1:
                ProfileLoadContinuation profileLoadContinuation2 = new ProfileLoadContinuation(1, (c_2) obj6);
                profileLoadContinuation2.map = (Map) obj;
                profileLoadContinuation2.profile = (Profile) obj2;
                profileLoadContinuation2.list = (List) obj3;
                profileLoadContinuation2.offset = ((Number) obj4).intValue();
                profileLoadContinuation2.pageSize = ((Number) obj5).intValue();
                return profileLoadContinuation2.invokeSuspend(b0_2.a);
            default:
                ProfileLoadContinuation profileLoadContinuation3 = new ProfileLoadContinuation(2, (c_2) obj6);
                profileLoadContinuation3.map = (Map) obj;
                profileLoadContinuation3.profile = (Profile) obj2;
                profileLoadContinuation3.list = (List) obj3;
                profileLoadContinuation3.offset = ((Number) obj4).intValue();
                profileLoadContinuation3.pageSize = ((Number) obj5).intValue();
                return profileLoadContinuation3.invokeSuspend(b0_2.a);
        }
    }

    /**
     * Fields are read into locals before q0.T(obj) runs, and the five values go to
     * ForyouCategoriesInput in declaration order.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.index) {
            case 0:
                Map map = this.map;
                Profile profile = this.profile;
                List list = this.list;
                int i = this.offset;
                int i2 = this.pageSize;
                q0.T(obj);
                return new ForyouCategoriesInput(map, profile, list, i, i2);
            case 1:
                Map map2 = this.map;
                Profile profile2 = this.profile;
                List list2 = this.list;
                int i3 = this.offset;
                int i4 = this.pageSize;
                q0.T(obj);
                return new ForyouCategoriesInput(map2, profile2, list2, i3, i4);
            default:
                Map map3 = this.map;
                Profile profile3 = this.profile;
                List list3 = this.list;
                int i5 = this.offset;
                int i6 = this.pageSize;
                q0.T(obj);
                return new ForyouCategoriesInput(map3, profile3, list3, i5, i6);
        }
    }
}
