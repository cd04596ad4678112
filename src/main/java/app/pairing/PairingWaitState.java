package app.pairing;

/**
 * Stages a device waits in while a pairing is in progress.
 */
public enum PairingWaitState {
    WAITING_FOR_JOIN,  // Waiting for the second device to join
    CONFIRM_PEER, // The peer has to be confirmed
    WAITING_FOR_CONFIRM;  // Waiting for the confirmation to complete
}
