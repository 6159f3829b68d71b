package app.state

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import app.state.b_2
import app.state.c_2
import app.state.m_2
import app.state.r_2
import app.state.w_2

@Suppress("UNCHECKED_CAST")
class StateValueHolder<T>(initialState: T) : vd.b_2<w_2>(), m_2<T>, b_2<T> {
    override val value: T
        get() {
            val state = stateUpdater.get(this)
            return (if (state === vd.c_2.b) null else state) as T
        }

    // odd while an update is delivering to the slots
    @JvmField
    var sequence = 0

    /**
     * AtomicReferenceFieldUpdater.newUpdater requires this field to be volatile, or it throws
     * IllegalArgumentException.
     */
    @Volatile
    private var _state: Any? = initialState

    override suspend fun a(collector: c_2<T>): Nothing {
        // The slot is released in finally, so a cancelled or failing collector frees it.
        val slot = b()
        try {
            val collectorJob = coroutineContext[Job]
            var oldState: Any? = null // previously emitted state (null -- nothing emitted yet)
            // The loop is arranged so that it starts delivering values without waiting for first update
            while (true) {
                val newState = stateUpdater.get(this)
                // Checked every pass, so a cancelled collector stops even when updates keep it
                // from suspending.
                collectorJob?.ensureActive()
                if (oldState == null || oldState != newState) { // old == newState --> Nothing changed, don't emit anything
                    collector.l((if (newState === vd.c_2.b) null else newState) as T) // null marker emitted as null
                    oldState = newState
                }
                // take the pending mark; without one, suspend until updateState resumes this slot
                if (w_2.a.getAndSet(slot, r_2.b)!! === r_2.c) continue
                suspendCancellableCoroutine<Unit> { cont ->
                    if (!w_2.a.compareAndSet(slot, r_2.b, cont)) {
                        cont.resume(Unit)
                    }
                }
            }
        } finally {
            e(slot)
        }
    }

    override fun c() = w_2()

    override fun d(): Array<w_2?> = arrayOfNulls(2)

    override suspend fun l(o: T) {
        updateState(o)
    }

    fun updateState(o: Any?) {
        // Null is stored as the vd.c_2.b marker, so a stored state is never null and oldState ==
        // null can mean nothing was emitted yet.
        val newState = o ?: vd.c_2.b
        var curSequence: Int
        var curSlots: Array<w_2?>?

        synchronized(this) {
            // Compared with ==, so an equal but distinct value is neither stored nor delivered.
            if (stateUpdater.get(this) == newState) return // Don't do anything if value is not changing
            stateUpdater.set(this, newState)
            curSequence = sequence
            // An odd sequence means another thread is delivering. Adding 2 keeps it odd and makes
            // that thread run another round, e.g. 1 becomes 3.
            if ((curSequence and 1) != 0) {
                // update is already in process, notify it, and return
                sequence = curSequence + 2
                return
            }
            curSequence++ // make it odd
            sequence = curSequence
            // Slots are read under the lock together with the sequence they belong to.
            curSlots = z
        }

        // resume pending collectors, repeating while concurrent updates arrive
        while (true) {
            val slots = curSlots
            if (slots != null) {
                for (slot in slots) {
                    if (slot == null) continue
                    while (true) {
                        val state = w_2.a.get(slot) ?: break // free slot
                        if (state === r_2.c) break // already pending
                        if (state === r_2.b) {
                            if (w_2.a.compareAndSet(slot, state, r_2.c)) break
                        } else if (w_2.a.compareAndSet(slot, state, r_2.b)) {
                            // a collector is suspended on this slot
                            (state as CancellableContinuation<Unit>).resume(Unit)
                            break
                        }
                    }
                }
            }
            // check if the value was updated again while we were updating the old one
            synchronized(this) {
                val currentSequence = sequence
                // Example: this round started at 1 and still sees 1, so it sets 2 and stops.
                // Seeing 3 means it must deliver again.
                if (currentSequence == curSequence) { // nothing changed, we are done
                    curSequence++ // make sequence even again
                    sequence = curSequence
                    return
                }
                // reread sequence and slots, and go to next round
                curSlots = z
                curSequence = currentSequence
            }
        }
    }

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<StateValueHolder<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(StateValueHolder::class.java, Any::class.java, "_state")
    }
}
