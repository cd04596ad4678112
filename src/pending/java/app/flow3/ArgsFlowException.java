/*
 * Abstract FlowBase subclass that carries an argument array; the constructor keeps only args,
 * storing the array reference itself.
 */
package app.flow3;

import java.util.Arrays;

import app.paywall.FlowBase;

public abstract class ArgsFlowException extends FlowBase {
    public final Object[] args;

    static {
        Object[] argsA = new Object[0];
        Object[] empty = Arrays.copyOf(argsA, 0);
        int n = ng.a_2.n;
        ng.f_2.l(0, ng.c_2.SECONDS);
    }

    public ArgsFlowException(String s, long timeOut, Object[] args) {
        this.args = args;
    }
}
