package app.billing

import app.bear.BearCore

/** Refreshes the entitlement, then checks the premium flag (mode 0) or an active or premium entitlement. */
suspend fun subscriptionActiveCheck(b: BearCore, mode: Int): Boolean {
    // Refresh first so the read below is current; a null entitlement counts as inactive.
    b.sendHello()
    val ent = b.entitlement.value
    return if (mode == 0) {
        ent?.hasPremium == true
    } else {
        (ent?.status == "ACTIVE" || ent?.premium != null)
    }
}
