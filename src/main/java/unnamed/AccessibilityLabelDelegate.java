/*
 * Makes accessibility services announce a view as labeled by the text field inside the holder's
 * input layout. The link is added to the node info each time it is initialized.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class AccessibilityLabelDelegate extends View.AccessibilityDelegate {
  public final InputLayoutHolder holder;

  public AccessibilityLabelDelegate(InputLayoutHolder holder) {
    this.holder = holder;
  }

  
  @Override
  public final void onInitializeAccessibilityNodeInfo(
      View host, AccessibilityNodeInfo info) {
    // The default node info is filled in first, and the label link is then added to it. If the
    // layout has no EditText yet, the node is left without a label.
    super.onInitializeAccessibilityNodeInfo(host, info);
    EditText editText = holder.inputLayout.getEditText();
    if (editText != null) {
      info.setLabeledBy(editText);
    }
  }
}
