package app.audio

/** Dialogue/surround handling of multichannel audio: AUTO lets the speaker route decide. */
enum class SoundMode { AUTO, ON, OFF }
