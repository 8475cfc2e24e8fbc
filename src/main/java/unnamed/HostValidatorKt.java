/*
 * Decides whether a URL points at an allowed host and builds the allowed-host set it is checked
 * against. toHostSet normalizes the configured names through normalizeHost and keeps only plain
 * domain names, deduplicated. isAllowedHost parses the URL, requires https without user info,
 * normalizes its host the same way and matches it against the set. Callers are expected to pass a
 * set from toHostSet, since set entries are compared verbatim.
 */
package unnamed;

import kotlin.text.Regex;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public abstract class HostValidatorKt {
    public static final Regex ipv4Pattern = new Regex("^\\d+(?:\\.\\d+){3}$");
    public static final Regex domainPattern = new Regex("^(?=.{1,253}$)(?:[a-z0-9](?:[a-z0-9-]{0,61}[a-z0-9])?\\.)+[a-z]{2,63}$");

    public static final boolean isAllowedHost(String str, Set set) {
        Object parsed;
        try {
            parsed = new URI(StringUtils.trim(str).toString());
        } catch (Throwable th) {
            // A parse failure is captured rather than thrown, so a malformed URL ends as a null
            // URI and a false result.
            parsed = new FailureResult(th);
        }
        URI uri = (URI) (parsed instanceof FailureResult ? null : parsed);
        // Only https is accepted, case-insensitively, and any user info such as "user@host"
        // rejects the URL outright.
        if (uri == null || !StringReplaceUtils.equalsIgnoreCase(uri.getScheme(), "https", true) || uri.getUserInfo() != null) {
            return false;
        }
        String host = uri.getHost();
        if (host == null) {
            host = "";
        }
        String normalizeHost = normalizeHost(host);
        // A blank host or an empty allow-list always yields false.
        if (StringUtils.isBlank(normalizeHost) || set.isEmpty()) {
            return false;
        }
        Iterator it = set.iterator();
        while (it.hasNext()) {
            // Example: with entry "example.com", "api.example.com" matches via the ".example.com"
            // suffix, but "badexample.com" does not.
            String str2 = (String) it.next();
            // Matches the host itself or any of its subdomains
            if (normalizeHost.equals(str2) || StringReplaceUtils.endsWith(normalizeHost, "." + str2, false)) {
                return true;
            }
        }
        return false;
    }

    public static final String normalizeHost(String str) {
        // Lowercasing uses the root locale so the result does not depend on the device language.
        String lowerCase = MiscUtils.trimString(str, str).toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        // Example: "*.Example.com." becomes "*.example.com.", then "example.com." and finally
        // "example.com".
        return StringUtils.trimChar(StringUtils.removePrefix(lowerCase, "*."), '.');
    }

    // Normalizes the hosts and keeps only domain names (no port, no IPv4 address)
    public static final Set toHostSet(List list) {
        list.getClass();
        ArrayList normalized = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            normalized.add(normalizeHost((String) iterator.next()));
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : normalized) {
            String str = (String) obj;
            if (!StringUtils.contains(str, ':') && !ipv4Pattern.matches(str) ? domainPattern.matches(str) : false) {
                arrayList.add(obj);
            }
        }
        // The linked set removes duplicates while keeping the first-seen order.
        LinkedHashSet set = new LinkedHashSet<>();
        IterableUtils.toCollection(arrayList, set);
        return set;
    }
}
