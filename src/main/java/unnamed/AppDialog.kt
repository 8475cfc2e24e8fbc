package unnamed

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The bottom sheet that holds the end-of-live review. */
class AppDialog(context: Context) : BottomSheetDialog(context)
