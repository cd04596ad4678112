/*
 * Strips URL and credential details from a Sentry breadcrumb's message and from every String value
 * in its data map. Other value types and a null message are left unchanged.
 */
package app.streams;

import io.sentry.Breadcrumb;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class BreadcrumbSanitizerKt {
   public static final void sanitizeBreadcrumb(Breadcrumb $this$sanitizeBreadcrumb) {
      String message = $this$sanitizeBreadcrumb.getMessage();
      $this$sanitizeBreadcrumb.setMessage(message != null ? Redactor.redactUrls(message) : null);
      // iterates over a copy because setData writes into the same map
      for (Map.Entry entry : (List<Map.Entry>) CollectionsKt.toList((Iterable) $this$sanitizeBreadcrumb.getData().entrySet())) {
         String key = (String) entry.getKey();
         Object value = entry.getValue();
         if (value instanceof String) {
            // Writes the redacted text back under the same key.
            $this$sanitizeBreadcrumb.setData(key, Redactor.redactUrls((String) value));
         }
      }
   }
}
