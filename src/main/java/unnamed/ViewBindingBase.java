package unnamed;

public interface ViewBindingBase extends RootViewProvider {
}
