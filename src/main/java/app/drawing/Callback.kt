package app.drawing

/** Result of a load: error is null on success, then result holds the value (null if none). */
interface Callback<T> {
    fun completion(error: Exception?, result: T?)
}
