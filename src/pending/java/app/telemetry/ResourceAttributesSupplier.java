/*
 * Zero-argument function over ClientOptions with two kinds. Kind 0 only checks appUtils and
 * returns null. The other kind reads a metadata map from the options. It copies chosen string
 * entries under dotted keys (os.name, os.version, service.name, service.version) and returns them
 * in insertion order.
 */
package app.telemetry;

import ag.Function0;
import app.analytics.queue.AttributeKeys;
import app.core.AppUtils;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import metadata.MetadataBuilder;
import readonlycollections.EmptyMap;

public final class ResourceAttributesSupplier implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ClientOptions f$0;

    public ResourceAttributesSupplier(ClientOptions clientOptions, int classId) {
        this.$r8$classId = classId;
        this.f$0 = clientOptions;
    }

    @Override
    public final Object invoke() {
        String value;
        String appVersion = null;
        int classId = this.$r8$classId;
        ClientOptions clientOptions = this.f$0;
        switch (classId) {
            case 0:
                // getClass here only forces a null check: it throws if appUtils is unset.
                clientOptions.appUtils.getClass();
                return null;
            default:
                Set set = AttributeKeys.allowedKeys;
                AppUtils appUtils = clientOptions.utils;
                MetadataBuilder metadataBuilder = clientOptions.metadataBuilder;
                // A null metadataBuilder gives a null map here.
                Map map = metadataBuilder != null ? (Map) ((mf.r_2) metadataBuilder.lazyValues).getValue() : null;
                EmptyMap emptyMap = EmptyMap.INSTANCE;
                if (map == null) {
                    // A missing map is replaced by an empty one, so the lookups below simply miss.
                    map = emptyMap;
                }
                // LinkedHashMap keeps keys in the order they are put, so the output order is
                // stable.
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                appUtils.getClass();
                linkedHashMap.putAll(emptyMap);
                Object osName = map.get("$os_name");
                // Only String values are copied. A missing key or a non-string value leaves
                // os.name out.
                if (osName instanceof String) {
                    value = (String) osName;
                } else {
                    value = null;
                }
                if (value != null) {
                    linkedHashMap.put("os.name", value);
                }
                Object osVersion = map.get("$os_version");
                if (osVersion instanceof String) {
                    value = (String) osVersion;
                } else {
                    value = null;
                }
                if (value != null) {
                    linkedHashMap.put("os.version", value);
                }
                Object appNamespace = map.get("$app_namespace");
                if (appNamespace instanceof String) {
                    value = (String) appNamespace;
                } else {
                    value = null;
                }
                // service.name is always present: without a string $app_namespace it falls back to
                // unknown_service, so an empty map yields {service.name=unknown_service}.
                if (value == null) {
                    value = "unknown_service";
                }
                linkedHashMap.put("service.name", value);
                Object appVersionValue = map.get("$app_version");
                if (appVersionValue instanceof String) {
                    appVersion = (String) appVersionValue;
                }
                // Like the os entries, service.version is added only when $app_version is a
                // String.
                if (appVersion != null) {
                    linkedHashMap.put("service.version", appVersion);
                }
                return linkedHashMap;
        }
    }
}
