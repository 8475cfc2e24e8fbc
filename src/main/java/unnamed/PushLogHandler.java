/*
 * Handler that stores insets for one type on its builder, converting both the type index and the
 * insets to platform forms.
 */
package unnamed;

public class PushLogHandler extends PushHandler {
    @Override
    public void logEvent(int i, InsetsData insets) {
        InsetsCompatHelper.setBuilderInsets(this.builder, InsetsTypes.toPlatformType(i), insets.toPlatformInsets());
    }

    public PushLogHandler(InsetsProvider provider) {
        super(provider);
    }

    public PushLogHandler() {
    }
}
