package unnamed

/** The live room's view model is the live view model: the room's state lives in [LiveViewModel]. */
typealias LiveDetailViewModel = LiveViewModel
