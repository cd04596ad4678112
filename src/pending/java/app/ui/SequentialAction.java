/*
 * Runs two no-argument actions in order through its own no-argument invoke and returns sd.b0_2.a.
 * Every kind value leads to the same two calls, so kind does not change the behaviour. The second
 * action starts only after the first returns. An exception from the first action stops the
 * sequence before the second runs.
 */
package app.ui;

public final class SequentialAction implements he.a_2 {
    public final int kind;
    public final he.a_2 first;
    public final he.a_2 second;

    public SequentialAction(he.a_2 first, he.a_2 second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // If either action is null, invoke throws NullPointerException at that call.
                this.first.invoke();
                this.second.invoke();
                return sd.b0_2.a;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return sd.b0_2.a;
            case 2:
                this.first.invoke();
                this.second.invoke();
                return sd.b0_2.a;
            case 3:
                this.first.invoke();
                this.second.invoke();
                return sd.b0_2.a;
            case 4:
                this.first.invoke();
                this.second.invoke();
                return sd.b0_2.a;
            default:
                this.first.invoke();
                this.second.invoke();
                return sd.b0_2.a;
        }
    }
}
