package app.audio

/** Equaliser curves, in the order the sound settings cycle and label them. */
enum class EqPreset { OFF, VOICE, MUSIC, BASS }
