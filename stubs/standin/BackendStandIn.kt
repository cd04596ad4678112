// Stand-in for the app's backend (the maker's server, not rebuilt), on this machine with its state in
// memory: the calls of app/api/DeviceApi.kt (devices, the hello's version and entitlement, plans,
// pairing tokens and the playlist URLs sent from a phone), of app/photo/PhotoUploadApi.kt (profile
// photos sent from a phone) and of BearCoreSyncApi.kt (BackendSync.kt), under /api/; and the pages
// the phone opens from the QR codes: /pair/TOKEN sends a playlist, /photo/CODE a profile photo.
// The entitlement is an unpaid trial from a device's registration, then the free tier; only a
// test's own pay() call makes a device paid, and a licence claim is always refused. Plans and the
// latest version come from backend.json beside this file.
package standin

import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class BackendStandIn(settings: JsonObject = data("backend.json")) : StandInServer() {
    private class Device(val id: String, val supportCode: String, val registeredAt: Long) {
        var paidPlan: String? = null
        var paidAt: Instant? = null
        /** Playlists sent from the phone, until the device confirms them. */
        val sent = LinkedHashMap<String, JsonObject>()
        /** Playlists the device itself recorded, by URL. */
        val recorded = LinkedHashMap<String, String>()
    }

    private class Upload(val id: String, val code: String, val pollSecret: String, val profileKey: String, val expiresAt: Long) {
        var image: ByteArray? = null
        var contentType = ""
    }

    var trialDays = settings["trialDays"]!!.jsonPrimitive.int
    var freeTier = settings["freeTier"]!!.jsonPrimitive.boolean
    private val plans = settings["plans"]!!
    private val version = settings["version"] as JsonObject
    var latestVersion = version.text("latestVersion")!!
    var minimumVersion = version.text("minimumVersion")!!

    private val devices = LinkedHashMap<String, Device>()
    private val installs = HashMap<String, String>()
    private val pairingTokens = HashMap<String, String>()
    private val uploads = LinkedHashMap<String, Upload>()
    val sync = BackendSync()

    /** Where the phone's pages that a device shows are told (the stand-ins' program prints them). */
    var log: (String) -> Unit = {}

    /** The API paths asked for, in order (without `/api/`). */
    val paths = CopyOnWriteArrayList<String>()

    /** A test's own call: the device has paid for [plan]. Nothing a client sends does this. */
    @Synchronized
    fun pay(deviceId: String, plan: String = "year") {
        device(deviceId).apply { paidPlan = plan; paidAt = Instant.now() }
    }

    @Synchronized
    override fun answer(request: Request): Answer {
        val path = request.path
        if (path.startsWith("/pair/")) return pairingPage(request, path.removePrefix("/pair/"))
        if (path.startsWith("/photo/")) return photoPage(request, path.removePrefix("/photo/"))
        val route = path.removePrefix("/api/").also { paths += it }
        val parts = route.split('/')
        return when {
            route == "v1/devices/register" -> register(request.json())
            route == "v1/devices/hello" -> request.json().let { body ->
                val device = device(body.text("deviceId")!!)
                ok(deviceAnswer(device, body.text("appVersion")))
            }
            route == "v1/entitlements/plans" -> ok(buildJsonObject { put("checkoutAvailable", true); put("plans", plans) })
            parts.size >= 4 && route.startsWith("v1/devices/") -> deviceCall(request, device(parts[2]), parts.drop(3))
            route.startsWith("v1/profile-photos/uploads") -> photoCall(request, parts.drop(3))
            route.startsWith("v1/sync/") -> sync.answer(request, route.removePrefix("v1/sync/"))
            else -> error(404, "NOT_FOUND")
        }
    }

    private fun device(id: String) = devices.getOrPut(id) { Device(id, code(6), System.currentTimeMillis()) }

    private fun register(body: JsonObject): Answer {
        val known = installs[body.text("appInstanceId")]?.let { devices[it] }
        val device = known ?: device(UUID.randomUUID().toString()).also { installs[body.text("appInstanceId")!!] = it.id }
        return ok(JsonObject(deviceAnswer(device, body.text("appVersion")) + buildJsonObject {
            put("isNew", known == null)
            put("registeredPlaylists", JsonArray(device.recorded.map { (url, id) ->
                buildJsonObject { put("id", id); put("playlistUrl", url); put("playlistName", url) }
            }))
        }))
    }

    /** What register and hello both answer: the device, the version offered to [appVersion], the entitlement. */
    private fun deviceAnswer(device: Device, appVersion: String?) = buildJsonObject {
        put("deviceId", device.id)
        put("supportCode", device.supportCode)
        put("status", "ok")
        val current = appVersion ?: latestVersion
        put("versionInfo", JsonObject(version + buildJsonObject {
            put("currentVersion", current)
            put("latestVersion", latestVersion)
            put("minimumVersion", minimumVersion)
            put("needsUpdate", older(current, latestVersion))
            put("forceUpdate", older(current, minimumVersion))
        }))
        put("entitlement", buildJsonObject {
            val paid = device.paidPlan
            val trialEnd = device.registeredAt + trialDays * DAY
            val now = System.currentTimeMillis()
            when {
                paid != null -> {
                    put("status", "ACTIVE")
                    put("premium", buildJsonObject { put("premiumActivatedAt", device.paidAt.toString()); put("premiumPlan", paid) })
                }
                now < trialEnd -> {
                    put("status", "TRIAL")
                    put("trial", buildJsonObject {
                        put("endsAt", Instant.ofEpochMilli(trialEnd).toString()); put("remainingDays", ((trialEnd - now + DAY - 1) / DAY).toInt())
                    })
                }
                else -> put("status", "TRIAL_EXPIRED")
            }
            put("hasPremium", paid != null)
            put("freeTier", freeTier)
        })
    }

    private fun deviceCall(request: Request, device: Device, rest: List<String>): Answer = when {
        rest == listOf("pairing-token") -> {
            val token = code(8).also { pairingTokens[it] = device.id }
            log("Playlist page of device ${device.id}: ${request.origin}/pair/$token")
            ok(buildJsonObject { put("token", token); put("expiresIn", 600); put("webUrl", "${request.origin}/pair/$token") })
        }
        rest == listOf("playlist-urls") && request.method == "GET" ->
            ok(buildJsonObject { put("deviceId", device.id); put("playlists", JsonArray(device.sent.values.toList())) })
        rest == listOf("playlist-urls") -> {
            val url = request.json().text("playlistUrl")!!
            val isNew = url !in device.recorded
            ok(buildJsonObject { put("id", device.recorded.getOrPut(url) { UUID.randomUUID().toString() }); put("isNew", isNew) })
        }
        rest.size == 3 && rest[2] == "confirm" ->
            if (device.sent.remove(rest[1]) != null) ok(JsonObject(emptyMap())) else error(404, "URL_NOT_FOUND")
        else -> error(404, "NOT_FOUND")
    }

    /** The phone's page of a pairing token: a form whose POST (or `curl -d url=...`) sends a playlist to the device. */
    private fun pairingPage(request: Request, token: String): Answer {
        val device = pairingTokens[token]?.let { devices[it] } ?: return text(404, "Unknown or expired code")
        if (request.method != "POST") return page(
            "Send a playlist to your TV",
            """<form method="post">${field("url", "Playlist URL")}${field("name", "Name")}${field("epg", "Guide (XMLTV) URL")}
            ${field("username", "Xtream username")}${field("password", "Xtream password")}<button>Send</button></form>""",
        )
        val form = request.form()
        val url = form["url"]?.takeIf { it.isNotBlank() } ?: return text(400, "url is missing")
        val login = listOf("username", "password").mapNotNull { key -> form[key]?.takeIf { it.isNotBlank() }?.let { key to it } }.toMap()
        val id = UUID.randomUUID().toString()
        device.sent[id] = buildJsonObject {
            put("id", id)
            put("playlistUrl", url)
            put("playlistName", form["name"]?.takeIf { it.isNotBlank() } ?: "Playlist from phone")
            put("format", if (login.isNotEmpty() || "player_api.php" in url) "XTREAM" else "M3U8")
            form["epg"]?.takeIf { it.isNotBlank() }?.let { put("epgUrl", it) }
            put("addedAt", Instant.now().toString())
            if (login.isNotEmpty()) put("metadata", buildJsonObject { login.forEach { (k, v) -> put(k, v) } })
        }
        return text(200, "Sent to the TV.\n")
    }

    private fun photoCall(request: Request, rest: List<String>): Answer {
        if (rest.isEmpty()) {
            val body = request.json()
            val upload = Upload(UUID.randomUUID().toString(), code(6), UUID.randomUUID().toString(), body.text("profileKey")!!,
                System.currentTimeMillis() + 10 * 60_000)
            uploads[upload.id] = upload
            log("Photo page of profile ${upload.profileKey}: ${request.origin}/photo/${upload.code}")
            return ok(buildJsonObject {
                put("uploadId", upload.id); put("token", upload.id); put("code", upload.code); put("pollSecret", upload.pollSecret)
                put("uploadUrl", "${request.origin}/photo/${upload.code}"); put("expiresAt", Instant.ofEpochMilli(upload.expiresAt).toString())
            })
        }
        val upload = uploads[rest[0]] ?: return error(404, "UPLOAD_NOT_FOUND")
        if (request.header("X-Photo-Poll-Secret") != upload.pollSecret) return error(403, "INVALID_POLL_SECRET")
        val image = upload.image
        return when {
            request.method == "DELETE" -> { uploads.remove(upload.id); ok(JsonNull) }
            rest.getOrNull(1) == "image" -> if (image == null) error(409, "NOT_READY") else ok(buildJsonObject {
                put("profileKey", upload.profileKey); put("contentType", upload.contentType); put("sha256", sha256(image))
                put("size", image.size); put("image", Base64.getEncoder().encodeToString(image))
            })
            else -> ok(buildJsonObject {
                put("uploadId", upload.id); put("profileKey", upload.profileKey)
                put("status", if (image != null) "READY" else if (System.currentTimeMillis() > upload.expiresAt) "EXPIRED" else "PENDING")
                put("expiresAt", Instant.ofEpochMilli(upload.expiresAt).toString())
                image?.let { put("sha256", sha256(it)) }
            })
        }
    }

    /** The phone's page of a photo upload: a file form (or `curl -F photo=@me.jpg`, or the image as the body). */
    private fun photoPage(request: Request, code: String): Answer {
        val upload = uploads.values.firstOrNull { it.code == code } ?: return text(404, "Unknown or expired code")
        if (request.method != "POST") return page(
            "Send a profile photo to your TV",
            """<form method="post" enctype="multipart/form-data"><input type="file" name="photo" accept="image/*"><button>Send</button></form>""",
        )
        val type = request.header("Content-Type") ?: "application/octet-stream"
        if (type.startsWith("multipart/form-data")) {
            // The first part of the form: its headers end at a blank line, its bytes at the next boundary.
            val raw = String(request.body, Charsets.ISO_8859_1)
            val start = raw.indexOf("\r\n\r\n") + 4
            val end = raw.indexOf("\r\n--" + type.substringAfter("boundary=").trim('"'), start)
            upload.image = raw.substring(start, end).toByteArray(Charsets.ISO_8859_1)
            upload.contentType = Regex("Content-Type: *(\\S+)", RegexOption.IGNORE_CASE).find(raw.substring(0, start))?.groupValues?.get(1) ?: ""
        } else {
            upload.image = request.body
            upload.contentType = type
        }
        return text(200, "Sent to the TV.\n")
    }

    private fun page(title: String, body: String) =
        text(200, "<!doctype html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>", "text/html; charset=utf-8")

    private fun field(name: String, label: String) = """<p><label>$label <input name="$name"></label></p>"""

    companion object {
        private const val DAY = 86_400_000L

        fun ok(data: JsonElement): Answer = Answer(200, buildJsonObject { put("success", true); put("data", data) }.toString().toByteArray(), "application/json")

        fun error(status: Int, code: String): Answer = Answer(status, buildJsonObject {
            put("success", false); put("error", buildJsonObject { put("code", code); put("message", code) })
        }.toString().toByteArray(), "application/json")

        fun JsonObject.text(name: String): String? = (this[name] as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it !is JsonNull }?.content

        private fun code(length: Int) = UUID.randomUUID().toString().replace("-", "").take(length).uppercase()

        private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

        /** Whether version [a] is below [b], compared number by number. */
        private fun older(a: String, b: String): Boolean {
            val x = a.split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val d = x.getOrElse(i) { 0 } - y.getOrElse(i) { 0 }
                if (d != 0) return d < 0
            }
            return false
        }
    }
}
