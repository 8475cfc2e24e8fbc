package unnamed

typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog
