package unnamed;

import com.dorvetor.tybase.vm.BaseViewModel;

/**
 * Exposes title, content, loading and error state as separate LiveValue fields.
 */
public final class ChatViewModel extends BaseViewModel {

    public final LiveValue titleData = new LiveValue();
    public final LiveValue contentData = new LiveValue();
    public final LiveValue loadingData = new LiveValue();
    public final LiveValue errorData = new LiveValue();
}
