package unnamed;

/** A candidate base URL after {@link WafRules#normalizeUrls}: the URL kept, its host and its origin with the port. */
final class NormalizedEndpoint {
   final String url, host, origin;

   NormalizedEndpoint(String url, String host, String origin) {
      this.url = url;
      this.host = host;
      this.origin = origin;
   }
}
