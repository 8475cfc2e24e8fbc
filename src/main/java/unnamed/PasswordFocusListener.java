/*
 * Forwards a view focus change to SetPwdInput.onPwdFocusChange, passing the binding and input
 * captured at construction together with the view and focus flag, so the focus handling itself
 * stays in SetPwdInput.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorvetor.tybase.databinding.ViewSetPwdInputBinding;
import com.dorvetor.tybase.view.SetPwdInput;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
    public final ViewSetPwdInputBinding binding;
    public final SetPwdInput input;

    public PasswordFocusListener(@NonNull SetPwdInput input, @NonNull ViewSetPwdInputBinding binding) {
        this.binding = binding;
        this.input = input;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        SetPwdInput.onPwdFocusChange(this.binding, this.input, v, hasFocus);
    }
}
