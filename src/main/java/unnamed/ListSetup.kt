package unnamed

/** HotMatchSupplier's list setup: the adapter setup dispatcher's hot-match branch (kind 13). */
typealias ListSetup = AdapterBinder
