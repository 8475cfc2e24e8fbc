/*
 * A list multimap whose per-key value lists are created by a supplier, backed by a map the caller
 * provides. Its views keep the backing map's ordering: navigable and sorted maps get matching
 * navigable or sorted views. The supplier is transient, so it is written explicitly together with
 * the map during serialization.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public final class SupplierListMultimap extends AbstractMapBasedMultimap {
    private static final long serialVersionUID = 0;
    /**
     * Called to create the value list for a new key. It must return a List, because
     * createCollection casts its result to one.
     */
    public transient ObjectProvider supplier;

    private void readObject(ObjectInputStream objectInputStream) throws IOException, ClassNotFoundException {
        objectInputStream.defaultReadObject();
        // The read order must match writeObject: supplier first, then the map. A null for either
        // fails deserialization with NullPointerException.
        ObjectProvider objectProvider = (ObjectProvider) objectInputStream.readObject();
        Objects.requireNonNull(objectProvider);
        this.supplier = objectProvider;
        Map map = (Map) objectInputStream.readObject();
        Objects.requireNonNull(map);
        setMap(map);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        objectOutputStream.defaultWriteObject();
        objectOutputStream.writeObject(this.supplier);
        objectOutputStream.writeObject(this.map);
    }

    @Override
    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested before SortedMap because every navigable map is also sorted;
        // testing in the other order would never produce the navigable view.
        return map instanceof NavigableMap ? new NavigableAsMapView(this, (NavigableMap) this.map) : map instanceof SortedMap ? new SortedMapWrapper(this, (SortedMap) this.map) : new AsMapView(this, this.map);
    }

    @Override
    public final Set createKeySet() {
        Map map = this.map;
        return map instanceof NavigableMap ? new NavigableKeySet(this, (NavigableMap) this.map) : map instanceof SortedMap ? new SortedKeySet(this, (SortedMap) this.map) : new MapViewBase(this, this.map);
    }

    @Override
    public final Collection createCollection() {
        return (List) this.supplier.get();
    }

    public SupplierListMultimap(Map map) {
        super(map);
    }
}
