package unnamed

/** The tree's other name of UiActionDispatcher (kind, receiver), as the private chat settings' report builds it. */
typealias UiCallback = UiActionDispatcher
