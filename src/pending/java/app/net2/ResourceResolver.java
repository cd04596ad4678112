/*
 * Puts one untyped field, value, to several unrelated uses. The constructors store a ThreadLocal,
 * a LinkedHashSet, EventSerializer.DEFAULT or a supplied object. The methods that read value cast
 * it to the type they need, so a mismatch throws ClassCastException. The include methods forward
 * to a held UpdateUrlsAction or load sources themselves, and authenticate answers 401 and 407
 * responses with a Basic credential header. The write, lookup and setTag methods work on a held
 * Parcel, BucketTable or ThreadLocal.
 */
package app.net2;

import android.os.Parcel;

import androidx.core.app.i_2;

import com.google.android.gms.internal.cast.a6_2;

import java.io.EOFException;
import java.io.File;
import java.net.Authenticator;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import app.core.AppUtils;

import app.net.ChallengeParser;

import app.text.TaggedHolder;

import app.ui.Logger;

import bytes.Buffer;
import bytes.ChannelItem2;

import calendar.DaySource;

import http.Challenge;
import http.ChannelCountLoad;
import http.DeviceRegistrationResponse;
import http.EventSerializer;
import http.FlushException;
import http.ResourceFactory;
import http.StringListQuery;
import http.SuspendUpdater;

import loading.EmptyFlowLambda;
import loading.LambdaFactoryC;
import loading.LoaderFactory;
import loading.ParseSource;

import logging.LogTrees;

import parsing.BucketTable;
import parsing.Converters;
import parsing.DensityProvider;
import parsing.FormatUtilsKt;
import parsing.LightningMessageConsumer;
import parsing.ResourceEntry;
import parsing.ResourceKey;
import parsing.RootLoader;
import parsing.SpacerContent;
import parsing.UpdateUrlsAction;

import readonlycollections.CollectionsKt;
import readonlycollections.EmptyList;

import reporting.ErrorReporter;

import strings.RememberFactory;

import units.UnitTypes;
import units.UnitValues;

public final class ResourceResolver implements ResourceFactory, DaySource, UpdateUrlsAction, LightningMessageConsumer {
  public Object value;

  /**
   * Kind 5 yields the ThreadLocal that setTag expects on each tree, 11 yields an empty
   * LinkedHashSet, and any other number, e.g. 0, yields EventSerializer.DEFAULT, which
   * authenticate can use for DNS.
   */
  public ResourceResolver(int kind) {
    switch (kind) {
      case 5:
        value = new ThreadLocal<>();
        return;
      case 11:
        value = new LinkedHashSet<>();
        return;
      default:
        value = EventSerializer.DEFAULT;
        return;
    }
  }

  public ResourceResolver(Object obj) {
    this.value = obj;
  }

  public static InetAddress resolveAddress(Proxy proxy, DeviceRegistrationResponse deviceRegistrationResponse, EventSerializer eventSerializer) {
    Proxy.Type type = proxy.type();
    // ProxyTypeMap maps only DIRECT to 1, so a DIRECT proxy resolves the URL host through the
    // serializer and takes the first address, while other types return the proxy socket's own
    // address.
    if (type != null && ProxyTypeMap.$SwitchMap$java$net$Proxy$Type[type.ordinal()] == 1) {
      return (InetAddress) CollectionsKt.first(eventSerializer.lookup(deviceRegistrationResponse.host));
    }
    SocketAddress address = proxy.address();
    InetAddress address2 = ((InetSocketAddress) address).getAddress();
    return address2;
  }

  // Each of the following forwards a copy of the arguments once per planted tree.
  public static void logVerbose(Object... os) {
    // With no planted trees the loop never runs and the call does nothing.
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logVerbose(copy);
    }
  }

  public static void logDebug(Object... os) {
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logDebug(copy);
    }
  }

  public static void logInfo(Object... os) {
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logInfo(copy);
    }
  }

  public static void logWarn(Object... os) {
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logWarn(copy);
    }
  }

  public static void logError(Object... os) {
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logError(copy);
    }
  }

  public static void logWtf(Object... os) {
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logWtf(copy);
    }
  }

  public static void logMessage(Object... os) {
    for (ResourceResolver tree : LogTrees.trees) {
      Object[] copy = Arrays.copyOf(os, os.length);
      logMessage(copy);
    }
  }

  /**
   * Forwards with no null check, so unlike the include methods below, a null value throws
   * NullPointerException instead of falling back.
   */
  @Override
  public EmptyFlowLambda include(TaggedHolder taggedHolder, String str) {
    return ((UpdateUrlsAction) this.value).include(taggedHolder, str);
  }

  /**
   * A held UpdateUrlsAction takes the call; otherwise RootLoader parses the URL with the holder's
   * secondary as factory, and the parsed config's root is returned.
   */
  @Override
  public EmptyFlowLambda includeUrl(TaggedHolder taggedHolder, URL url) {
    UpdateUrlsAction updateUrlsAction = (UpdateUrlsAction) this.value;
    if (updateUrlsAction != null) {
      return updateUrlsAction.includeUrl(taggedHolder, url);
    }
    return RootLoader.fromUrl(url, (LambdaFactoryC) taggedHolder.secondary).parse().config.root;
  }

  /**
   * Same delegate-or-load rule as includeUrl; the fallback reads the file by path through
   * Converters.fromFile with a fresh AppUtils.
   */
  @Override
  public EmptyFlowLambda includeFile(TaggedHolder taggedHolder, File file) {
    UpdateUrlsAction updateUrlsAction = (UpdateUrlsAction) this.value;
    if (updateUrlsAction != null) {
      return updateUrlsAction.includeFile(taggedHolder, file);
    }
    return ((SpacerContent) Converters.fromFile(new AppUtils(), file.getPath(), (LambdaFactoryC) taggedHolder.secondary)).config.root;
  }

  @Override
  public UpdateUrlsAction asLoader() {
    return this;
  }

  /**
   * Delegates when value is non-null; otherwise LoaderFactory parses the named resources.
   */
  @Override
  public EmptyFlowLambda includeResources(TaggedHolder taggedHolder, String str) {
    UpdateUrlsAction updateUrlsAction = (UpdateUrlsAction) this.value;
    if (updateUrlsAction != null) {
      return updateUrlsAction.includeResources(taggedHolder, str);
    }
    return LoaderFactory.parseResources(str, (LambdaFactoryC) taggedHolder.secondary).root;
  }

  /**
   * Returns a request built with a Basic credential header, or null. Challenges from all matching
   * headers are tried in order, and the first Basic one for which Authenticator yields a password
   * decides the result.
   */
  @Override
  public StringListQuery authenticate(SuspendUpdater suspendUpdater, FlushException flushException) {
    List list;
    flushException.getClass();
    ChannelCountLoad channelCountLoad = flushException.headers;
    int code = flushException.code;
    // Only 401 and 407 pick a header name; any other code, e.g. 403, leaves the challenge list
    // empty, so the method returns null.
    String header = code == 401 ? "WWW-Authenticate" : code == 407 ? "Proxy-Authenticate" : null;
    if (header == null) {
      list = EmptyList.INSTANCE;
    } else {
      ArrayList parsed = new ArrayList();
      int size = channelCountLoad.size();
      for (int index = 0; index < size; index++) {
        // Names compare case-insensitively, and every matching header adds to the same list, so
        // challenges keep header order.
        if (header.equalsIgnoreCase(channelCountLoad.name(index))) {
          Buffer buffer = new Buffer();
          buffer.writeText(channelCountLoad.value(index));
          try {
            ChallengeParser.parseChallenges(buffer, parsed);
          } catch (EOFException e) {
            // An EOFException is logged at level 5, and the loop goes on with the next header.
            Logger.log(5, "Unable to parse challenge", e);
          }
        }
      }
      list = parsed;
    }
    StringListQuery stringListQuery = flushException.request;
    DeviceRegistrationResponse deviceRegistrationResponse = stringListQuery.url;
    boolean proxyAuth = flushException.code == 407;
    Proxy proxy = suspendUpdater != null ? suspendUpdater.proxy : Proxy.NO_PROXY;
    Iterator it = list.iterator();
    while (it.hasNext()) {
      Challenge challenge = (Challenge) it.next();
      if ("Basic".equalsIgnoreCase(challenge.scheme)) {
        EventSerializer eventSerializer;
        // The route's DNS is preferred; with no route or no DNS, the held value must be an
        // EventSerializer.
        if (suspendUpdater == null || (eventSerializer = suspendUpdater.address.dns) == null) {
          eventSerializer = (EventSerializer) this.value;
        }
        PasswordAuthentication passwordAuthentication;
        // A 407 asks Authenticator about the proxy, using the proxy socket's host name and port
        // with RequestorType.PROXY; a 401 asks about the origin, using the URL host and port with
        // RequestorType.SERVER.
        if (proxyAuth) {
          SocketAddress address = proxy.address();
          InetSocketAddress inetSocketAddress = (InetSocketAddress) address;
          String hostName = inetSocketAddress.getHostName();
          InetAddress proxyAddress = resolveAddress(proxy, deviceRegistrationResponse, eventSerializer);
          int port = inetSocketAddress.getPort();
          String protocol = deviceRegistrationResponse.scheme;
          String realm = (String) challenge.params.get("realm");
          String authScheme = challenge.scheme;
          URL url;
          try {
            url = new URL(deviceRegistrationResponse.url);
          } catch (MalformedURLException e) {
            // A malformed URL is reported and ends the call with null, so the remaining challenges
            // are not tried.
            ErrorReporter.report(e);
            return null;
          }
          passwordAuthentication = Authenticator.requestPasswordAuthentication(hostName, proxyAddress, port, protocol, realm, authScheme, url, Authenticator.RequestorType.PROXY);
        } else {
          String host = deviceRegistrationResponse.host;
          proxy.getClass();
          InetAddress serverAddress = resolveAddress(proxy, deviceRegistrationResponse, eventSerializer);
          int port = deviceRegistrationResponse.port;
          String protocol = deviceRegistrationResponse.scheme;
          String realm = (String) challenge.params.get("realm");
          String authScheme = challenge.scheme;
          URL url;
          try {
            url = new URL(deviceRegistrationResponse.url);
          } catch (MalformedURLException e) {
            ErrorReporter.report(e);
            return null;
          }
          passwordAuthentication = Authenticator.requestPasswordAuthentication(host, serverAddress, port, protocol, realm, authScheme, url, Authenticator.RequestorType.SERVER);
        }
        if (passwordAuthentication != null) {
          String headerName = proxyAuth ? "Proxy-Authorization" : "Authorization";
          String userName = passwordAuthentication.getUserName();
          char[] password = passwordAuthentication.getPassword();
          String credentials = RememberFactory.join(userName, ':', new String(password));
          String charsetName = (String) challenge.params.get("charset");
          // ISO-8859-1 stays unless Charset.forName accepts the charset parameter; an unknown or
          // illegal name silently keeps the default.
          Charset charset = StandardCharsets.ISO_8859_1;
          if (charsetName != null) {
            try {
              charset = Charset.forName(charsetName);
            } catch (Exception unused) {
            }
          }
          byte[] bytes = credentials.getBytes(charset);
          String headerValue = "Basic " + new ChannelItem2(bytes).base64();
          a6_2 builder = stringListQuery.newBuilder();
          builder.o(headerName, headerValue);
          // The first Basic challenge that yields credentials ends the loop with the request built
          // from the original request's builder.
          return builder.g();
        }
      }
    }
    // Reached when no challenge is Basic or Authenticator returns null for each one.
    return null;
  }

  /**
   * value must be a TaggedHolder whose primary is the RootLoader that names are resolved against.
   */
  @Override
  public ParseSource resolveInclude(String str, LambdaFactoryC lambdaFactoryC) {
    RootLoader rootLoader = (RootLoader) ((TaggedHolder) this.value).primary;
    if (FormatUtilsKt.traceEnabled()) {
      FormatUtilsKt.trace("Looking for '" + str + "' relative to " + rootLoader);
    }
    ParseSource source = rootLoader.relativeTo(str);
    // A missing include never yields null: a DensityProvider carrying the name, a not-found
    // message and the factory is returned instead.
    if (source == null) {
      String message = androidx.media3.transformer.q_2.n("include was not found: '", str, "'");
      return new DensityProvider(str, message, lambdaFactoryC);
    }
    return source;
  }

  /**
   * Both write helpers need value to hold a Parcel; writeUnit emits its output through them.
   */
  public void writeByte(byte b) {
    ((Parcel) value).writeByte(b);
  }

  public void writeFloat(float f) {
    ((Parcel) value).writeFloat(f);
  }

  // Writes the unit type as a byte (0, 1 or 2), then the value unless the type is 0.
  public void writeUnit(long packed) {
    long type = UnitValues.typeOf(packed);
    boolean unspecified = UnitTypes.isSame(type, 0L);
    int code = 0;
    if (!unspecified) {
      // A non-zero type equal to neither constant also writes code 0, but unlike type 0 it is
      // followed by the float.
      if (UnitTypes.isSame(type, 4294967296L)) {
        code = 1;
      } else if (UnitTypes.isSame(type, 8589934592L)) {
        code = 2;
      }
    }
    writeByte((byte) code);
    if (!UnitTypes.isSame(UnitValues.typeOf(packed), 0L)) {
      writeFloat(UnitValues.valueOf(packed));
    }
  }

  /**
   * Picks the bucket by the absolute remainder of the key's hash, e.g. hash -7 with 4 buckets
   * gives -3 and so bucket 3; taking the remainder before abs keeps even Integer.MIN_VALUE in
   * range. An empty table or an empty bucket yields null.
   */
  public ResourceEntry lookup(ResourceKey key) {
    i_2[] buckets = ((BucketTable) value).buckets;
    int length = buckets.length;
    Object o = null;
    if (length != 0) {
      i_2 bucket = buckets[Math.abs(key.hashCode() % buckets.length)];
      if (bucket != null) {
        o = bucket.c(key);
      }
    }
    return (ResourceEntry) o;
  }

  /**
   * Sets tag in each planted tree's ThreadLocal for the calling thread only; this instance's value
   * is not read, and each tree must hold a ThreadLocal, as kind 5 gives.
   */
  public void setTag(String tag) {
    for (ResourceResolver tree : LogTrees.trees) {
      ((ThreadLocal) tree.value).set(tag);
    }
  }

  /**
   * Leaves value null, so includeUrl, includeFile and includeResources fall back to their own
   * loaders, while methods that dereference value throw NullPointerException.
   */
  public ResourceResolver() {
  }
}
