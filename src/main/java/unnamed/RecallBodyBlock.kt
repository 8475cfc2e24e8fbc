package unnamed

import com.drake.net.request.BodyRequest

/** The JSON body of a group message recall. */
class RecallBodyBlock(private val senderUid: Long, private val messageUid: String, private val sentTime: Long) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) = request.json("sender_uid" to senderUid, "message_uid" to messageUid, "sent_time" to sentTime)
}
