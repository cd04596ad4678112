/*
 * Holds an in-progress pairing's role, wait stage and optional code, link, expiry and peer name;
 * the repository keeps polling until the stage is CONFIRM_PEER.
 */
package app.pairing

data class PairingDetails(
    val role: PairingRole,
    val stage: PairingWaitState,
    val code: String? = null,
    val linkUrl: String? = null,
    val expiresAt: String? = null,
    val peerName: String? = null,
) : PairingOutcome {
    override fun toString(): String =
        "Pairing(role=$role, stage=$stage, code=$code, linkUrl=$linkUrl, expiresAt=$expiresAt, peerName=$peerName)"
}
