// Stand-in for the sync part of the app's backend (BearCoreSyncApi.kt), served by BackendStandIn under
// /api/v1/sync/: devices pair by code (the initiator confirms the joiner), and the members of a group
// push and pull changes, the newer change of an item winning; photos are kept by their hash. A
// licence claim is always refused.
package standin

import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import standin.BackendStandIn.Companion.error
import standin.BackendStandIn.Companion.ok
import standin.BackendStandIn.Companion.text
import standin.StandInServer.Answer
import standin.StandInServer.Request

/**
 * Keeps all state in memory: answer() maps a bearer token to a group and member id, and a pairing
 * id taken from the route to its pairing, which answers only to the initiator's or joiner's poll
 * secret. Confirming adds each of the two devices not yet a member to the initiator's group, or to
 * a new group with a random salt, and gives it a sync token that the next poll returns. A push
 * stamps each accepted change with the group's next revision, an equal updatedAt also replacing
 * the stored one, and pull pages changes above since in revision order, split by collection.
 */
class BackendSync {
    class Group(val id: String, val salt: String) {
        /** Device ids by member id. */
        val members = LinkedHashMap<String, String>()
        /** The stored change of each item, by `collection|key`. */
        val items = LinkedHashMap<String, JsonObject>()
        val photos = HashMap<String, String>()
        var revision = 0L
    }

    private class Pairing(val id: String, val code: String, val device: String, val secret: String, val group: Group?) {
        var joiner: String? = null
        var joinerSecret: String? = null
        var status = "WAITING_JOIN"
        val tokens = HashMap<String, String>()
    }

    private val pairings = LinkedHashMap<String, Pairing>()
    private val tokens = HashMap<String, Pair<Group, String>>()

    /** The groups made so far. */
    val groups = ArrayList<Group>()

    /** The answer to [route], the path after `v1/sync/`. */
    fun answer(request: Request, route: String): Answer {
        val body = request.text.takeIf { it.isNotEmpty() }?.let { request.json() }
        val member = request.header("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        val pairing = route.removePrefix("pairings/").substringBefore('/').let { pairings[it] }
        return when {
            route == "licence/claim" -> error(403, "LICENCE_REFUSED")
            route == "status" -> ok(buildJsonObject {
                put("enabled", true); put("linked", groups.any { request.query["deviceId"] in it.members.values })
            })
            route == "pairings" -> start(body!!.text("deviceId")!!, member?.first)
            route == "pairings/join" -> join(body!!)
            pairing != null -> {
                val secret = request.header("X-Sync-Pairing-Secret")
                if (secret != pairing.secret && secret != pairing.joinerSecret) return error(403, "INVALID_PAIRING_SECRET")
                if (route.endsWith("/confirm")) confirm(pairing, body!!) else poll(pairing, secret == pairing.secret)
            }
            route.startsWith("pairings/") -> error(404, "PAIRING_NOT_FOUND")
            member == null -> error(401, "INVALID_SYNC_TOKEN")
            route == "membership" -> if (request.method == "DELETE") {
                member.first.members.remove(member.second)
                tokens.values.remove(member)
                ok(buildJsonObject { put("deleted", member.second) })
            } else {
                ok(buildJsonObject { put("groupId", member.first.id); put("memberId", member.second); put("matchSalt", member.first.salt) })
            }
            route == "pull" -> pull(member.first, request.query["since"]!!.toLong(), request.query["limit"]!!.toInt())
            route == "push" -> push(member.first, body!!["changes"]!!.jsonObject)
            route.startsWith("photos/") -> photo(member.first, route.substringAfterLast('/'), body?.text("image"))
            else -> error(404, "NOT_FOUND")
        }
    }

    private fun start(device: String, group: Group?): Answer {
        val pairing = Pairing(UUID.randomUUID().toString(), (100000 + pairings.size).toString(), device, UUID.randomUUID().toString(), group)
        pairings[pairing.id] = pairing
        return ok(buildJsonObject {
            put("pairingId", pairing.id); put("code", pairing.code); put("linkUrl", "https://pair.test/${pairing.code}"); put("pollSecret", pairing.secret)
        })
    }

    private fun join(body: JsonObject): Answer {
        val pairing = pairings.values.firstOrNull { it.code == body.text("code") } ?: return error(404, "PAIRING_NOT_FOUND")
        if (pairing.joiner != null) return error(409, "PAIRING_ALREADY_CLAIMED")
        if (pairing.device == body.text("deviceId")) return error(409, "SAME_DEVICE")
        pairing.joiner = body.text("deviceId")
        pairing.joinerSecret = UUID.randomUUID().toString()
        pairing.status = "WAITING_CONFIRM"
        return ok(buildJsonObject {
            put("pairingId", pairing.id); put("status", pairing.status); put("peerName", pairing.device); put("pollSecret", pairing.joinerSecret)
        })
    }

    private fun poll(pairing: Pairing, initiator: Boolean) = ok(buildJsonObject {
        put("pairingId", pairing.id); put("role", if (initiator) "INITIATOR" else "JOINER"); put("status", pairing.status)
        put("peerName", if (initiator) pairing.joiner else pairing.device)
        (if (initiator) pairing.tokens[pairing.device] else pairing.tokens[pairing.joiner])?.let { put("syncToken", it) }
    })

    private fun confirm(pairing: Pairing, body: JsonObject): Answer {
        if (body.text("deviceId") != pairing.device || pairing.status != "WAITING_CONFIRM") return error(409, "PAIRING_NOT_READY")
        if (body["accept"]?.jsonPrimitive?.booleanOrNull != true) {
            pairing.status = "REJECTED"
            return ok(buildJsonObject { put("status", "REJECTED") })
        }
        val group = pairing.group ?: Group(UUID.randomUUID().toString(), Base64.getUrlEncoder().withoutPadding()
            .encodeToString(UUID.randomUUID().toString().toByteArray())).also { groups += it }
        listOf(pairing.device, pairing.joiner!!).forEach { device ->
            if (group.members.containsValue(device)) return@forEach
            val memberId = "member-${group.members.size + 1}"
            group.members[memberId] = device
            pairing.tokens[device] = UUID.randomUUID().toString().also { tokens[it] = group to memberId }
        }
        pairing.status = "CONFIRMED"
        return ok(buildJsonObject { put("status", "CONFIRMED"); pairing.tokens[pairing.device]?.let { put("syncToken", it) } })
    }

    private fun pull(group: Group, since: Long, limit: Int): Answer {
        val newer = group.items.entries.filter { it.value["rev"]!!.jsonPrimitive.long > since }.sortedBy { it.value["rev"]!!.jsonPrimitive.long }
        val page = newer.take(limit)
        return ok(buildJsonObject {
            put("revision", group.revision)
            put("nextSince", page.lastOrNull()?.value?.get("rev")?.jsonPrimitive?.long ?: since)
            put("hasMore", newer.size > limit)
            put("changes", JsonObject(COLLECTIONS.associateWith { name ->
                JsonArray(page.filter { it.key.startsWith("$name|") }.map { it.value })
            }))
        })
    }

    private fun push(group: Group, changes: JsonObject): Answer {
        var applied = 0
        var stale = 0
        for (name in COLLECTIONS) {
            (changes[name] as? JsonArray)?.forEach { element ->
                val change = element.jsonObject
                val key = "$name|" + KEYS.getValue(name).joinToString(":") { change.text(it)!! }
                val stored = group.items[key]
                if (stored != null && stored["updatedAt"]!!.jsonPrimitive.long > change["updatedAt"]!!.jsonPrimitive.long) {
                    stale++
                } else {
                    group.items[key] = JsonObject(change + ("rev" to JsonPrimitive(++group.revision)))
                    applied++
                }
            }
        }
        return ok(buildJsonObject { put("revision", group.revision); put("applied", applied); put("stale", stale) })
    }

    private fun photo(group: Group, sha: String, image: String?): Answer {
        if (image != null) group.photos[sha] = image
        val stored = group.photos[sha] ?: return error(404, "NOT_FOUND")
        return ok(buildJsonObject { put("sha256", sha); put("stored", true); put("image", stored) })
    }

    private companion object {
        val COLLECTIONS = listOf("profiles", "playlists", "favorites", "progress", "settings")
        val KEYS = mapOf(
            "profiles" to listOf("profileSyncId"), "playlists" to listOf("playlistSyncId"), "settings" to listOf("settingKey"),
            "favorites" to listOf("profileSyncId", "playlistSyncId", "kind", "itemKey"),
            "progress" to listOf("profileSyncId", "playlistSyncId", "kind", "itemKey"),
        )
    }
}
