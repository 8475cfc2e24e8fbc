package unnamed;

public interface v32 extends RootViewProvider {
}
