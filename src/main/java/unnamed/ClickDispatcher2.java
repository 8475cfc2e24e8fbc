/*
 * Routes a view click to one of five behaviours chosen by the kind fixed at construction, with
 * payload cast to whatever type that branch expects. Kind 0 empties the text of delegate.i and
 * then calls p, kind 1 calls t, kind 2 hands the emoji item and its view item to the item's click
 * listener, kind 3 flips the field between masked and plain text, and every other kind goes to
 * PlayerControlView.c. A payload of the wrong type for its kind fails with ClassCastException only
 * when a click arrives.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.media3.ui.PlayerControlView;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values above 3 and negatives all take the default branch.
     */
    public final int kind;
    public final Object payload;

    public ClickDispatcher2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // Clear the text of the attached field
                com.google.android.material.textfield.b delegate = (com.google.android.material.textfield.b) payload;
                EditText editText = delegate.i;
                // A null field skips both the clear and the call to p.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    delegate.p();
                }
                return;
            }
            case 1:
                ((com.google.android.material.textfield.d) payload).t();
                return;
            case 2: {
                EmojiItem item = (EmojiItem) payload;
                view.sendAccessibilityEvent(16384);
                Function2 listener = item.clickListener;
                EmojiViewItem emojiViewItem = item.emojiViewItem;
                // Throwing here means the listener is never invoked with a null view item.
                if (emojiViewItem == null) {
                    ObjectUtils.throwUninitializedProperty("emojiViewItem");
                    throw null;
                }
                listener.invoke(item, emojiViewItem);
                return;
            }
            case 3: {
                // Toggle password visibility while keeping the cursor position
                com.google.android.material.textfield.j delegate = (com.google.android.material.textfield.j) payload;
                EditText editText = delegate.f;
                if (editText != null) {
                    // getSelectionEnd returns -1 when there is no selection, and the check below
                    // uses that to skip restoring it.
                    int selectionEnd = editText.getSelectionEnd();
                    EditText current = delegate.f;
                    boolean hidden = current != null
                            && current.getTransformationMethod() instanceof PasswordTransformationMethod;
                    EditText target = delegate.f;
                    if (hidden) {
                        target.setTransformationMethod(null);
                    } else {
                        target.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        delegate.f.setSelection(selectionEnd);
                    }
                    delegate.p();
                }
                return;
            }
            default:
                PlayerControlView.c((PlayerControlView) payload, view);
                return;
        }
    }
}
