/*
 * Three-argument suspend lambda that pairs an int with a Duration. invoke unboxes the number into
 * I$0 and the Duration's rawValue into J$0 on a new instance. invokeSuspend then returns them as a
 * Pair of Integer and Duration without suspending.
 */
package app.channels2;

import ag.Function3;
import mf.Pair;
import mf.ResultKt;
import mf.Unit;
import ng.Duration;
import qf.Continuation;
import kotlin.coroutines.jvm.SuspendLambda;

public final class TimestampLambda extends SuspendLambda implements Function3 {
    public int I$0;
    public long J$0;

    public TimestampLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // ag.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A non-Number first argument or a non-Duration second one throws ClassCastException
        // before any instance is made.
        int intValue = ((Number) obj).intValue();
        long currentTime = ((Duration) obj2).rawValue;
        Continuation frame = (Continuation) obj3;
        TimestampLambda timestampLambdaVar = new TimestampLambda(3, frame);
        timestampLambdaVar.I$0 = intValue;
        timestampLambdaVar.J$0 = currentTime;
        return timestampLambdaVar.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.I$0;
        long j = this.J$0;
        ResultKt.throwOnFailure(obj);
        // The pair holds a new Duration built from the raw value, not the instance that was passed
        // in.
        return new Pair(new Integer(i), new Duration(j));
    }
}
