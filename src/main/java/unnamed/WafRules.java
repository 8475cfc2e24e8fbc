/*
 * Holds fixed string tables and a regex, and normalizes candidate base URLs. The tables hold API
 * paths, header names, keywords, vendor names and messages; the regex matches a JSON "code" field
 * set to "success" or "error". normalizeUrls joins primary, fallbacks and extras in that order and
 * keeps each candidate that parses as a bare https origin. It drops excluded hosts and repeated
 * origins, then returns the surviving URLs in input order.
 */
package unnamed;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WafRules {
   public static final Set<String> apiPaths;
   public static final Set<String> wafHeaders;
   public static final List<String> blockKeywords;
   public static final List<String> wafVendors;
   public static final List<String> blockMessages;
   public static final kotlin.text.Regex codePattern;

   /**
    * Trims the candidate URLs and keeps the plain https base URLs among them,
    * skipping excluded hosts and origins already seen.
    */
   public static ArrayList normalizeUrls(String primary, List fallbacks, List extras) {
      // Excluded hosts are trimmed and lowercased so they compare equal to the lowercased host of
      // each endpoint.
      Iterable excludedHosts = Collections.singleton("blocked-api.example");
      Set excluded = new LinkedHashSet();
      for (String excludedHost : (Iterable<String>) excludedHosts) {
         String normalized = StringsKt.trim((CharSequence) excludedHost).toString().toLowerCase(Locale.ROOT);
         excluded.add(normalized);
      }

      Set seenOrigins = new LinkedHashSet();
      // Primary comes first, then fallbacks, then extras, so the earliest copy of a duplicated
      // origin is the one kept.
      List candidates = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(primary), fallbacks), extras);
      ArrayList result = new ArrayList();
      for (String candidate : (List<String>) candidates) {
         String trimmed = StringsKt.trim((CharSequence) candidate).toString();
         String url = null;
         NormalizedEndpoint endpoint = null;
         if (trimmed.length() != 0) {
            Object parsed;
            // Any throwable from parsing becomes a Kotlin Result failure and then null, so an
            // unparseable string is skipped instead of ending the loop.
            try {
               parsed = new URI(trimmed);
            } catch (Throwable e) {
               parsed = kotlin.ResultKt.createFailure(e);
            }

            if (parsed instanceof kotlin.Result.Failure) {
               parsed = null;
            }

            URI uri = (URI) parsed;
            if (uri != null) {
               String rawScheme = uri.getScheme();
               if (rawScheme != null) {
                  String scheme = rawScheme.toLowerCase(Locale.ROOT);
                  if (scheme.equals("https")) {
                     String rawHost = uri.getHost();
                     if (rawHost != null) {
                        String host = rawHost.toLowerCase(Locale.ROOT);
                        if (StringsKt.isBlank(host)) {
                           host = null;
                        }

                        // User info, a query, a fragment, or any path other than empty or "/"
                        // rejects the candidate, so only bare origins survive.
                        if (host != null && uri.getUserInfo() == null && uri.getQuery() == null
                                && uri.getFragment() == null) {
                           String path = uri.getPath();
                           if (path == null || path.length() == 0 || Intrinsics.areEqual(uri.getPath(), "/")) {
                              int port = uri.getPort();
                              // -1 means no explicit port, which is treated as 443.
                              if (-1 <= port && port < 65536) {
                                 int effectivePort = port >= 0 ? port : 443;
                                 String portSuffix = "";
                                 if (port >= 0 && port != 443) {
                                    portSuffix = ":" + port;
                                 }

                                 String hostPart = StringsKt.contains(host, ':', false) ? "[" + host + "]" : host;
                                 endpoint = new NormalizedEndpoint(scheme + "://" + hostPart + portSuffix, host,
                                         scheme + "://" + host + ":" + effectivePort);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         if (endpoint != null) {
            // Exclusion is checked first, so an excluded host's origin is never recorded.
            // seenOrigins.add returns false for a repeat, which drops every candidate after the
            // first with that origin.
            if (excluded.contains(endpoint.host) || !seenOrigins.add(endpoint.origin)) {
               endpoint = null;
            }

            if (endpoint != null) {
               url = endpoint.url;
            }
         }

         if (url != null) {
            result.add(url);
         }
      }

      return result;
   }

   static {
      // Every entry in this table and the next four is lowercase, apart from the Chinese messages.
      apiPaths = SetsKt.setOf(new String[]{"/api/config", "/api/config/index", "/api/app/update", "/sport/v5/football/match/list", "/sport/v5/football/match/live", "/sport/v5/basketball/match/list", "/sport/v5/basketball/match/live", "/sport/v5/hot/match/list", "/sport/v5/hot/competitions", "/api/live", "/api/live/index", "/api/live/class", "/api/live/banner"});
      wafHeaders = SetsKt.setOf(new String[]{"cf-mitigated", "x-edgeone-error", "x-eo-blocked", "x-waf-action", "x-waf-blocked"});
      blockKeywords = CollectionsKt.listOf(new String[]{"block", "blocked", "challenge", "deny", "denied", "forbidden", "intercept"});
      wafVendors = CollectionsKt.listOf(new String[]{"akamai", "cloudflare", "edgeone", "tencentedgeone", "waf"});
      blockMessages = CollectionsKt.listOf(new String[]{"access denied", "account has been suspended", "domain has been blocked", "request blocked", "request has been blocked", "requested url was rejected", "site has been blocked", "unavailable for legal reasons", "因违规已被停止访问", "域名已被封禁", "网站已被封禁"});
      // Matches a quoted "code", optional whitespace, a colon, then "success" or "error" in
      // quotes, as in {"code": "success"}.
      codePattern = new kotlin.text.Regex("\\\"code\\\"\\s*:\\s*\\\"(?:success|error)\\\"");
   }
}
