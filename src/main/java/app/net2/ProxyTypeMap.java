package app.net2;

import java.net.Proxy;

public abstract class ProxyTypeMap {
  // Maps Proxy.Type ordinals to switch cases; DIRECT is case 1, all others stay 0.
  public static final int[] $SwitchMap$java$net$Proxy$Type;

  static {
    int[] cases = new int[Proxy.Type.values().length];
    // Guards against a runtime Proxy.Type without DIRECT; the table then stays all 0.
    try {
      cases[Proxy.Type.DIRECT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    $SwitchMap$java$net$Proxy$Type = cases;
  }
}
