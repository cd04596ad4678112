package app.model

/** A change of a programme range: AbsoluteShift (a target length) or IncreaseShift (both sides). */
interface ProgrammeShift
