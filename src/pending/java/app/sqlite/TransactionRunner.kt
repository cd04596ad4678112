/*
 * Exposes a SqliteConnection through transaction and statement methods. a runs a block inside a
 * transaction, b reports whether the connection is open, and c prepares a statement, passes it to
 * a block, and closes it afterwards.
 */
package app.sqlite

import androidx.room.f1_2
import androidx.room.g1_2
import app.preferences2.DatabaseAccessor
import app.preferences2.DatabaseHolder
import driver.SqlDatabase

class TransactionRunner(
    @JvmField val connection: SqliteConnection
) : g1_2, DatabaseAccessor {

    override fun getConnection(): SqlDatabase = connection

    override suspend fun <T> a(
        type: f1_2,
        block: suspend (DatabaseHolder) -> T
    ): T = runTransaction(type, block)

    override suspend fun b(): Boolean = connection.delegate.isOpen

    override suspend fun <T> c(
        sql: String,
        block: (SqliteStatement) -> T
    ): T = connection.prepare(sql).use { statement -> block(statement) }

    suspend fun <T> runTransaction(
        type: f1_2,
        block: suspend (DatabaseHolder) -> T
    ): T {
        val db = connection.delegate
        // Connection state is read here, but the result is not used.
        db.isOpen
        // The ordinal selects the begin call. Values 0, 1 and 2 map to read-only, non-exclusive
        // and plain beginTransaction. Any other value throws before a transaction starts.
        when (type.ordinal) {
            0 -> db.beginTransactionReadOnly()
            1 -> db.beginTransactionNonExclusive()
            2 -> db.beginTransaction()
            else -> throw NoWhenBranchMatchedException()
        }
        try {
            val result = block(DatabaseHolder(this, 1))
            // This line is reached only if the block returns normally. If the block throws,
            // endTransaction runs without the transaction being marked successful.
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            db.isOpen
        }
    }
}
