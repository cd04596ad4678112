/*
 * Holds the refresh, prepend and append states together with the source and optional mediator
 * LoadStates, and gives them value semantics. Two instances are equal only when all five fields
 * are equal, and toString lists every field.
 */
package app.core

class CombinedLoadStates(

    val refresh: LoadState,

    val prepend: LoadState,

    val append: LoadState,

    val source: LoadStates,

    val mediator: LoadStates?,
    
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means an instance of a subclass is never equal to a plain
        // CombinedLoadStates.
        if (javaClass != other?.javaClass) return false

        other as CombinedLoadStates

        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        // A null mediator adds 0, so the hash is the usual 31-multiplier fold over the five
        // fields.
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, source=$source, mediator=$mediator)"
}
