/*
 * Reads stream server details from text. It splits a live stream URL into a base address, two path
 * parts and a numeric id; finds a server timezone in an info response; and turns a timezone name
 * into a ZoneId. Bad input to the URL parser gives null, and the zone parser falls back to UTC.
 */
package app.streams;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.data.query.DatabaseQueries;
import app.ui.BuiltinSerializers;
import app.xtream.XtreamInfo;

import mf.o_2;

import mg.k;
import mg.l_2;
import mg.n_2;
import mg.p_2;
import mg.w_2;

import qh.s_2;

public final class StreamUrlParser {
   public static final StreamUrlParser INSTANCE = new StreamUrlParser();
   public static final DateTimeFormatter TIMESTAMP_FORMATTER;
   public static final s_2 json;
   public static final n_2 timezoneRegex;

   public static XtreamLive parseLiveUrl(String streamUrl) {
      String cleaned = p_2.q1('|', streamUrl, streamUrl);
      String trimmed = p_2.v1(p_2.q1('?', cleaned, cleaned)).toString();
      int liveIdx = p_2.L0(trimmed, "/live/", 0, false, 6);
      // A result of zero or less is rejected, since zero would leave an empty base.
      if (liveIdx <= 0) {
         return null;
      }
      String base = trimmed.substring(0, liveIdx);
      if (!p_2.z0(base, "://", false)) {
         return null;
      }
      List rest = p_2.e1(trimmed.substring(liveIdx + "/live/".length()), new char[]{'/'}, 6);
      // The text after "/live/" must split into exactly three non-empty pieces. The first two are
      // passed through as they are, and the third must give a digit-only id.
      if (rest.size() != 3) {
         return null;
      }
      for (Object part : rest) {
         if (((String) part).length() == 0) {
            return null;
         }
      }
      String idPart = (String) rest.get(2);
      String idStr = p_2.q1('.', idPart, idPart);
      if (idStr.length() == 0) {
         return null;
      }
      for (int i = 0; i < idStr.length(); i++) {
         // Character.isDigit accepts any Unicode decimal digit, not only ASCII 0 to 9.
         if (!Character.isDigit(idStr.charAt(i))) {
            return null;
         }
      }
      return new XtreamLive(base, (String) rest.get(0), (String) rest.get(1), idStr);
   }

   public static String extractTimezone(String infoBody) {
      String timezone = null;
      Object result;
      try {
         // Any exception while decoding or reading server.timezone is caught below and counts as
         // no value.
         String parsed = ((XtreamInfo) json.a((lh.b_2) XtreamInfo.Companion.serializer(), infoBody)).server.timezone;
         result = parsed;
         if (result == null || p_2.N0(parsed)) {
            result = null;
         }
      } catch (Throwable e) {
         result = new o_2(e);
      }
      String fromJson = (String) (result instanceof o_2 ? null : result);
      if (fromJson == null) {
         // falls back to matching the raw body when the JSON gives nothing usable
         l_2 match = n_2.b(timezoneRegex, infoBody);
         if (match != null) {
            String group = (String) ((k) match.a()).get(1);
            if (group != null) {
               String unescaped = w_2.r0(group, "\\/", "/");
               if (!p_2.N0(unescaped)) {
                  timezone = unescaped;
               }
            }
         }
      } else {
         timezone = fromJson;
      }
      return timezone;
   }

   public static ZoneId parseZoneId(String timezone) {
      ZoneId zoneId;
      if (timezone != null) {
         String value = p_2.v1(timezone).toString();
         if (value != null) {
            if (value.length() <= 0) {
               value = null;
            }
            if (value != null) {
               Object result;
               try {
                  // ZoneId.of throws for an unknown or malformed id. That exception is caught and
                  // leads to the UTC fallback.
                  result = ZoneId.of(value);
               } catch (Throwable e) {
                  result = new o_2(e);
               }
               zoneId = (ZoneId) (!(result instanceof o_2) ? result : null);
               if (zoneId != null) {
                  return zoneId;
               }
            }
         }
      }
      // Null, empty or unparsable input all end here, so the method never returns null.
      zoneId = ZoneId.of("UTC");
      return zoneId;
   }

   static {
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");
      TIMESTAMP_FORMATTER = formatter;
      json = BuiltinSerializers.createJsonFormat(new DatabaseQueries(27));
      // Group 1 captures the quoted value after a "timezone" key, up to the next double quote.
      timezoneRegex = new n_2("\"timezone\"\\s*:\\s*\"([^\"]+)\"");
   }
}
