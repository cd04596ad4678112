/*
 * Abstract base holding a version number and two hash strings. Subclasses supply six database
 * hooks that take a SqlDatabase, plus a check g that returns an r0_2 flag-and-message result.
 */
package androidx.room;

import b6.SqlDatabase;

public abstract class s0_2 implements t0_2 {

    public final int a;
    public final String b;
    public final String c;

    public s0_2(int version, String hash, String otherHash) {
        this.a = version;
        this.b = hash;
        this.c = otherHash;
    }

    public abstract void a(SqlDatabase db);

    public abstract void b(SqlDatabase db);

    public abstract void c(SqlDatabase db);

    public abstract void d(SqlDatabase db);

    public abstract void e(SqlDatabase db);

    public abstract void f(SqlDatabase db);

    public abstract r0_2 g(SqlDatabase db);

}
