/*
 * Extracts IPTV connection details from pasted free text. parseText normalises odd characters,
 * reads labelled values with the keyword regexes built from keywordGroups, and collects every
 * URL-like token. Each value or token is classified by parseSource, which relies on normalizeUrl.
 * parseText then tries a fixed order of outcomes and returns the first that applies: a FullResult
 * with server, username and password, a PartialResult playlist, an EpgResult, or null. detect
 * wraps parseText with input-size gates. The object holds only precomputed tables and regexes,
 * built in declaration order, so keywordEntries must come before the patterns that use it.
 */
package app.playlist.detect

import java.net.URLDecoder

object PlaylistDetector {
    /**
     * Ordered dictionary of multilingual labels accepted by the tolerant text parser.
     * More specific labels matter more than short aliases, so longer labels are matched first.
     */
    val keywordGroups: List<Pair<KeyType, List<String>>> = listOf(
        KeyType.EPG to listOf(
            "epg url", "epg link", "xmltv url", "tv guide", "epg", "xmltv", "guide", // EN
            "guía", "guia", // ES/PT
            "rehber", // TR
        ),
        KeyType.M3U to listOf(
            "m3u plus", "m3u url", "m3u link", "m3u8 url", "m3u8", "m3u", "playlist url", "playlist link", "playlist",
            "lista m3u", "liste",
        ),
        KeyType.SERVER to listOf(
            "server address", "server url", "host url", "portal url", "xtream url", // EN
            "url do servidor", "url del servidor", // PT/ES
            "sunucu adresi", "sunucu", "servidor", "server", "portal", "host", "dns", "url",
        ),
        KeyType.USER to listOf(
            "nome de usuário", "nome de usuario", "nombre de usuario", "kullanıcı adı", "kullanici adi",
            "kullanıcı", "kullanici", "username", "user name", "user id", "usuário", "usuario", "utilizador", "login", "user",
        ),
        KeyType.PASS to listOf(
            "contraseña", "contrasena", "password", "passwort", "senha", "şifre", "sifre", "parola", "clave", "pass", "pwd",
        ),
        KeyType.PORT to listOf(
            "porta", "puerto", "port",
        ),
    )

    /**
     * Flattens the groups and sorts them longest phrase first. The sort is stable, so phrases of
     * equal length keep group order. For example, "epg url" (7 chars) sorts ahead of "url" (3), so
     * "EPG URL: x" is read as EPG rather than SERVER.
     */
    internal val keywordEntries: List<Pair<KeyType, String>> = keywordGroups
        .flatMap { (type, phrases) -> phrases.map { type to it } }
        .sortedByDescending { it.second.length }

    /**
     * If a phrase appeared in two groups, the entry later in keywordEntries would win here.
     */
    private val keywordLookup: Map<String, KeyType> = keywordEntries.associate { (type, phrase) -> phrase to type }

    private val regexFlags = setOf(RegexOption.IGNORE_CASE)

    /**
     * Regex alternation takes the first branch that matches, not the longest one, so this relies
     * on the longest-first order. Escaping keeps phrases such as "m3u8" and "user id" literal.
     */
    private val keywordAlternation = keywordEntries.joinToString("|") { (_, phrase) -> Regex.escape(phrase) }

    /**
     * In-line "Label: value" / "Label = value" / "Label -> value" pair: the separator is a run of
     * ':', '：' or '=', a run of '-' with an optional '>', or one of '–', '→', '>'.
     * A leading boundary keeps a keyword from matching inside a longer word or a URL.
     */
    internal val keyValuePattern = Regex(
        "(?u)(?:^|[^\\p{L}\\p{N}_?&/.=])(${keywordAlternation})" +
            "\\s*(?:[:：=]+|-+>?|–|→|>)\\s*(\\S+)",
        regexFlags,
    )

    /** "Label value" as a whole line. */
    internal val keyValueLinePattern = Regex(
        "(?u)^\\s*(${keywordAlternation})\\s+(\\S+)\\s*$",
        regexFlags,
    )

    internal val urlPattern = Regex(
        "(?<![@\\w.])(?:https?://)?" +
            "(?:(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z][a-z0-9-]*[a-z0-9]" +
            "|\\d{1,3}(?:\\.\\d{1,3}){3}|localhost)" +
            "(?::\\d{2,5})?(?:[/?#][^\\s<>\"'()]*)?",
        regexFlags,
    )
    /**
     * A full anchored match whose groups are scheme, host, optional port and path, which
     * normalizeUrl reassembles.
     */
    private val httpUrlPattern = Regex(
        "^(https?)://((?:(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z][a-z0-9-]*[a-z0-9]" +
            "|\\d{1,3}(?:\\.\\d{1,3}){3}|localhost))" +
            "(:\\d{1,5})?(/\\S*)?$",
        regexFlags,
    )
    private val httpPrefixPattern = Regex("^https?://", regexFlags)
    private val schemePattern = Regex("^[a-z][a-z0-9+.-]*://", regexFlags)
    private val xtreamPathPattern = Regex("/(?:get|player_api|xmltv|panel_api|portal)\\.php.*$", regexFlags)
    private val ipv4Pattern = Regex("^\\d{1,3}(\\.\\d{1,3}){3}")
    private val tldPattern = Regex(
        "\\.(com|net|org|tv|io|me|xyz|live|pro|info|biz|cc|co|club|top|site|online|" +
            "uk|de|fr|es|pt|br|tr|nl|us|ca|eu|ru|in|to|ws|link|stream|vip|one|app)$",
        regexFlags,
    )
    private val xtreamUrlPattern = Regex(
        "^(https?://[^/?#]+(?:/[^/?#]+)*?)/(?:live|movie|series|timeshift)/([^/?#]+)/([^/?#]+)/[^/?#]+$",
        regexFlags,
    )
    /**
     * No IGNORE_CASE here because it is only applied to the lowercased path built in parseSource.
     */
    private val epgPattern = Regex("\\.xml(?:\\.gz)?(?:[?#]|$)|/epg(?:[/._?-]|$)|xmltv|/guide(?:[/.?]|$)")
    /**
     * A "/get.php" path without credentials falls through to this pattern and becomes a strong M3U
     * source.
     */
    private val m3uPattern = Regex("\\.m3u8?(?:[?#]|$)|/playlist|type=m3u|/get\\.php")
    private val portSuffixPattern = Regex(":\\d+(/|$)")
    private val separatorPattern = Regex("[\\s|,;]+")
    /**
     * Applied to positional username and password tokens: 2–64 characters with no whitespace,
     * colon or slash.
     */
    private val hostNamePattern = Regex("^[^\\s:/]{2,64}$")

    /** Normalizes and classifies one URL-like input. */
    fun parseSource(input: String): SourceCandidate? {
        // A missing scheme is added, so the host-stripping regex and xtreamUrlPattern, which
        // require "http(s)://", can match. The returned url keeps this added scheme.
        val cleaned = stripDelimiters(input, trimFullStops = true).let {
            if (httpPrefixPattern.containsMatchIn(it)) it else "http://" + it.removePrefix("//")
        }
        // Everything after the authority, including port, query and fragment, lowercased. A bare
        // host gives "".
        val path = cleaned.replace(Regex("^https?://[^/?#]+", regexFlags), "").lowercase()
        // Returns URL-decoded values, or "" when the parameter is absent.
        val queryUser = queryParam(cleaned, "username")
        val queryPass = queryParam(cleaned, "password")
        val normalized = normalizeUrl(cleaned)
        // Unparsable hosts and non-http schemes yield no candidate at all.
        if (normalized.isEmpty()) return null
        val getPath = "/get.php" in path
        val apiPath = "/player_api.php" in path || "/panel_api.php" in path
        // xmltv.php is checked first, so an EPG link carrying credentials stays EPG. Its
        // credentials have isDirect = false, so parseText's direct-credential shortcut ignores
        // them. Only get.php links are strong.
        return when {
            "/xmltv.php" in path -> SourceCandidate(
                url = cleaned,
                type = SourceType.EPG,
                strong = false,
                credentials = if (queryUser.isNotEmpty() && queryPass.isNotEmpty()) {
                    XtreamCredentials(normalized, queryUser, queryPass, isDirect = false)
                } else {
                    null
                },
            )
            (getPath || apiPath) && queryUser.isNotEmpty() && queryPass.isNotEmpty() -> SourceCandidate(
                url = cleaned,
                type = SourceType.XTREAM,
                strong = getPath,
                credentials = XtreamCredentials(normalized, queryUser, queryPass, isDirect = true),
            )
            else -> {
                // Stream links of the form <base>/<kind>/<user>/<pass>/<id> carry the credentials in the path.
                val match = xtreamUrlPattern.find(cleaned)
                // If the base fails to normalise, the link falls through to the EPG and M3U
                // checks.
                val base = match?.let { normalizeUrl(it.groupValues[1]) }.orEmpty()
                when {
                    match != null && base.isNotEmpty() -> SourceCandidate(
                        cleaned,
                        SourceType.XTREAM,
                        strong = false,
                        credentials = XtreamCredentials(
                            base,
                            decodeValue(match.groupValues[2]),
                            decodeValue(match.groupValues[3]),
                            isDirect = false,
                        ),
                    )
                    // EPG is tested before M3U, so "/epg/list.m3u" is classified as EPG.
                    path.contains(epgPattern) -> SourceCandidate(cleaned, SourceType.EPG, false, null)
                    path.contains(m3uPattern) -> SourceCandidate(cleaned, SourceType.M3U, true, null)
                    else -> {
                        // Any non-root path, even just a query, makes the link a playlist. The API
                        // scripts are excluded, and a bare host or "/" becomes HOST.
                        val explicitPath = !apiPath &&
                            (path.isNotEmpty() && path != "/")
                        SourceCandidate(
                            url = cleaned,
                            type = if (explicitPath) SourceType.M3U else SourceType.HOST,
                            strong = false,
                            credentials = null,
                        )
                    }
                }
            }
        }
    }

    /**
     * A malformed percent escape throws, and the raw trimmed text is kept instead. As with
     * standard form decoding, '+' turns into a space.
     */
    private fun decodeValue(value: String): String = try {
        URLDecoder.decode(value, "UTF-8").trim()
    } catch (_: IllegalArgumentException) {
        value.trim()
    }

    /** Looks up a label after lowercasing it and collapsing runs of whitespace to single spaces. */
    fun keyTypeOf(keyword: String): KeyType? = keywordLookup[keyword.lowercase().replace(Regex("\\s+"), " ")]

    /**
     * Parses text only when it is at least eight characters longer than the previous value or spans several lines.
     * A partial result below high confidence and without an EPG is kept only when the text contains whitespace.
     */
    fun detect(raw: String, text: String): DetectResult? {
        // Example: raw "abc" and text "abcdefghij" differ by 7 characters on one line, so nothing
        // is parsed.
        if (text.length - raw.length < 8 && !text.contains('\n')) return null
        val parsed = parseText(text) ?: return null
        // Rejects a single whitespace-free token that only produced a MEDIUM or LOW playlist
        // guess.
        return if (
            parsed is PartialResult &&
            parsed.confidence != Confidence.HIGH &&
            parsed.epgUrl == null &&
            text.trim().none { it.isWhitespace() }
        ) {
            null
        } else {
            parsed
        }
    }

    /** True for a short token without spaces, colons or slashes that does not look like a URL. */
    internal fun isHostName(input: String): Boolean = input.matches(hostNamePattern) && !hasUrlShape(input)

    internal fun hasUrlShape(input: String): Boolean {
        // "bob" fails here because the host pattern needs a dot or localhost.
        if (normalizeUrl(input).isEmpty()) return false
        if (!input.contains(httpPrefixPattern)) {
            // Without a scheme, any colon or slash counts as URL-like, as does a leading IPv4
            // address.
            if (input.any { it == ':' || it == '/' }) return true
            if (ipv4Pattern.containsMatchIn(input)) return true
            // Otherwise the input must end in a dot plus at least two letters, optionally followed
            // by a port or slash. "example.com" passes, but "localhost" does not.
            if (!Regex("\\.[a-z]{2,}(?::\\d+)?/?$", regexFlags).containsMatchIn(input)) return false
        }
        return true
    }

    /**
     * Adds a missing http scheme, drops query, fragment, Xtream API script paths and trailing slashes,
     * and lowercases the scheme. Returns an empty string for other schemes or unparsable hosts.
     */
    fun normalizeUrl(input: String): String {
        var cleaned = stripDelimiters(input.trim(), trimFullStops = true)
        if (cleaned.isEmpty()) return ""
        if (cleaned.startsWith("//")) cleaned = cleaned.substring(2)
        if (!cleaned.contains(httpPrefixPattern)) {
            if (cleaned.contains(schemePattern)) return ""
            cleaned = "http://$cleaned"
        }
        val withoutFragmentOrQuery = cleaned.replace(Regex("[?#].*$"), "")
        val withoutTrailingSlash = withoutFragmentOrQuery.replace(xtreamPathPattern, "").trimEnd('/')
        val parts = httpUrlPattern.find(withoutTrailingSlash) ?: return ""
        return parts.groupValues[1].lowercase() + "://" + parts.groupValues[2] +
            parts.groupValues[3] + parts.groupValues[4]
    }

    /** Extracts labelled or positional server credentials, playlist and EPG URLs from pasted text. */
    fun parseText(text: String?): DetectResult? {
        if (text.isNullOrBlank()) return null
        // Input is capped at 20,000 chars to bound regex work.
        val source = text.take(20_000)
        val cleaned = StringBuilder(source.length)
        var offset = 0
        // Walks the text by code point, so characters outside the BMP are handled as one unit.
        while (offset < source.length) {
            val codePoint = source.codePointAt(offset)
            offset += Character.charCount(codePoint)
            when {
                // These are dropped outright, so they cannot split a keyword or URL.
                codePoint in 8203..8207 || codePoint == 8288 || codePoint == 0xFEFF || codePoint == 173 -> Unit
                // Spacing characters, including tab, become plain spaces.
                codePoint == 0xA0 || codePoint in 0x2000..0x200A || codePoint == 0x202F || codePoint == 0x205F || codePoint == 0x3000 || codePoint == 9 -> cleaned.append(' ')
                codePoint == 8220 || codePoint == 8221 || codePoint == 171 || codePoint == 187 || codePoint == 8222 -> cleaned.append('"')
                codePoint == 8216 || codePoint == 8217 || codePoint == 8218 -> cleaned.append('\'')
                // Symbols become spaces, so a decorated label still has the non-letter boundary
                // keyValuePattern needs before a keyword.
                codePoint == 0xFE0F || codePoint == 0x20E3 || codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF || Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt() -> cleaned.append(' ')
                // A CR followed by LF is dropped because the LF is kept; a lone CR becomes LF. For
                // example, "a\r\nb" becomes "a\nb".
                codePoint == '\r'.code -> if (offset >= source.length || source[offset] != '\n') cleaned.append('\n')
                else -> cleaned.appendCodePoint(codePoint)
            }
        }
        // Trimmed, non-blank lines; the positional checks below count these.
        val lines = cleaned.toString()
            .split('\n')
            .map(String::trim)
            .filter(String::isNotEmpty)
        // Holds the first value seen for each label; later duplicates are ignored.
        val values = mutableMapOf<KeyType, String>()
        for (lineText in lines) {
            var lineMatched = false
            // findAll allows several pairs on one line, as in "User: bob Pass: x".
            keyValuePattern.findAll(lineText).forEach { match ->
                val type = keyTypeOf(match.groupValues[1]) ?: return@forEach
                if (type !in values) {
                    // USER and PASS keep a trailing '.' or '!' because it may belong to the value.
                    values[type] = stripDelimiters(
                        match.groupValues[2],
                        trimFullStops = type != KeyType.USER && type != KeyType.PASS,
                    )
                }
                // Set even for a repeated label, so that line skips the whole-line fallback.
                lineMatched = true
            }
            // The fallback handles a separator-less line such as "Username bob".
            if (!lineMatched) {
                val match = keyValueLinePattern.find(lineText) ?: continue
                val type = keyTypeOf(match.groupValues[1]) ?: continue
                if (type in values) continue
                values[type] = stripDelimiters(
                    match.groupValues[2],
                    trimFullStops = type != KeyType.USER && type != KeyType.PASS,
                )
            }
        }

        val labeledEPG = values[KeyType.EPG]?.let { parseSource(it) }
        // Scans the whole cleaned text, so URLs inside labelled lines are collected too.
        val urlMatches = urlPattern.findAll(cleaned.toString())
            .map { it.value }
            .toList()
        val urlSources = urlMatches.mapNotNull { match -> parseSource(match) }
        // Removes the labelled EPG URL so it cannot also be picked as a playlist or host.
        val sources = urlSources.filterNot { labeledEPG != null && it.url == labeledEPG.url }
        val epg = labeledEPG?.url ?: sources.firstOrNull { it.type == SourceType.EPG }?.url

        // get.php or API URLs with query credentials override all labels.
        sources.firstOrNull { it.credentials?.isDirect == true }
            ?.credentials?.let {
                return FullResult(it.url, it.username, it.password, epg, Confidence.HIGH)
            }

        var server = values[KeyType.SERVER]?.let(::normalizeUrl).orEmpty()
        if (server.isEmpty()) {
            // Without a server label, a labelled playlist that carries credentials, such as a
            // stream link, supplies them.
            values[KeyType.M3U]?.let(::parseSource)?.credentials?.let {
                return FullResult(it.url, it.username, it.password, epg, Confidence.HIGH)
            }
        }
        val username = values[KeyType.USER]
        val password = values[KeyType.PASS]
        // When credentials are labelled but the server is not, the first host or playlist URL
        // supplies the server.
        if (server.isEmpty() && (username != null || password != null)) {
            sources.firstOrNull { it.type == SourceType.HOST || it.type == SourceType.M3U }
                ?.let { server = normalizeUrl(it.url) }
        }
        values[KeyType.PORT]?.let { port ->
            if (server.isNotEmpty() && port.matches(Regex("^\\d{2,5}$"))) {
                val hostPart = server.replace(httpPrefixPattern, "")
                if (!hostPart.contains(portSuffixPattern)) {
                    server = server.replace(Regex("^(https?://[^/]+)"), "$1:$port")
                }
            }
        }
        if (server.isNotEmpty() && username != null && password != null) {
            return FullResult(server, username, password, epg, Confidence.HIGH)
        }

        if (username == null && password == null) {
            for (lineText in lines) {
                val parts = lineText.split(separatorPattern).filter(String::isNotEmpty)
                if (parts.size == 3 && hasUrlShape(parts[0]) && isHostName(parts[1]) && isHostName(parts[2])) {
                    return FullResult(normalizeUrl(parts[0]), parts[1], parts[2], epg, Confidence.MEDIUM)
                }
            }
            if (lines.size == 3 && hasUrlShape(lines[0]) && isHostName(lines[1]) && isHostName(lines[2])) {
                return FullResult(normalizeUrl(lines[0]), lines[1], lines[2], epg, Confidence.LOW)
            }
        }

        // Preference order: labelled playlist, then the first strong source, then the first M3U
        // source.
        val m3u = values[KeyType.M3U]?.let { parseSource(it) }
            ?: sources.firstOrNull { it.strong }
            ?: sources.firstOrNull { it.type == SourceType.M3U }
        // Candidates that are EPG, HOST or carry credentials are not returned as playlists.
        if (m3u != null && m3u.type != SourceType.EPG && m3u.type != SourceType.HOST && m3u.credentials == null) {
            return PartialResult(m3u.url, epg, if (m3u.strong) Confidence.HIGH else Confidence.MEDIUM)
        }
        sources.firstOrNull { it.type == SourceType.XTREAM && it.credentials != null }
            ?.credentials?.let {
                return FullResult(it.url, it.username, it.password, epg, Confidence.MEDIUM)
            }
        if (epg != null) {
            return EpgResult(
                url = epg,
                confidence = if (labeledEPG != null || epg.contains(Regex("xmltv|\\.xml", regexFlags))) {
                    Confidence.HIGH
                } else {
                    Confidence.MEDIUM
                },
            )
        }
        // A labelled server with only one credential gives no result rather than a host-only
        // guess.
        if (server.isNotEmpty() && (username != null || password != null)) return null
        val hostOnly = sources.firstOrNull { it.type == SourceType.HOST }
        // A bare host is returned only when it is the sole URL on a single line.
        if (hostOnly != null && sources.size == 1 && lines.size == 1) {
            return PartialResult(hostOnly.url, null, Confidence.LOW)
        }
        return null
    }

    private fun queryParam(url: String, name: String): String {
        // Takes the first occurrence of the parameter, matched case-insensitively.
        val match = Regex("[?&]$name=([^&#\\s]*)", regexFlags).find(url) ?: return ""
        return decodeValue(match.groupValues[1])
    }

    private fun stripDelimiters(value: String, trimFullStops: Boolean): String {
        val leading = value.trimStart('<', '(', '"', '\'', '[')
        return if (trimFullStops) {
            leading.trimEnd('>', ')', '"', '\'', ']', ',', ';', '.', '!')
        } else {
            leading.trimEnd('>', ')', '"', '\'', ']', ',', ';')
        }
    }
}
