/*
 * Builds Handlers whose messages are marked asynchronous, so the looper's synchronous barriers do
 * not hold them back, and wraps one for the main looper as a coroutine dispatcher.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * runCatching turns any reflection failure into a null dispatcher instead of failing the
     * object's initialisation.
     */
    private val mainDispatcher = runCatching {
        createHandler(Looper.getMainLooper()).asCoroutineDispatcher()
    }.getOrNull()

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Below API 28, the hidden (Looper, Callback, async) constructor is tried with no
            // callback and async set to true.
            try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                    .newInstance(looper, null, true)
            } catch (exception: NoSuchMethodException) {
                // Hidden async constructor is missing, fall back to a plain handler.
                Handler(looper)
            }
        }
    }
}
