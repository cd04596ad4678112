package xtream

/**
 * Builds a suspending block that passes [value] to its receiver and closes [resource]
 * afterwards, whether the call completed or failed.
 */
internal fun closeAfter(value: re.l_2, resource: cg.h0_2): suspend re.n_2.() -> Unit = {
    try {
        c(value)
    } finally {
        // If close throws, its exception replaces any failure from the call.
        resource.close()
    }
}
