/*
 * Signals an I/O failure where the Xtream server returned no response.
 */
package app.xtream

import java.io.IOException

class XtreamNoResponseException : IOException("Xtream server did not respond")
