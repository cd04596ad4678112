package app.pairing;

/**
 * Each pairing has two sides: one device starts, the other joins.
 */
public enum PairingRole {
    INITIATOR,  // The device that starts the pairing
    JOINER; // The device that joins the pairing
}
