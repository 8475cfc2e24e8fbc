package com.dorvetor.qyty.data

/** Posted on FlowEvent when the message unread count may have changed. */
object MessageUnreadChangedEvent
