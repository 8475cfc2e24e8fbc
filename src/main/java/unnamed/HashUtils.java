package unnamed;

/** The hash helpers under the name the value classes of the live room call them by (they stand in AppUtils). */
public abstract class HashUtils extends AppUtils {
}
