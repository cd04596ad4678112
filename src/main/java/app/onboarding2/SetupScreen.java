/*
 * Names the onboarding setup steps. SetupStateUpdater chooses among CHOICE, LINK_INPUT and
 * LOGIN_INPUT.
 */
package app.onboarding2;

public enum SetupScreen {
    QR_CODE,
    CHOICE,
    LINK_INPUT,
    LOGIN_INPUT,
    UNSURE_INPUT,
    VALIDATE_SCREEN,
    PROCESS_SCREEN,
    CATEGORY_SELECTION;
}
