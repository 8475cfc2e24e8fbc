package unnamed

import android.content.Context

/** A pending guest HD layout change (CallbackRunnable 5): the screen that owns the toolbar. */
class GuestHdLayoutRequest(@JvmField val owner: Context)
