/*
 * Lists eight ordered steps. SwitchMappings maps each ordinal by fixed index, so reordering
 * constants changes which case each step reaches.
 */
package app.onboarding2;

public enum ImportStep {
    QR_CODE,
    CHOICE,
    LINK_INPUT,
    LOGIN_INPUT,
    UNSURE_INPUT,
    VALIDATE_SCREEN,
    PROCESS_SCREEN,
    CATEGORY_SELECTION
}
