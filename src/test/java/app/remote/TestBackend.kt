/*
 * The property itself marks the start: the first caller, holding the system-properties lock,
 * starts the server and stores its URL, and later calls reuse it.
 */
package app.remote

import backend.BackendServer

/** Starts the backend replacement once per test JVM and points the app's base-URL setting at it. */
object TestBackend {
    @JvmStatic
    fun start() {
        synchronized(System.getProperties()) {
            if (System.getProperty("api.base.url") == null) {
                System.setProperty("api.base.url", BackendServer.start(0).baseUrl())
            }
        }
    }
}
