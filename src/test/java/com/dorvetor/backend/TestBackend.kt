package com.dorvetor.backend

/** One backend replacement for all tests of a run: HostManager reads the tyzb.host setting once per class loader. */
object TestBackend {
    val server = BackendServer()
    val url: String = server.start().also { System.setProperty("tyzb.host", it) }
}
