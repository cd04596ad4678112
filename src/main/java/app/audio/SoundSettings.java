/*
 * Immutable record of the dialogue mode, the night mode flag and the EQ preset, with value
 * equality and a copy helper that replaces chosen fields.
 */
package app.audio;

public final class SoundSettings {
    public final SoundMode dialogue;
    public final EqPreset eq;
    public final boolean nightMode;

    public SoundSettings() {
        // Defaults are AUTO dialogue, night mode off and EQ OFF.
        this(SoundMode.AUTO, false, EqPreset.OFF);
    }

    /**
     * Each set bit in mask keeps the original's value instead of the argument: 1 is dialogue, 2 is
     * nightMode and 4 is eq. Example: mask 5 with nightMode true keeps dialogue and eq and turns
     * night mode on.
     */
    public static SoundSettings copy(SoundSettings soundSettings, SoundMode dialogue, boolean nightMode, EqPreset eq, int mask) {
        if ((mask & 1) != 0) {
            dialogue = soundSettings.dialogue;
        }
        if ((mask & 2) != 0) {
            nightMode = soundSettings.nightMode;
        }
        if ((mask & 4) != 0) {
            eq = soundSettings.eq;
        }
        soundSettings.getClass();
        dialogue.getClass();
        eq.getClass();

        return new SoundSettings(dialogue, nightMode, eq);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SoundSettings)) {
            return false;
        }
        SoundSettings soundSettings = (SoundSettings) obj;
        if (this.dialogue != soundSettings.dialogue) {
            return false;
        }
        if (this.nightMode != soundSettings.nightMode) {
            return false;
        }
        return this.eq == soundSettings.eq;
    }

    public final int hashCode() {
        // Combines the fields as (dialogue × 31 + nightMode) × 31 + eq, matching equals, which
        // compares the same three fields.
        return this.eq.hashCode() + (this.dialogue.hashCode() * 31 + Boolean.hashCode(this.nightMode)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SoundSettings(dialogue=");

        sb.append(this.dialogue);

        sb.append(", nightMode=");

        sb.append(this.nightMode);
        sb.append(", eq=");
        sb.append(this.eq);
        sb.append(")");

        return sb.toString();
    }

    public SoundSettings(SoundMode dialogue, boolean nightMode, EqPreset eq) {
        this.dialogue = dialogue;
        this.nightMode = nightMode;
        this.eq = eq;
    }
}
