/*
 * Converts between the stored address of an Xtream playlist and its parts. parse reads the server
 * base, the login and an optional content type from the query. toPlaylistUrl writes them back, so
 * a parsed input turns into the same form of address again. The other builders derive the API,
 * guide and moved-account addresses from a server base.
 */
package app.xtream

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * An Xtream playlist is stored under the address of its `player_api.php` endpoint with the
 * account in the query (`http://host:port/player_api.php?username=U&password=P`, and `xtream_type`
 * for the playlist of one content type: live, vod or series). These read and write that address.
 */
object XtreamUrls {
    /** The account of a `player_api.php` or `get.php` address; null without username and password. */
    @JvmStatic
    fun parse(url: String): XtreamInput? {
        // Blank or non-http text gives null, as does a URL missing either query parameter; an
        // empty value such as "password=" still counts as present.
        val httpUrl = url.trim().toHttpUrlOrNull() ?: return null
        val username = httpUrl.queryParameter("username") ?: return null
        val password = httpUrl.queryParameter("password") ?: return null
        // Any other xtream_type value is dropped rather than rejected, and the input then has no
        // type.
        val type = httpUrl.queryParameter("xtream_type")?.takeIf { it == "live" || it == "vod" || it == "series" }
        return XtreamInput(baseOf(httpUrl), username, password, type)
    }

    /** The playlist address of [input] on [protocol], with [port] in place of its own when given. */
    @JvmStatic
    fun toPlaylistUrl(input: XtreamInput, protocol: String, port: Int?): String {
        // Unlike parse, a bad server address here throws IllegalStateException.
        val base = input.basicUrl.trimEnd('/').toHttpUrlOrNull() ?: error("Invalid server: ${input.basicUrl}")
        // The scheme is replaced with protocol, which OkHttp accepts only as "http" or "https" and
        // otherwise throws.
        val builder = base.newBuilder().scheme(protocol).addPathSegment("player_api.php")
            .addQueryParameter("username", input.username)
            .addQueryParameter("password", input.password)
        // A null port keeps the base's own port, such as 8080 in a base that carries it.
        if (port != null) builder.port(port)
        if (input.type != null) builder.addQueryParameter("xtream_type", input.type)
        return builder.build().toString()
    }

    /** The `player_api.php` endpoint of the server with the account and the action. */
    @JvmStatic
    fun build(basicUrl: String, username: String, password: String, action: String?): String =
        XtreamApi.buildUrl(basicUrl, username, password, action)

    /** The `player_api.php` endpoint of the server, without a query. */
    @JvmStatic
    fun apiUrl(basicUrl: String): String = basicUrl.trimEnd('/') + "/player_api.php"

    /** The XMLTV guide of the account on the server. */
    @JvmStatic
    fun epgUrl(basicUrl: String, username: String, password: String): String =
        basicUrl.trimEnd('/').toHttpUrlOrNull()?.newBuilder()?.addPathSegment("xmltv.php")
            ?.addQueryParameter("username", username)?.addQueryParameter("password", password)?.build()?.toString()
            ?: "${basicUrl.trimEnd('/')}/xmltv.php?username=$username&password=$password"

    /**
     * An address of the old account ([oldDomain] with [oldUsername] and [oldPassword] in its path or
     * query) moved to the new server and login; any other address is left as it is.
     */
    @JvmStatic
    fun rewriteUrl(
        url: String, oldDomain: String, oldUsername: String, oldPassword: String,
        serverUrl: String, username: String, password: String,
    ): String {
        // The username test is a plain substring check anywhere in the address, not a check of a
        // particular part.
        if (!url.startsWith(oldDomain) || oldUsername !in url) return url
        // Both forms of the login are replaced: the /user/pass/ path segments of stream addresses,
        // and the username= and password= query values.
        val rest = url.removePrefix(oldDomain)
            .replace("/$oldUsername/$oldPassword/", "/$username/$password/")
            .replace("username=$oldUsername", "username=$username")
            .replace("password=$oldPassword", "password=$password")
        // The old domain prefix gives way to the new server. With old login u/p and new login x/y,
        // "/live/u/p/1.ts" after the old domain becomes "/live/x/y/1.ts" under the new server.
        return serverUrl.trimEnd('/') + rest
    }

    /**
     * Rebuilds the server base from a parsed URL out of its scheme, host, a non-default port and
     * the path up to the endpoint. A path of "/panel/player_api.php" keeps "/panel" in the base.
     */
    private fun baseOf(url: HttpUrl): String {
        // The path before the endpoint stays part of the server address.
        val path = url.encodedPath.substringBeforeLast('/').trimEnd('/')
        // The port is written only when it differs from the scheme's default, which is 80 for http
        // and 443 for https.
        val port = if (url.port == HttpUrl.defaultPort(url.scheme)) "" else ":${url.port}"
        return "${url.scheme}://${url.host}$port$path"
    }
}
