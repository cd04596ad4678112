package app.billing

/** A labelled price shown on the paywall. */
data class PaywallPrice(val label: String, val price: String)
