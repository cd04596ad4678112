/*
 * Click callback that runs one of two static MainActivity operations, chosen by kind, and returns
 * that operation's result.
 */
package app.compose.screens;

import com.evvatra.brariren.tv.MainActivity;

import functions.ClickAction;

public final class MainActivityAction implements ClickAction {
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 dispatches a back press; every other kind sends the activity to the background.
        switch (this.kind) {
            case 0:
                return MainActivity.dispatchBackPress(this.activity);
            default:
                return MainActivity.sendToBackground(this.activity);
        }
    }
}
