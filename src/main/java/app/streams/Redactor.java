/*
 * Masks credentials in text: values of user, password or token keys, the two path segments after a
 * stream type, and everything in a URL past its scheme and host.
 */
package app.streams;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class Redactor {
   public static final Regex credentialPattern;
   public static final Regex streamPathPattern;
   public static final Regex urlPattern;

   public static final String redactCredentials(String input) {
      // Keeps the key and its equals sign and masks the value up to the next &, # or whitespace.
      // "password=abc&x=1" becomes "password=***&x=1".
      String credentialsRedacted = credentialPattern.replace(input, "$1***");
      return streamPathPattern.replace(credentialsRedacted, "/$1/***/***/");
   }

   public static final String redactUrls(String input) {
      String urlsRedacted = urlPattern.replace(input, Redactor::maskUrlMatch);
      return credentialPattern.replace(urlsRedacted, "$1***");
   }

   // Hides credentials and path of a matched URL, keeping only scheme and host.
   public static String maskUrlMatch(MatchResult matchResult) {
      String schemeAndHost = matchResult.getGroupValues().get(1);
      String afterAt = StringsKt.substringAfterLast(schemeAndHost, '@', schemeAndHost);
      String scheme = StringsKt.substringBefore(matchResult.getGroupValues().get(1), "://", matchResult.getGroupValues().get(1));
      if (StringsKt.contains(afterAt, "://", false)) {
         return afterAt.concat("/***");
      }
      return scheme + "://" + afterAt + "/***";
   }

   static {
      credentialPattern = new Regex("((?:username|password|pass|user|token)=)[^&#\\s]+");
      streamPathPattern = new Regex("/(live|movie|series|timeshift)/[^/\\s]+/[^/\\s]+/");
      urlPattern = new Regex("\\b([a-zA-Z][a-zA-Z0-9+.-]*://[^/\\s\"'<>]+)[^\\s\"'<>]*");
   }
}
