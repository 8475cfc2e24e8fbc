package unnamed

import com.dorvetor.tybase.vm.BaseViewModel

/** The message tab's view model role; ProfileViewModel fills it. */
abstract class MessagePageViewModel : BaseViewModel() {
    abstract fun ensureLoggedIn()
}
