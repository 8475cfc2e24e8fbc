/*
 * Routes emoji text calls to an EmojiTextDelegate built on the TextView. While
 * Environment2.isReady() is false, it hands filters and transformation methods back unchanged and
 * drops applyFlag calls.
 */
package unnamed;

import android.text.InputFilter;
import android.text.method.TransformationMethod;
import android.widget.TextView;

// Passes calls on to the delegate only once emoji support is ready.
public final class f10 extends CacheDirs {
    public final EmojiTextDelegate delegate;

    public f10(TextView textView) {
        this.delegate = new EmojiTextDelegate(textView);
    }

    @Override
    public final InputFilter[] wrapFilters(InputFilter[] inputFilterArr) {
        if (!Environment2.isReady()) {
            return inputFilterArr;
        }
        return this.delegate.wrapFilters(inputFilterArr);
    }

    @Override
    public final boolean isEnabled() {
        // Reads the delegate's field directly, whether or not emoji support is ready.
        return this.delegate.enabled;
    }

    @Override
    public final void applyFlag(boolean z) {
        if (Environment2.isReady()) {
            this.delegate.applyFlag(z);
        }
    }

    @Override
    public final void setEnabled(boolean z) {
        boolean ready = Environment2.isReady();
        EmojiTextDelegate emojiTextDelegate = this.delegate;
        if (!ready) {
            // Before readiness only the flag is stored, skipping the rest of the delegate's
            // setEnabled work.
            emojiTextDelegate.enabled = z;
        } else {
            emojiTextDelegate.setEnabled(z);
        }
    }

    @Override
    public final TransformationMethod wrapTransformationMethod(TransformationMethod transformationMethod) {
        if (!Environment2.isReady()) {
            return transformationMethod;
        }
        return this.delegate.wrapTransformationMethod(transformationMethod);
    }
}
