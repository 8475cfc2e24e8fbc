/*
 * Interface for any object that can hand back an Android Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {

     Bundle getBundle();
}
