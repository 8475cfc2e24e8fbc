package unnamed

import com.dorvetor.tybase.utils.showToast

/** Observer / error handler that shows a non-blank message (member 16, 17); other members only drop the value. */
class ChatLambdaDispatcher(val member: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if ((member == 16 || member == 17) && p1 is String && p1.isNotBlank()) showToast(p1)
    }
}
