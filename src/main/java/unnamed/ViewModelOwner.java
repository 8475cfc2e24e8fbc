/*
 * Exposes the default ViewModelProvider factory and the creation extras used to create ViewModels.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public interface ViewModelOwner {
  ViewModelProvider.Factory getDefaultViewModelProviderFactory();
  CreationExtras getDefaultViewModelCreationExtras();
}
