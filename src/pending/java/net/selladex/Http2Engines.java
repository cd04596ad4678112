/*
 * Keeps one static q_2, created when the class loads and built from
 * io.ktor.server.netty.http2.a_2(4).
 */
package net.selladex;

import sd.q_2;

public abstract class Http2Engines {
   public static final q_2 engine = new q_2(new io.ktor.server.netty.http2.a_2(4));
}
