/*
 * Builds an r_2 for the SSL context, plus a second r_2 that is kept nowhere, when the class loads.
 * getSslContext casts the first one's getValue result to SSLContext.
 */
package syroza;

import javax.net.ssl.SSLContext;

import mf.r_2;

import app.player2.x0_2;

/**
 * Lazy holder for the SSLContext.
 */
public abstract class SslContextHolder {

  public static final r_2 sslContext;

  static {
    sslContext = new r_2(new x0_2(5));
    new r_2(new x0_2(6));
  }

  public static SSLContext getSslContext() {
    return (SSLContext) sslContext.getValue();
  }
}
