/*
 * A LoadingStep that declares no members of its own.
 */
package app.compose.screens;

import loading.LoadingStep;

public final class NoopInitializer implements LoadingStep {
}
