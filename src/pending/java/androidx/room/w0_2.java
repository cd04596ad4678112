package androidx.room;

import sqlite.SqlDatabase;

/**
 * Abstract base holding an int and two strings fixed at construction, with six subclass hooks that
 * each act on a SqlDatabase and a seventh that returns a v0_2.
 */
public abstract class w0_2 implements x0_2 {

    public final int a;
    public final String b;
    public final String c;

    public w0_2(int a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public abstract void a(SqlDatabase db);

    public abstract void b(SqlDatabase db);

    public abstract void c(SqlDatabase db);

    public abstract void d(SqlDatabase db);

    public abstract void e(SqlDatabase db);

    public abstract void f(SqlDatabase db);

    public abstract v0_2 g(SqlDatabase db);
}
