/*
 * Pairs a ViewProvider with a ViewStateHolder; the constructor takes the holder first but stores
 * it as second.
 */
package unnamed;

public final class ResourcePair {
    public final ViewProvider first;
    public final ViewStateHolder second;
    public ResourcePair(ViewStateHolder viewStateHolder, ViewProvider viewProvider) {
        this.first = viewProvider;
        this.second = viewStateHolder;
    }
}
