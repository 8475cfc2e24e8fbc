package unnamed

import java.io.IOException

/** A failover retry failed after the first response was closed; [cause] is the retry's failure. */
class HostFailoverRetryException(message: String, cause: IOException) : IOException(message, cause)
