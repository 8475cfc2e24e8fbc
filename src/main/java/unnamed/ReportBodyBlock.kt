/*
 * Copies the eight fields of a LiveContentReportRequest into form parameters with snake_case keys,
 * one parameter per field.
 */
package unnamed

import com.dorvetor.qyty.data.LiveContentReportRequest
import com.drake.net.request.BodyRequest

/** The form of a live content report (kind 4: POST /api/live/{id}/report). */
class ReportBodyBlock(private val kind: Int, private val request: LiveContentReportRequest) : (BodyRequest) -> Unit {
    /**
     * with(request) makes the request's fields resolve as bare names; each param call adds one
     * form field.
     */
    override fun invoke(body: BodyRequest) = with(request) {
        body.param("report_type", reportType)
        body.param("chatroom_id", chatroomId)
        body.param("message_uid", messageUid)
        body.param("message_sent_time", messageSentTime)
        body.param("sender_id", senderId)
        body.param("sender_name", senderName)
        body.param("content_snapshot", contentSnapshot)
        body.param("reason", reason)
    }
}
