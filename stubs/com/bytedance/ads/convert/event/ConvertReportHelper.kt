// Stand-in for Bytedance's conversion reporting: events are dropped.
package com.bytedance.ads.convert.event

import org.json.JSONObject

object ConvertReportHelper {
    fun onEventV3(event: String, params: JSONObject?) {}
}
