/*
 * Computes a new integer setting from currentMinutes and passes it to callback once per invoke.
 * Steps 0 to 5 toggle between 0 and a fixed value, step 6 cycles through minute steps, and any
 * other step passes the current value unchanged.
 */
package app.playback2;

import java.util.List;

public final class SleepTimerAction implements ag.a_2 {
    public final int currentMinutes;
    public final ag.k callback;
    public final int stepId;


    /**
     * This constructor always selects the cycling step 6.
     */
    public SleepTimerAction(int currentMinutes, ag.k callback) {
        this.stepId = 6;
        this.currentMinutes = currentMinutes;
        this.callback = callback;
    }
    public SleepTimerAction(ag.k callback, int currentMinutes, int stepId) {
        this.stepId = stepId;
        this.currentMinutes = currentMinutes;
        this.callback = callback;
    }
    @Override
    public final Object invoke() {
        switch (this.stepId) {
            case 0: {
                ag.k function1 = this.callback;
                // Each toggle step sends 0 when its value is already selected and its value
                // otherwise: targets are -1, 1, 2, 1, 2 and 3 for steps 0 to 5.
                int newValue = currentMinutes == -1 ? 0 : -1;
                function1.invoke(newValue);
                break;
            }
            case 1: {
                int newValue = currentMinutes == 1 ? 0 : 1;
                ag.k callback = this.callback;
                callback.invoke(newValue);
                break;
            }
            case 2: {
                int newValue = currentMinutes == 2 ? 0 : 2;
                ag.k callback = this.callback;
                callback.invoke(newValue);
                break;
            }
            case 3: {
                int newValue = currentMinutes == 1 ? 0 : 1;
                ag.k callback = this.callback;
                callback.invoke(newValue);
                break;
            }
            case 4: {
                int newValue = currentMinutes == 2 ? 0 : 2;
                ag.k callback = this.callback;
                callback.invoke(newValue);
                break;
            }
            case 5: {
                int newValue = currentMinutes == 3 ? 0 : 3;
                ag.k callback = this.callback;
                callback.invoke(newValue);
                break;
            }
            case 6: {
                // Cycle order is 0, 30, 60, 90, 120; indexOf boxes currentMinutes to an Integer to
                // compare.
                List values = e9.a_2.B(new Integer[]{0, 30, 60, 90, 120});
                int currentIndex = values.indexOf(currentMinutes);
                // The modulo wraps the last step back to the first: 120 at index 4 gives 5 % 5 =
                // 0, so 0. A value not in the list gives index -1 and also resets to 0.
                int nextIndex = (currentIndex + 1) % values.size();
                int nextValue = ((Number) values.get(nextIndex)).intValue();
                ag.k callback = this.callback;
                callback.invoke(nextValue);
                break;
            }
            default: {
                int newValue = currentMinutes;
                ag.k callback = this.callback;
                callback.invoke(newValue);
                break;
            }
        }
        return mf.d0_2.a;
    }

}
