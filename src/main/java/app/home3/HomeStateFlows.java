/*
 * Holds one shared mutable state flow, active, whose value starts as false.
 */
package app.home3;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class HomeStateFlows {
    public static final MutableStateFlow active = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
