/*
 * Finds the data binding for an inflated view in two steps. It first reads the view's dataBinding
 * tag. Failing that, it maps the view's String tag to a layout id through a shared
 * DataBinderMapperImpl and creates a binder for that id. Any other view ends in an exception.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;

import com.dorvetor.qytyxm.R;

public abstract class DataBindingUtil {
    public static final DataBinderMapper dataBinderMapper;

    public static ViewDataBinding getBinding(View rootView) {
        int n = ViewDataBinding.b;
        ViewDataBinding binding = null;
        if (rootView != null) {
            binding = (ViewDataBinding) rootView.getTag(R.id.dataBinding);
        }
        if (binding != null) {
            return binding;
        }
        Object tag = rootView.getTag();
        if (tag instanceof String) {
            String tagStr = (String) tag;
            DataBinderMapper mapper = DataBindingUtil.dataBinderMapper;
            int layoutId = mapper.getLayoutId(tagStr);
            // A layout id of 0 means the tag names no known binding layout, so the exception
            // message includes the tag.
            if (layoutId != 0) {
                return mapper.getDataBinder(null, rootView, layoutId);
            }
            MediaCallbackHub.throwIllegalArgumentWithObject(tag, "View is not a binding layout. Tag: ");
            return null;
        } else {
            ThrowHelper.throwIllegal("View is not a binding layout");
            return null;
        }
    }

    static {
        dataBinderMapper = new DataBinderMapperImpl();
    }
}
