// Starts the stand-ins for the outside servers on this machine (README "Stand-ins"): the app's backend
// (BackendStandIn) on port 8090, the demo playlist's Xtream provider (DemoXtreamStandIn) on 8091 and
// TMDB (TmdbStandIn) on 8092, or from -Dstandin.port on; they run until the program is stopped.
package standin

fun main() {
    val port = System.getProperty("standin.port", "8090").toInt()
    val backend = BackendStandIn()
    backend.log = ::println
    backend.start(port)
    DemoXtreamStandIn().start(port + 1)
    TmdbStandIn().start(port + 2)
    println("Backend  ${backend.url("/api/")}")
    println("Demo     http://localhost:${port + 1} (user demo, password demo)")
    println("TMDB     http://localhost:${port + 2}/3/")
    Thread.currentThread().join()
}
