/*
 * Holds error classification maps from a code to an optional set of subcodes, with null where no
 * subcodes were given. get() lazily creates a shared default with fixed login and retry codes and
 * no subcodes. parseItems turns a JSON items array into the same kind of map. The three message
 * parameters are not stored.
 */
package app.errors

import org.json.JSONObject

class RequestErrorClassification(
    errorSubcodes: HashMap<Int, Set<Int>?>?,
    loginErrors: HashMap<Int, Set<Int>?>?,
    retryErrors: HashMap<Int, Set<Int>?>?,
    errorMessage: String?,
    loginMessage: String?,
    retryMessage: String?
) {
    @JvmField
    val errorSubcodes: Map<Int, Set<Int>?>? = errorSubcodes

    @JvmField
    val loginErrors: Map<Int, Set<Int>?>? = loginErrors

    @JvmField
    val retryErrors: Map<Int, Set<Int>?>? = retryErrors

    companion object {
        @JvmField
        var instance: RequestErrorClassification? = null

        fun createDefault(): RequestErrorClassification {
            val loginErrors = hashMapOf<Int, Set<Int>?>(2 to null, 4 to null, 9 to null, 17 to null, 341 to null)
            val retryErrors = hashMapOf<Int, Set<Int>?>(102 to null, 190 to null, 412 to null)
            return RequestErrorClassification(null, loginErrors, retryErrors, null, null, null)
        }

        /**
         * Synchronization makes concurrent first calls create a single default.
         */
        @Synchronized
        fun get(): RequestErrorClassification {
            if (instance == null) {
                instance = createDefault()
            }
            return instance as RequestErrorClassification
        }

        // Reads "items" entries into a map of code to its non-zero subcodes
        fun parseItems(json: JSONObject): HashMap<Int, Set<Int>?>? {
            val items = json.optJSONArray("items")
                ?: return null
            // A missing or empty array gives null rather than an empty map.
            if (items.length() == 0) {
                return null
            }
            val result = HashMap<Int, Set<Int>?>()
            val length = items.length()
            for (i in 0 until length) {
                val item = items.optJSONObject(i)
                if (item != null) {
                    val code = item.optInt("code")
                    // optInt gives 0 for an absent or non-numeric code, so such items are dropped.
                    // Zero subcodes are dropped too, and an array of only zeros leaves an empty
                    // set rather than null. For example, code 190 with subcodes [0, 467] maps 190
                    // to {467}.
                    if (code != 0) {
                        val subcodeArray = item.optJSONArray("subcodes")
                        var subcodes: HashSet<Int>? = null
                        if (subcodeArray != null && subcodeArray.length() > 0) {
                            subcodes = HashSet()
                            val subcodeCount = subcodeArray.length()
                            for (j in 0 until subcodeCount) {
                                val subcode = subcodeArray.optInt(j)
                                if (subcode != 0) {
                                    subcodes.add(subcode)
                                }
                            }
                        }
                        // A repeated code overwrites the earlier entry.
                        result[code] = subcodes
                    }
                }
            }
            return result
        }
    }
}
