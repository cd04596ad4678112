/*
 * Returns the shared serializer singleton for TrialInfo values.
 */
package app.api;

import kotlinx.serialization.KSerializer;

public final class TrialInfoCompanion {
    public final KSerializer serializer() {
        return TrialInfoSerializer.INSTANCE;
    }
}
