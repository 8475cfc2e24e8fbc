package unnamed

data class PendingTaskLaunch(val code: String, val completionToken: String, val sourcePackage: String)

typealias PendingExternalTask = PendingTaskLaunch
