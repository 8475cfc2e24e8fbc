package unnamed

/** The live room's tabs; the room's observers name them LiveTab. */
typealias LiveTab = LiveSourceType
