package app.streams;

import app.data.query.DatabaseQueries;

import mg.n_2;

public abstract class Redactor {
   public static final n_2 credentialPattern;
   public static final n_2 streamPathPattern;
   public static final n_2 urlPattern;

   public static final String redactCredentials(String input) {
      String credentialsRedacted = credentialPattern.h(input, "$1***");
      return streamPathPattern.h(credentialsRedacted, "/$1/***/***/");
   }

   public static final String redactUrls(String input) {
      DatabaseQueries transform = new DatabaseQueries(28);
      String urlsRedacted = urlPattern.g(input, transform);
      // Credential parameters are masked again after the URL pass.
      return credentialPattern.h(urlsRedacted, "$1***");
   }

   static {
      // Keys are case-sensitive; a value ends at &, # or whitespace.
      credentialPattern = new n_2("((?:username|password|pass|user|token)=)[^&#\\s]+", 0);
      streamPathPattern = new n_2("/(live|movie|series|timeshift)/[^/\\s]+/[^/\\s]+/", 0);
      urlPattern = new n_2("\\b([a-zA-Z][a-zA-Z0-9+.-]*://[^/\\s\"'<>]+)[^\\s\"'<>]*");
   }
}
