/*
 * Exposes an SSLContext held in a static q_2 that is created when the class loads.
 */
package net.selladex;

import javax.net.ssl.SSLContext;

import sd.q_2;

public abstract class SslContexts {
   public static final q_2 sslContext;

   public static final SSLContext getSslContext() {
      // getValue must yield an SSLContext, or the cast throws ClassCastException.
      Object value = sslContext.getValue();
      return (SSLContext)value;
   }

   static {
      sslContext = new q_2(new io.ktor.server.netty.http2.a_2(5));
      new q_2(new io.ktor.server.netty.http2.a_2(6));
   }
}
