package unnamed

import android.content.Context

/** Row renderer for the basketball stats table; holds the context the rows are built with. */
class StatsRowRenderer(@JvmField val context: Context)
