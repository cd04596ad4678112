/*
 * Enqueues background SubscriptionWorker jobs for EPG, M3U and Xtream sources, each carrying its
 * parameters as input data, a tag set and network constraints, and classifies playlist URLs by
 * category patterns. It also resolves the remote and bundled versions of the cast framework
 * dynamite module, where the remote lookup shares static state in ModuleLoader: the cached useV2
 * choice, the loader APK path and a per-thread cursor holder. The remaining members are small
 * interface implementations such as a millisecond clock, a byte-range copy and a file wrapper,
 * plus a factory that reads inset attributes from a style resource.
 */
package app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.dynamite.DynamiteModule$DynamiteLoaderClassLoader;
import com.evvatra.brariren.data.worker.SubscriptionWorker;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.core.CoroutineHelpersKt;
import app.core.FetchingStatusAction;
import app.core.SolidBrush;

import base.Checks;
import base.WorkRuntime;

import binder.ParcelHelper;

import builders.DataBuilder;

import collections.CollectionUtils;

import common.Guards;

import app.diagnostics.ContentCategory;

import dynamite.CursorHolder;
import dynamite.DelegateLoaders;
import dynamite.LoaderOverrides;
import dynamite.ModuleLoadException;
import dynamite.ModuleLoader;
import dynamite.ModulePathClassLoader;
import dynamite.RemoteLoader;
import dynamite.StaticHolder;
import dynamite.VersionSource;

import formatting.FormattedText;

import matching.TextPattern;

import playlist.PlaylistStore;

import requests.WorkRequestBuilder;

import storage.FileOptions;

import strings.StringConcat;

import styles.Styleables;

import themes.ThemeResources;

import tuples.KeyValue;

import work.ChannelMapper;
import work.SingleWorkRequest;
import work.WorkConstraints;
import work.WorkData;

import workutil.NetworkRequestHolder;
import workutil.WorkCancellation;

import wrapping.Wrapper;

import xtream.XtreamRequest;
import xtream.XtreamUrls;

public class SubscriptionScheduler implements VersionSource, androidx.datastore.preferences.protobuf.e_2, timing.Clock2, suspend.state.SuspendSource, hooks.Hook, callbacks.Callback, FetchingStatusAction, PlaylistStore, app.coroutines.Task {

  /**
   * Static slot for a shared instance; nothing in this class assigns it.
   */
  public static SubscriptionScheduler instance = null;

  public SubscriptionScheduler() {
  }

  /**
   * Reads four insets from a style resource into a Rect, checks each side with requireNonNegative
   * and returns a new instance that keeps none of the values read.
   */
  public static SubscriptionScheduler fromStyleResource(Context context, int styleResId) {
    // A zero resource id is rejected before obtainStyledAttributes is called.
    Checks.require("Cannot create a CalendarItemStyle with a styleResId of 0", styleResId != 0);
    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, Styleables.CALENDAR_ITEM);
    // Indices 0, 2, 1 and 3 feed left, top, right and bottom in that order; a missing attribute
    // defaults to 0 pixels.
    int dimensionPixelOffset =
            obtainStyledAttributes.getDimensionPixelOffset(0, 0);
    int dimensionPixelOffset2 =
            obtainStyledAttributes.getDimensionPixelOffset(2, 0);
    int dimensionPixelOffset3 =
            obtainStyledAttributes.getDimensionPixelOffset(1, 0);
    int dimensionPixelOffset4 =
            obtainStyledAttributes.getDimensionPixelOffset(3, 0);
    Rect rect = new Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4);
    // The remaining attributes are read but their values are not kept.
    ThemeResources.getColorStateList(context, obtainStyledAttributes, 4);
    ThemeResources.getColorStateList(context, obtainStyledAttributes, 9);
    ThemeResources.getColorStateList(context, obtainStyledAttributes, 7);
    obtainStyledAttributes.getDimensionPixelSize(8, 0);
    int resourceId = obtainStyledAttributes.getResourceId(5, 0);
    int resourceId2 = obtainStyledAttributes.getResourceId(6, 0);
    ShapeModel.builder(context, resourceId, resourceId2, new FixedCornerSize(0)).build();
    // Recycling must come after the last attribute read, since the TypedArray cannot be used
    // afterwards; the checks below only touch the plain ints already copied into the Rect.
    obtainStyledAttributes.recycle();
    SubscriptionScheduler style = new SubscriptionScheduler(0);
    Checks.requireNonNegative(rect.left);
    Checks.requireNonNegative(rect.top);
    Checks.requireNonNegative(rect.right);
    Checks.requireNonNegative(rect.bottom);
    return style;
  }

  /**
   * Builds one SubscriptionWorker request carrying the provider, the ignore-cache flag and the epg
   * data source, then enqueues it as unique work named epg_ plus the provider, so calls for the
   * same provider share one unique-work name under policy value 1.
   */
  public static void enqueueEpgSync(ChannelMapper channelMapper, String provider, boolean addView) {
    WorkRequestBuilder builder = new WorkRequestBuilder(SubscriptionWorker.class);
    Set tags = (Set) builder.tags;

    KeyValue[] inputParams = new KeyValue[3];
    inputParams[0] = new KeyValue("epg", provider);
    inputParams[1] = new KeyValue("ignore_cache", Boolean.valueOf(addView));
    inputParams[2] = new KeyValue("data-source", "epg");

    // The pairs are copied in array order; put takes the value first and the key second.
    DataBuilder dataBuilder = new DataBuilder(2);
    for (int index = 0; index < 3; index++) {
      KeyValue param = inputParams[index];
      String key = (String) param.key;
      dataBuilder.put(param.value, key);
    }
    WorkData inputData = dataBuilder.build();
    ((WorkSpec) builder.workSpec).input = inputData;
    // Tags go into the builder's own set, so they are part of the request built below.
    tags.add(provider);
    tags.add("subscription");
    tags.add("epg");
    Object companion = NetworkRequestHolder.Companion;
    LinkedHashSet set = new LinkedHashSet<>();
    NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
    Set contentUriTriggers = CollectionUtils.toSet(set);
    // Constraints use a network request holder built with null, policy value 2, four false flags,
    // -1 for both delays and an empty content-URI trigger set; the same block is repeated in each
    // enqueue method.
    WorkConstraints constraints =
            new WorkConstraints(networkRequest, 2, false, false, false, false, -1L, -1L, contentUriTriggers);
    ((WorkSpec) builder.workSpec).constraints = constraints;
    SingleWorkRequest request = builder.build();
    // For example provider iptv gives the unique work name epg_iptv.
    channelMapper.enqueueUniqueWork("epg_".concat(provider), 1, request);
  }

  /**
   * Returns the first category in enum declaration order whose pattern list has a match for the
   * URL; OTHER is never tested and is returned when nothing matches, and a category with an empty
   * pattern list can never match.
   */
  public static ContentCategory detectPlaylistType(String urlStr) {
    ContentCategory category = null;
    for (ContentCategory cat : ContentCategory.values()) {
      if (cat != ContentCategory.OTHER) {
        List patterns = cat.patterns;
        boolean checkPatterns = false;
        if (!patterns.isEmpty()) {
          for (Object pattern : patterns) {
            if (((TextPattern) pattern).matches(urlStr)) {
              checkPatterns = true;
              break;
            }
          }
        }
        if (checkPatterns) {
          category = cat;
          break;
        }
      }
    }
    return category != null ? category : ContentCategory.OTHER;
  }

  /**
   * Cancels work tagged with this URL through the runtime first, then enqueues a new
   * SubscriptionWorker request for the M3U source.
   */
  public static void enqueueM3uSync(ChannelMapper channelMapper, String title, String url, boolean addView) {
    // The log line carries the full title, URL and additive flag.
    Log.i("SubscriptionWorker", "Enqueue M3U: title=" + title + " url=" + url + " additive=" + addView);
    WorkCancellation.cancelByTag(url, (WorkRuntime) channelMapper);
    WorkRequestBuilder builder = new WorkRequestBuilder(SubscriptionWorker.class);
    Set tags = (Set) builder.tags;

    KeyValue[] inputParams = new KeyValue[4];
    inputParams[0] = new KeyValue("title", title);
    inputParams[1] = new KeyValue("url", url);
    inputParams[2] = new KeyValue("data-source", "m3u");
    inputParams[3] = new KeyValue("additive", Boolean.valueOf(addView));

    DataBuilder dataBuilder = new DataBuilder(2);
    for (int index = 0; index < 4; index++) {
      KeyValue param = inputParams[index];
      String key = (String) param.key;
      dataBuilder.put(param.value, key);
    }
    WorkData inputData = dataBuilder.build();
    ((WorkSpec) builder.workSpec).input = inputData;
    tags.add(url);
    tags.add("subscription");
    tags.add("m3u");
    Object companion = NetworkRequestHolder.Companion;
    LinkedHashSet set = new LinkedHashSet<>();
    NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
    Set contentUriTriggers = CollectionUtils.toSet(set);
    WorkConstraints constraints =
            new WorkConstraints(networkRequest, 2, false, false, false, false, -1L, -1L, contentUriTriggers);
    ((WorkSpec) builder.workSpec).constraints = constraints;

    // A plain enqueue, unlike the EPG and Xtream paths, so repeated calls rely on the
    // cancel-by-tag step above rather than a unique work name.
    channelMapper.enqueue(builder.build());
  }

  /**
   * Enqueues an Xtream sync job.
   */
  public static void enqueueXtreamSync(
          ChannelMapper channelMapper,
          String title,
          String url,
          String streamType,
          String username,
          String password,
          boolean addView
  ) {
    // When the URL parses, its parsed values are used; otherwise a request is built from
    // streamType, username and password with a null type.
    XtreamRequest request = XtreamUrls.parse(url);
    if (request == null) {
      request = new XtreamRequest(streamType, username, password, null);
    }
    String typeParam = request.type;
    // A null type is logged as all and later produces tags for the live, series and vod kinds.
    String typeLabel = typeParam == null ? "all" : typeParam;
    StringBuilder message = android.support.v4.media.d_2.s("Enqueue Xtream: title=", title, " url=", url, " basicUrl=");
    android.support.v4.media.d_2.C(message, streamType, " user=", username, " additive=");
    Log.i(
            "SubscriptionWorker",
            message.append(addView).append(" type=").append(typeLabel).toString()
    );
    // The unique work name is xtream_, base URL, underscore, username; for example base h and user
    // bob give xtream_h_bob, so each account on a server has one name under policy value 2.
    String key = StringConcat.concat("xtream_", request.baseUrl, "_", request.username);

    WorkRequestBuilder builder = new WorkRequestBuilder(SubscriptionWorker.class);
    Set tags = (Set) builder.tags;

    KeyValue[] inputParams = new KeyValue[7];
    inputParams[0] = new KeyValue("title", title);
    inputParams[1] = new KeyValue("url", url);
    // The streamType argument is stored under basic_url and is also added as a tag below.
    inputParams[2] = new KeyValue("basic_url", streamType);
    inputParams[3] = new KeyValue("username", username);
    // The credentials reach the worker through the input data; the log message above omits the
    // password.
    inputParams[4] = new KeyValue("password", password);
    inputParams[5] = new KeyValue("data-source", "xtream");
    inputParams[6] = new KeyValue("additive", Boolean.valueOf(addView));

    DataBuilder dataBuilder = new DataBuilder(2);
    for (int index = 0; index < 7; index++) {
      KeyValue param = inputParams[index];
      String paramKey = (String) param.key;
      dataBuilder.put(param.value, paramKey);
    }
    WorkData inputData = dataBuilder.build();
    ((WorkSpec) builder.workSpec).input = inputData;

    tags.add(url);
    tags.add(streamType);
    tags.add("xtream");
    // With no type, one http URL tag is added for each of live, series and vod; otherwise a single
    // tag for the given type.
    if (typeParam == null) {
      tags.add(XtreamUrls.toUrl(XtreamRequest.forType(request, "live"), "http", null));
      tags.add(XtreamUrls.toUrl(XtreamRequest.forType(request, "series"), "http", null));
      tags.add(XtreamUrls.toUrl(XtreamRequest.forType(request, "vod"), "http", null));
    } else {
      tags.add(XtreamUrls.toUrl(XtreamRequest.forType(request, typeParam), "http", null));
    }
    tags.add("subscription");

    Object companion = NetworkRequestHolder.Companion;
    LinkedHashSet set = new LinkedHashSet<>();
    NetworkRequestHolder networkRequest = new NetworkRequestHolder(null);
    Set contentUriTriggers = CollectionUtils.toSet(set);
    WorkConstraints constraints =
            new WorkConstraints(networkRequest, 2, false, false, false, false, -1L, -1L, contentUriTriggers);
    ((WorkSpec) builder.workSpec).constraints = constraints;
    channelMapper.enqueueUniqueWork(key, 2, builder.build());
  }

  /**
   * Returns a copy of size bytes starting at offset; copyOfRange pads with zeros if the range
   * passes the array end, and throws if offset is negative or past the length or if size is
   * negative.
   */
  @Override
  public byte[] a(byte[] bytes, int offset, int size) {
    return Arrays.copyOfRange(bytes, offset, size + offset);
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  /**
   * Resolves the remote version of the cast framework dynamite module, deciding under the
   * ModuleLoader class lock whether the V2 loader path applies and caching that choice in
   * ModuleLoader.useV2; returns 0 when nothing can be read.
   */
  @Override
  public int getRemoteModuleVersion(Context context, boolean forceStaging) {
    try {
      Boolean useV2;
      int version = 0;
      synchronized (ModuleLoader.class) {
        useV2 = ModuleLoader.useV2;
        if (useV2 == null) {
          try {
            // Reflection reaches the sClassLoader static of DynamiteLoaderClassLoader as loaded by
            // the application class loader, which stores the loader choice shared across calls.
            Field loaderField = context.getApplicationContext().getClassLoader()
                    .loadClass(DynamiteModule$DynamiteLoaderClassLoader.class.getName())
                    .getDeclaredField("sClassLoader");
            synchronized (loaderField.getDeclaringClass()) {
              ClassLoader loader = (ClassLoader) loaderField.get(null);
              // A system class loader stored there selects the non-V2 path; any other non-null
              // loader is reused for V2 after initLoader, whose failure is ignored.
              if (loader == ClassLoader.getSystemClassLoader()) {
                useV2 = Boolean.FALSE;
              } else if (loader != null) {
                try {
                  ModuleLoader.initLoader(loader);
                } catch (ModuleLoadException ignored) {
                }
                useV2 = Boolean.TRUE;
              } else {
                // With no stored loader, a failed canLoad returns 0 before useV2 is cached, so the
                // next call probes again.
                if (!ModuleLoader.canLoad(context)) {
                  return 0;
                }
                Boolean enabled = Boolean.TRUE;
                if (!ModuleLoader.v2Disabled && !enabled.equals(null)) {
                  try {
                    // The V2 version query runs before any loader is built; a missing or empty
                    // loader APK path returns that version without storing a loader or caching
                    // useV2.
                    int remoteVersion = ModuleLoader.queryModuleVersion(context, forceStaging, true);
                    String apkPath = ModuleLoader.loaderApkPath;
                    if (apkPath == null || apkPath.isEmpty()) {
                      return remoteVersion;
                    }
                    ClassLoader moduleLoader = LoaderOverrides.getClassLoader();
                    if (moduleLoader == null) {
                      // API 29 and above builds the loader through DelegateLoaders, older versions
                      // use a ModulePathClassLoader over the APK path; both are parented to the
                      // system class loader.
                      if (Build.VERSION.SDK_INT >= 29) {
                        DelegateLoaders.prepare();
                        String path = ModuleLoader.loaderApkPath;
                        Guards.checkNotNull(path);
                        moduleLoader = DelegateLoaders.create(ClassLoader.getSystemClassLoader(), path);
                      } else {
                        String path = ModuleLoader.loaderApkPath;
                        Guards.checkNotNull(path);
                        ClassLoader systemClassLoader = ClassLoader.getSystemClassLoader();
                        moduleLoader = new ModulePathClassLoader(path, systemClassLoader);
                      }
                    }
                    ModuleLoader.initLoader(moduleLoader);
                    // Storing the loader in the static field and setting useV2 lets later calls
                    // skip this probe.
                    loaderField.set(null, moduleLoader);
                    ModuleLoader.useV2 = enabled;
                    return remoteVersion;
                  } catch (ModuleLoadException e) {
                    // On failure the system class loader is stored so later probes take the non-V2
                    // branch.
                    loaderField.set(null, ClassLoader.getSystemClassLoader());
                    useV2 = Boolean.FALSE;
                  }
                } else {
                  loaderField.set(null, ClassLoader.getSystemClassLoader());
                  useV2 = Boolean.FALSE;
                }
              }
            }
          } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            // Reflection failures also select the non-V2 path and are only logged.
            SentryLogcatAdapter.w("DynamiteModule", "Failed to load module via V2: " + e.toString());
            useV2 = Boolean.FALSE;
          }
          ModuleLoader.useV2 = useV2;
        }
      }
      // useV2 is unboxed here; it is non-null because each path above either set it or returned.
      if (useV2) {
        try {
          // A ModuleLoadException is logged and leaves version at 0.
          version = ModuleLoader.queryModuleVersion(context, forceStaging, false);
        } catch (ModuleLoadException e) {
          SentryLogcatAdapter.w("DynamiteModule",
                  "Failed to retrieve remote module version: " + e.getMessage());
        }
      } else {
        RemoteLoader remoteLoader = ModuleLoader.getLoader(context);
        if (remoteLoader != null) {
          Cursor cursor = null;
          try {
            // The int read from the reply to call code 6 picks the path: below 3 one of the older
            // version calls is made, 3 or more uses the cursor query.
            Parcel response = remoteLoader.call(remoteLoader.newRequest(), 6);
            int loaderVersion = response.readInt();
            response.recycle();
            if (loaderVersion < 3) {
              int moduleVersion;
              // Value 2 uses call code 5 and anything lower call code 3; both send the context
              // wrapper, the module name and the staging flag in that order.
              if (loaderVersion == 2) {
                SentryLogcatAdapter.w("DynamiteModule",
                        "IDynamite loader version = 2, no high precision latency measurement.");
                Wrapper wrapper = new Wrapper(context);
                Parcel request = remoteLoader.newRequest();
                ParcelHelper.writeBinder(request, wrapper);
                request.writeString("com.google.android.gms.cast.framework.dynamite");
                request.writeInt(forceStaging ? 1 : 0);
                Parcel reply = remoteLoader.call(request, 5);
                moduleVersion = reply.readInt();
                reply.recycle();
              } else {
                SentryLogcatAdapter.w("DynamiteModule",
                        "IDynamite loader version < 2, falling back to getModuleVersion2");
                Wrapper wrapper = new Wrapper(context);
                Parcel request = remoteLoader.newRequest();
                ParcelHelper.writeBinder(request, wrapper);
                request.writeString("com.google.android.gms.cast.framework.dynamite");
                request.writeInt(forceStaging ? 1 : 0);
                Parcel reply = remoteLoader.call(request, 3);
                moduleVersion = reply.readInt();
                reply.recycle();
              }
              return moduleVersion;
            }
            // A per-thread holder that already has a cursor short-circuits the query and returns
            // its first column.
            ThreadLocal cursorHolders = ModuleLoader.moduleCursor;
            CursorHolder holder = (CursorHolder) cursorHolders.get();
            if (holder != null) {
              Cursor heldCursor = holder.cursor;
              if (heldCursor != null) {
                return heldCursor.getInt(0);
              }
            }
            // The current thread's requestStartTime value is passed with the query.
            cursor = (Cursor) Wrapper.unwrap(remoteLoader.queryModuleCursor(new Wrapper(context), forceStaging,
                    (Long) ModuleLoader.requestStartTime.get()));
            // A null or empty cursor is logged and gives 0, since version has not changed.
            if (cursor == null || !cursor.moveToFirst()) {
              SentryLogcatAdapter.w("DynamiteModule", "Failed to retrieve remote module version.");
              return version;
            }
            int remoteVersion = cursor.getInt(0);
            // Only a positive version hands the cursor to an empty per-thread holder; setting the
            // local to null keeps the finally block from closing it.
            if (remoteVersion > 0) {
              CursorHolder current = (CursorHolder) cursorHolders.get();
              if (current != null && current.cursor == null) {
                // The holder takes over the cursor, so it stays open.
                current.cursor = cursor;
                cursor = null;
              }
            }
            version = remoteVersion;
          } catch (RemoteException e) {
            SentryLogcatAdapter.w("DynamiteModule",
                    "Failed to retrieve remote module version: " + e.getMessage());
          } finally {
            if (cursor != null) {
              cursor.close();
            }
          }
        }
      }
      return version;
    } catch (Throwable t) {
      // Any other throwable is rethrown after a non-null check on the context, whose own failure
      // is only logged.
      try {
        Guards.checkNotNull(context);
      } catch (Exception e) {
        SentryLogcatAdapter.e("CrashUtils", "Error adding exception to DropBox!", e);
      }
      throw t;
    }
  }

  @Override
  public long now() {
    return System.currentTimeMillis();
  }

  @Override
  public int getLocalModuleVersion(Context context) {
    try {
      Class<?> loadClass = context.getApplicationContext().getClassLoader().loadClass("com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite.ModuleDescriptor");
      Field field = loadClass.getDeclaredField("MODULE_ID");
      Field field2 = loadClass.getDeclaredField("MODULE_VERSION");
      if (!Guards.equal(field.get(null), "com.google.android.gms.cast.framework.dynamite")) {
        String message = "Module descriptor id '" + field.get(null) + "' didn't match expected id 'com.google.android.gms.cast.framework.dynamite'";
        SentryLogcatAdapter.e("DynamiteModule", message);
        return 0;
      }
      return field2.getInt(null);
    } catch (ClassNotFoundException unused) {
      SentryLogcatAdapter.w("DynamiteModule", "Local module descriptor class for com.google.android.gms.cast.framework.dynamite not found.");
    } catch (Exception e) {
      SentryLogcatAdapter.e("DynamiteModule", "Failed to load module descriptor class: ".concat(String.valueOf(e.getMessage())));
    }
    return 0;
  }

  @Override
  public SolidBrush openFile(String filePath, FileOptions mode) {
    File file = new File(filePath);
    StaticHolder defaults = SolidBrush.DEFAULT;
    return new CoroutineHelpersKt(file, mode);
  }

  @Override
  public void onOpen() {
  }

  @Override
  public void onClose() {
  }

  /**
   * True only for FormattedText instances; null gives false.
   */
  public boolean isFormatted(CharSequence charSequence) {
    return charSequence instanceof FormattedText;
  }

  @Override
  public void shutdown() {
  }

  /**
   * The kind argument is ignored, so this builds the same empty instance as the no-argument
   * constructor.
   */
  public SubscriptionScheduler(int kind) {
  }
}
