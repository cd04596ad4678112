/*
 * Builds a fixed table of setting definitions at class load, each pairing a preferences key with a
 * value type and a validator, then indexes the same definitions by key name. booleanDefinition and
 * intDefinition make the common validators, while the two long-valued settings get set-membership
 * validators. DEFINITIONS keeps the table order, and DEFINITIONS_BY_KEY keeps that same order for
 * lookups by name.
 */
package app.sync4;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import app.settings.SettingKeys;
import androidx.datastore.preferences.core.Preferences;
import java.util.Arrays;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public abstract class SettingsRegistry {
   /**
    * Fixed-size list backed by the array built below: set works, but add and remove throw
    * UnsupportedOperationException.
    */
   public static final List DEFINITIONS;
   /**
    * Maps each key name to its SettingDefinition in table order; if two keys shared a name, the
    * later definition would replace the earlier one.
    */
   public static final LinkedHashMap DEFINITIONS_BY_KEY;

   static {
      SettingDefinition[] definitions = new SettingDefinition[16];
      definitions[0] = booleanDefinition(SettingKeys.SYNC_ENABLED);
      IntRange retryRange = new IntRange(0, 3);
      SettingDefinition retryCount = intDefinition(SettingKeys.SYNC_RETRY_COUNT, retryRange);
      // Only these four Long values pass. contains uses boxed equality, so an Integer 259200000 is
      // rejected even though the number matches; the timeout set below behaves the same way.
      Set cacheAges = SetsKt.setOf(new Long[]{259200000L, 604800000L, 2592000000L, Long.MAX_VALUE});
      Function1<Object, Boolean> cacheAgeValidator = cacheAges::contains;
      Preferences.Key cacheMaxAgeKey = SettingKeys.CACHE_MAX_AGE_MS;
      ValueType longType = ValueType.LONG;
      SettingDefinition cacheMaxAge = new SettingDefinition(cacheMaxAgeKey, longType, cacheAgeValidator);
      SettingDefinition showHints = booleanDefinition(SettingKeys.SHOW_HINTS);
      SettingDefinition showBadges = booleanDefinition(SettingKeys.SHOW_BADGES);
      IntRange historyRange = new IntRange(1, 168);
      SettingDefinition historyHours = intDefinition(SettingKeys.HISTORY_HOURS, historyRange);
      SettingDefinition allowMetered = booleanDefinition(SettingKeys.ALLOW_METERED);
      IntRange refreshRange = new IntRange(0, 600);
      SettingDefinition refreshSeconds = intDefinition(SettingKeys.REFRESH_SECONDS, refreshRange);
      IntRange themeRange = new IntRange(0, 2);
      SettingDefinition themeMode = intDefinition(SettingKeys.THEME_MODE, themeRange);
      Set timeouts = SetsKt.setOf(new Long[]{8000L, 20000L});
      Function1<Object, Boolean> timeoutValidator = timeouts::contains;
      Preferences.Key timeoutKey = SettingKeys.TIMEOUT_MS;
      SettingDefinition timeout = new SettingDefinition(timeoutKey, longType, timeoutValidator);
      SettingDefinition autoStart = booleanDefinition(SettingKeys.AUTO_START);
      SettingDefinition showAds = booleanDefinition(SettingKeys.SHOW_ADS);
      SettingDefinition debugLogging = booleanDefinition(SettingKeys.DEBUG_LOGGING);
      SettingDefinition enablePreview = booleanDefinition(SettingKeys.ENABLE_PREVIEW);
      SettingDefinition confirmDelete = booleanDefinition(SettingKeys.CONFIRM_DELETE);
      IntRange minPlaybackRange = new IntRange(0, 1);
      SettingDefinition minPlayback = intDefinition(SettingKeys.MIN_PLAYBACK, minPlaybackRange);
      // The array slot, not the order in which definitions were built above, fixes each
      // definition's position in both DEFINITIONS and the map.
      definitions[1] = retryCount;
      definitions[2] = cacheMaxAge;
      definitions[3] = showHints;
      definitions[4] = showBadges;
      definitions[5] = historyHours;
      definitions[6] = allowMetered;
      definitions[7] = refreshSeconds;
      definitions[8] = themeMode;
      definitions[9] = timeout;
      definitions[10] = autoStart;
      definitions[11] = showAds;
      definitions[12] = debugLogging;
      definitions[13] = enablePreview;
      definitions[14] = confirmDelete;
      definitions[15] = minPlayback;
      DEFINITIONS = Arrays.asList(definitions);
      // 16 * 4 / 3 + 1 = 22, which holds all 16 entries under the default 0.75 load factor without
      // a resize; the floor of 16 only matters for a shorter table.
      int capacity = DEFINITIONS.size() * 4 / 3 + 1;
      int initialCapacity = capacity < 16 ? 16 : capacity;
      LinkedHashMap definitionsByKey = new LinkedHashMap<>(initialCapacity);
      Iterator iterator = DEFINITIONS.iterator();

      // index the definitions by the name of their key
      while (iterator.hasNext()) {
         Object definition = iterator.next();
         // The map key is the key's name string, so lookups must use that name, not the
         // Preferences.Key object.
         definitionsByKey.put(((SettingDefinition) definition).key.getName(), definition);
      }

      DEFINITIONS_BY_KEY = definitionsByKey;
   }

   public static SettingDefinition booleanDefinition(Preferences.Key key) {
      // Accepts Boolean true or false and rejects every other type, including null.
      Function1<Object, Boolean> validator = value -> value instanceof Boolean;
      ValueType type = ValueType.BOOLEAN;
      return new SettingDefinition(key, type, validator);
   }

   public static SettingDefinition intDefinition(Preferences.Key key, IntRange range) {
      // Accepts only an Integer inside the inclusive range: for the retry count, 0 and 3 pass, 4
      // fails, and a Long 3L fails on the type check.
      Function1<Object, Boolean> validator = value -> value instanceof Integer && range.contains((int) (Integer) value);
      ValueType type = ValueType.INT;
      return new SettingDefinition(key, type, validator);
   }
}
