package af

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

object e0_2 {
    // emit as a plain function whose last argument is the continuation
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val a = d0_2.c as Function3<FlowCollector<Any?>, Any?, Continuation<Unit>, Any?>
}
