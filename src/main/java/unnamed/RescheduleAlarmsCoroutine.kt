/*
 * Passes the application to the alarm scheduler's rescheduleAll call.
 */
package unnamed

import com.dorvetor.qyty.TyApplication
import com.dorvetor.qyty.data.MatchAlarmScheduler

suspend fun RescheduleAlarmsCoroutine(application: TyApplication) {
    MatchAlarmScheduler.rescheduleAll(application)
}
