/*
 * Carries a source LoadStates and an optional mediator LoadStates as a ChannelViewModel. Equality
 * and hashing are value-based on those two fields.
 */
package app.core

class LoadStateUpdate(

    val sourceLoadStates: LoadStates,

    val mediatorLoadStates: LoadStates?,

) : ChannelViewModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This uses an is check, not an exact class match, so a subclass instance can equal this
        // one.
        if (other !is LoadStateUpdate) return false
        if (sourceLoadStates != other.sourceLoadStates) return false
        if (mediatorLoadStates != other.mediatorLoadStates) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sourceLoadStates.hashCode()
        result = 31 * result + (mediatorLoadStates?.hashCode() ?: 0)
        return result
    }

    /**
     * The mediator line appears only when it is non-null; otherwise the output ends right after
     * the source line.
     */
    override fun toString(): String = """
                |PageEvent.LoadStateUpdate (
                |   sourceLoadStates: $sourceLoadStates
                ${if (mediatorLoadStates == null) "" else "|   mediatorLoadStates: $mediatorLoadStates\n"}|)
            """.trimMargin()
    }
