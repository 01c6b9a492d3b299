/*
 * Merges a received v_2 into the connection's current one and stores the result in H. When the a()
 * value changes, it adds the difference to each of parent.r's streams. It locks N before parent
 * and touches the streams only after releasing both.
 */
package net.melroro

import java.io.IOException
import md.a_2
import net.melroro.f_2
import net.melroro.g_2
import net.melroro.r_2
import net.melroro.v_2

class SettingsApplyTask(
    name: String,
    private val connection: f_2.d_2,
    private val peerSettings: v_2
) : a_2(name, true) {

    private val copyPeer: Boolean = false

    override fun a(): Long {
        var next = -1L
        val parent = connection.`this$0`
        var local = peerSettings
        var streams: Array<r_2>? = null

        var normalized: v_2? = null
        var delta = 0L
        synchronized(parent.N) {
            synchronized(parent) {
                val previous = parent.H
                if (!copyPeer) {
                    // Start from the values already known, then overlay the newly received ones
                    val merged = v_2()
                    // Slots 0 to 9 count as set when bit i of a is set. Incoming slots are copied
                    // last, so they win; with an old mask 0b101 and a new mask 0b110, slot 2 comes
                    // from peerSettings.
                    for (i in 0 until 10) {
                        if (((1 shl i) and previous.a) != 0) {
                            merged.b(i, previous.b[i])
                        }
                    }
                    for (i in 0 until 10) {
                        if (((1 shl i) and local.a) != 0) {
                            merged.b(i, local.b[i])
                        }
                    }
                    local = merged
                }
                normalized = local

                // This is measured before H is replaced; an old value of 100 and a new value of
                // 250 give 150.
                delta = normalized!!.a().toLong() - previous.a()
                if (delta != 0L && parent.r.isNotEmpty()) {
                    // The streams are copied inside the lock so the final loop can run without
                    // holding parent.
                    streams = parent.r.values.toTypedArray()
                }

                parent.H = normalized!!
                parent.z.c(g_2("${parent.s} onSettings", connection, normalized!!), 0L)
            }
            try {
                parent.N.a(normalized!!)
            } catch (e: IOException) {
                parent.d(e)
            }
        }

        // Waiters are woken only when delta grows d.
        streams?.forEach { s ->
            synchronized(s) {
                s.d += delta
                if (delta > 0) (s as Object).notifyAll()
            }
        }

        return next
    }
}
