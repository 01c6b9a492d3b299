/*
 * Implementers write only completion; invoke forwards to it with a null error.
 */
package app.drawing

/**
 * Result of a load: error is null on success, then result holds the value (null if none). As a
 * plain (T?) -> Unit it reports the value with no error.
 */
interface Callback<T> : (T?) -> Unit {
    fun completion(error: Exception?, result: T?)

    override fun invoke(result: T?) = completion(null, result)
}
