/*
 * Wraps the ticket of a waiting TicketState; toString prints Waiting(ticket=...).
 */
package app.playlist.ui

data class WaitingState(val ticket: kc.m_2) : TicketState {
	override fun toString(): String = "Waiting(ticket=$ticket)"
}
