/*
 * Six-argument suspend lambda that combines a map, a profile, a list and two numbers into a
 * ForyouParams. invoke casts the arguments, copies them into a fresh instance of the same variant
 * and runs invokeSuspend immediately. No branch suspends, so the ForyouParams comes back directly.
 * All three variants store and build exactly the same way.
 */
package app.channels2;

import com.evvatra.brariren.data.database.model.Profile;

import ag.Function6;
import java.util.List;
import java.util.Map;
import mf.ResultKt;
import mf.Unit;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

public final class ProfileDataLambda extends SuspendLambda implements Function6 {
    public final int variant;
    /**
     * These fields carry the invoke arguments into invokeSuspend, in the order they are later
     * passed to ForyouParams.
     */
    public Map L$0;
    public Profile L$1;
    public List L$2;
    public int I$0;
    public int I$1;

    public ProfileDataLambda(int i, Continuation continuation) {
        // Arity 6 matches the five values plus the continuation that invoke receives.
        super(6, continuation);
        this.variant = i;
    }

    @Override // ag.Function6
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        switch (this.variant) {
            case 0:
                Map map = (Map) obj;
                Profile profile = (Profile) obj2;
                List list = (List) obj3;
                // The fourth and fifth arguments must be Numbers and are narrowed by intValue; a
                // Long beyond int range wraps, so 4294967297L becomes 1.
                int intValue = ((Number) obj4).intValue();
                int intValue2 = ((Number) obj5).intValue();
                Continuation continuation = (Continuation) obj6;
                // A fresh instance per call keeps the stored arguments of concurrent invocations
                // apart.
                ProfileDataLambda lambda = new ProfileDataLambda(0, continuation);
                lambda.L$0 = map;
                lambda.L$1 = profile;
                lambda.L$2 = list;
                lambda.I$0 = intValue;
                lambda.I$1 = intValue2;
                return lambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                Map map2 = (Map) obj;
                Profile profile2 = (Profile) obj2;
                List list2 = (List) obj3;
                int intValue3 = ((Number) obj4).intValue();
                int intValue4 = ((Number) obj5).intValue();
                Continuation continuation2 = (Continuation) obj6;
                ProfileDataLambda lambda2 = new ProfileDataLambda(1, continuation2);
                lambda2.L$0 = map2;
                lambda2.L$1 = profile2;
                lambda2.L$2 = list2;
                lambda2.I$0 = intValue3;
                lambda2.I$1 = intValue4;
                return lambda2.invokeSuspend(Unit.INSTANCE);
            default:
                Map map3 = (Map) obj;
                Profile profile3 = (Profile) obj2;
                List list3 = (List) obj3;
                int intValue5 = ((Number) obj4).intValue();
                int intValue6 = ((Number) obj5).intValue();
                Continuation continuation3 = (Continuation) obj6;
                ProfileDataLambda lambda3 = new ProfileDataLambda(2, continuation3);
                lambda3.L$0 = map3;
                lambda3.L$1 = profile3;
                lambda3.L$2 = list3;
                lambda3.I$0 = intValue5;
                lambda3.I$1 = intValue6;
                return lambda3.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                Map map = this.L$0;
                Profile profile = this.L$1;
                List list = this.L$2;
                int i = this.I$0;
                int i2 = this.I$1;
                // Rethrows a failed resume result before anything is built; on the normal path
                // from invoke the input is Unit.INSTANCE.
                ResultKt.throwOnFailure(obj);
                // No null checks happen here, so a null map, profile or list reaches ForyouParams
                // unchanged.
                return new ForyouParams(map, profile, list, i, i2);
            case 1:
                Map map2 = this.L$0;
                Profile profile2 = this.L$1;
                List list2 = this.L$2;
                int i3 = this.I$0;
                int i4 = this.I$1;
                ResultKt.throwOnFailure(obj);
                return new ForyouParams(map2, profile2, list2, i3, i4);
            default:
                Map map3 = this.L$0;
                Profile profile3 = this.L$1;
                List list3 = this.L$2;
                int i5 = this.I$0;
                int i6 = this.I$1;
                ResultKt.throwOnFailure(obj);
                return new ForyouParams(map3, profile3, list3, i5, i6);
        }
    }
}
