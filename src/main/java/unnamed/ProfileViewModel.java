/*
 * Holds the LiveData a profile or message screen observes. It starts the message-home fetch at
 * most once per instance, and only for a logged-in user. requestItem launches a coroutine that
 * marks notices read.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.functions.Function1;
import com.dorvetor.tybase.cache.UserCache;
import com.dorvetor.tybase.vm.BaseViewModel;

public final class ProfileViewModel extends MessagePageViewModel {

    public final MutableLiveData userState = new MutableLiveData();
    public final MutableLiveData groupList = new MutableLiveData();
    public final MutableLiveData groupInfo = new MutableLiveData();
    public final MutableLiveData errorMessage = new MutableLiveData();
    /**
     * Set just before the fetch launches and never cleared here. Later ensureLoggedIn calls for a
     * logged-in user therefore do nothing, even after the fetch finishes or fails.
     */
    public boolean loadStarted;

    /**
     * Marks every notice of the given type read. A failed request gives callback false.
     */
    public static void requestItem(ProfileViewModel viewModel, String value, Function1 callback) {
        // The launch passes "" as the extra argument to markNoticesReadSuspend, and the same
        // callback goes both to the result mapper and to the suspend function.
        viewModel.launch(false, new CallbackMapper(10, callback),
                (scope, continuation) -> MarkNoticesReadSuspendKt.markNoticesReadSuspend(viewModel, value, "", callback, continuation));
    }

    public final void ensureLoggedIn() {
        // Logged-out users get null passed to userState.f at once, with no fetch.
        if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
            this.userState.setValue(null);
            return;
        }
        if (this.loadStarted) {
            return;
        }
        // Set before launch, so a second call made while the fetch is still running returns early
        // instead of starting another.
        this.loadStarted = true;
        launch(false, new ViewModelCallback(this, 1), (scope, continuation) -> FetchMessageHomeCoroutineKt.FetchMessageHomeCoroutine(this, scope, continuation));
    }
}
