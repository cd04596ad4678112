/*
 * Wraps a database connection and picks a statement class for each SQL string from its leading
 * keyword. It skips whitespace and comments to find that keyword, then compares its first three
 * letters.
 */
package app.sqlite

import database.DatabaseConnection
import driver.SqlDatabase
import java.util.Locale

class SqliteConnection(@JvmField val delegate: DatabaseConnection) : SqlDatabase {

    override fun prepare(sql: String): SqliteStatement {
        // Locale.ROOT keeps the upper-casing independent of the device language.
        val upper = sql.trim().uppercase(Locale.ROOT)
        // Find where the first keyword starts, skipping whitespace and SQL comments.
        val last = upper.length - 2
        var start = -1
        if (last >= 0) {
            var index = 0
            scan@ while (index < last) {
                val ch = upper[index]
                if (ch > ' ') {
                    if (ch != '-') {
                        if (ch == '/') {
                            var commentIndex = index + 1
                            if (upper[commentIndex] == '*') {
                                do {
                                    commentIndex = upper.indexOf('*', commentIndex + 1)
                                    if (commentIndex < 0) {
                                        // An unclosed block comment leaves start at -1, so the
                                        // statement is treated as plain.
                                        break@scan
                                    }
                                    val closing = commentIndex + 1
                                } while (closing < last && upper[closing] != '/')
                                index = commentIndex + 2
                                continue
                            }
                        }
                        start = index
                        break
                    }
                    // A lone '-' is taken as the start of the statement.
                    if (upper[index + 1] != '-') {
                        start = index
                        break
                    }
                    index = upper.indexOf('\n', index + 2)
                    // A line comment with no newline after it means no keyword follows.
                    if (index < 0) {
                        break
                    }
                }
                index++
            }
        }
        // start is -1 for text shorter than two characters or made only of comments, which gives a
        // null type.
        val type = if (start >= 0 && start <= upper.length) {
            upper.substring(start, minOf(start + 3, upper.length))
        } else {
            null
        }
        return when (type) {
            "PRA" -> BoundStatement(delegate, sql).apply {
                intArguments = IntArray(0)
                longArguments = LongArray(0)
                doubleArguments = DoubleArray(0)
                stringArguments = arrayOfNulls(0)
                blobArguments = Array(0) { ByteArray(0) }
            }
            "SEL" -> BoundStatement(delegate, sql).apply {
                intArguments = IntArray(0)
                longArguments = LongArray(0)
                doubleArguments = DoubleArray(0)
                stringArguments = arrayOfNulls(0)
                blobArguments = Array(0) { ByteArray(0) }
            }
            "WIT" -> BoundStatement(delegate, sql).apply {
                intArguments = IntArray(0)
                longArguments = LongArray(0)
                doubleArguments = DoubleArray(0)
                stringArguments = arrayOfNulls(0)
                blobArguments = Array(0) { ByteArray(0) }
            }
            else -> PlainStatement(delegate, sql)
        }
    }

    override fun close() {
        delegate.close()
    }
}
