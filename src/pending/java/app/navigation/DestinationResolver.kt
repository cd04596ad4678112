/*
 * Looks up destinations inside one graph and, when asked, across its nested and enclosing graphs.
 * graph is the DestinationGraph this resolver serves, and nodes maps ids to that graph's direct
 * child destinations; both are cast on every use. Lookups by id and by route move to a parent or
 * child graph by calling that graph's own resolver. buildMatch ranks deep link matches drawn from
 * the children, the caller and the parent.
 */
package app.navigation

import android.support.v4.media.session.s_2

import collection.IntKeyMap

import iteration.ValueIterator

import java.io.Serializable
import java.util.ArrayList

import listing.ArrayFunctions
import listing.ListFunctions

import navcore.DeepLinkMatch
import navcore.Destination
import navcore.DestinationGraph

import seq.OneShotSequence
import seq.SequenceFactory

import text.StringChecks
import text.StringMatching

class DestinationResolver {
    @JvmField
    var index = 0

    @JvmField
    var graph: Any? = null

    @JvmField
    var nodes: Any? = null

    @JvmField
    var extra: Any? = null

    @JvmField
    var serialData: Serializable? = null

    /**
     * Starts with the graph itself as last and deep set to false. It checks only this graph's
     * direct children, then each ancestor's direct children in turn, up to the root.
     */
    fun findDestinationById(resId: Int): Destination? =
        findDestinationRecursive(resId, graph as DestinationGraph, null, false)

    fun findDestinationByRoute(
        route: String,
        deep: Boolean,
    ): Destination? {
        val map = nodes as IntKeyMap
        val iterator = (SequenceFactory.of(ValueIterator(map, 8)) as OneShotSequence).iterator()
        var found: Any? = null
        while (iterator.hasNext()) {
            val candidate = iterator.next()
            val destination = candidate as Destination
            // The first child in map iteration order wins if its route text equals route or its
            // routeInfo.matchRoute returns non-null.
            if (StringMatching.sameText(destination.routeInfo.route as String?, route, false) ||
                destination.routeInfo.matchRoute(route) != null
            ) {
                found = candidate
                break
            }
        }
        val match = found as Destination?
        if (match == null) {
            // a deep lookup continues in the parent graph
            if (deep) {
                val parent = (graph as DestinationGraph).parent
                if (parent != null) {
                    val parentResolver = parent.resolver
                    // The blank check runs only after the local scan. A blank route can still
                    // match a direct child, but it is never passed up to a parent.
                    if (StringChecks.isBlank(route)) {
                        return null
                    }
                    return parentResolver.findDestinationByRoute(route, true)
                }
            }
            return null
        }
        return match
    }

    @Suppress("ReturnCount")
    fun findDestinationRecursive(
        id: Int,
        last: Destination?,
        source: Destination?,
        deep: Boolean,
    ): Destination? {
        // last is the graph the search just came from. Excluding it when descending or climbing
        // stops a parent and a child from calling each other back and forth.
        val owner: Destination = graph as DestinationGraph
        val map = nodes as IntKeyMap
        var found = map.get(id) as Destination?
        if (source != null) {
            // only the very same destination under the same parent counts
            if (found == source && found?.parent == source.parent) {
                return found
            }
            // When there is a source, a miss clears found so that the nested and parent searches
            // still run.
            found = null
        } else if (found != null) {
            return found
        }
        if (deep) {
            // search nested graphs, skipping the one the search came from
            val iterator = (SequenceFactory.of(ValueIterator(map, 8)) as OneShotSequence).iterator()
            do {
                if (!iterator.hasNext()) {
                    found = null
                    break
                }
                val child = iterator.next() as Destination
                // Each nested graph is searched with this graph as last, so it does not climb back
                // up here. The loop stops at the first non-null result.
                found = if (child is DestinationGraph && child != last) {
                    child.resolver.findDestinationRecursive(id, owner, source, true)
                } else {
                    null
                }
            } while (found == null)
        }
        if (found == null) {
            val parent = owner.parent
            if (parent != null && parent != last) {
                // Passing this graph as last stops the parent from descending back into it.
                return parent.resolver.findDestinationRecursive(id, owner, source, deep)
            }
            return null
        }
        return found
    }

    fun buildMatch(
        destination: DeepLinkMatch?,
        matchingArgs: s_2?,
        matchingDestination: Boolean,
        lastDestination: Destination?,
    ): DeepLinkMatch? {
        val owner = graph as DestinationGraph
        val list = ArrayList<DeepLinkMatch>()
        val iterator = owner.iterator() as ChildIterator
        while (iterator.hasNext()) {
            val child = iterator.next() as Destination
            // Children equal to lastDestination are skipped.
            val match = if (child != lastDestination) child.matchDeepLink(matchingArgs) else null
            if (match != null) {
                list.add(match)
            }
        }
        val bestChildMatch = ListFunctions.pickBest(list) as DeepLinkMatch?
        val parent = owner.parent
        // The parent is asked only when matchingDestination is true and the parent is not
        // lastDestination. It receives this graph as the origin of its match.
        return ListFunctions.pickBest(
            ArrayFunctions.compact(
                arrayOf(
                    destination,
                    bestChildMatch,
                    if (parent != null && matchingDestination && parent != lastDestination) {
                        parent.matchDeepLinkFrom(matchingArgs, owner)
                    } else {
                        null
                    },
                ),
            ),
        ) as DeepLinkMatch?
    }
}
