package unnamed;

/** A vendor's advertising id (OAID) source. */
public interface OaidProvider {
    boolean isSupported();

    String getOaid();
}
