package unnamed

typealias SheetDialog = com.google.android.material.bottomsheet.BottomSheetDialog

/** Creates the sheet's container and behaviour if the dialog has none yet (reading the behaviour does it). */
fun SheetDialog.ensureBehavior() {
    behavior
}
