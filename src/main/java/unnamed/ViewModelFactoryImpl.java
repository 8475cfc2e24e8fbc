/*
 * Factory that ignores the requested class and returns a new androidx.fragment.app.y built with
 * true for type 0, or a new StateViewModel for any other type.
 */
package unnamed;

public final class ViewModelFactoryImpl implements ViewModelFactory {
    public final int factoryType;

    public ViewModelFactoryImpl(int factoryType) {
        this.factoryType = factoryType;
    }

    @Override
    public final CloseableViewModel create(Class aClass) {
        switch (factoryType) {
            case 0:
                return new androidx.fragment.app.y(true);
            default:
                return new StateViewModel();
        }
    }
}
