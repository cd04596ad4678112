/*
 * Answers the BuiltinSerializers record hooks for a JVM without records: the predicate reports
 * that nothing is a record, and the three lookups throw.
 */
package app.records;

import app.ui.BuiltinSerializers;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Record handling for runtimes without records: no class is a record, and the record accessors must not be called.
 */
public final class RecordSupportFallback extends BuiltinSerializers {

    /**
     * Returns false for every argument, null included, so a caller that checks this first never
     * reaches the three throwing lookups.
     */
    @Override
    public final boolean isRecord(Class<?> type) {
        return false;
    }

    /**
     * Throws UnsupportedOperationException whatever type and field are given.
     */
    @Override
    public final Method getRecordAccessor(Class<?> type, Field field) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor<?> getRecordConstructor(Class<?> type) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final String[] getRecordComponentNames(Class<?> type) {
        throw new UnsupportedOperationException(
                "Records are not supported on this JVM, this method should not be called");
    }
}
