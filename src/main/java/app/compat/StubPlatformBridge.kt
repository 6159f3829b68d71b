/*
 * Implements several interfaces with fixed behaviour and adds a few static helpers. Many interface
 * methods do nothing or throw IllegalStateException; v() throws MediaDrmException instead. The q
 * callback turns install result codes into log lines, and the bitmap methods create new bitmaps or
 * recycle them. The open methods pass their inputs through or return fixed values;
 * updateShadowPadding and createTrackSelections compute their results from the objects passed in.
 * The companion helpers build or restore objects from bundles and sequences, and run collected
 * suspend cleanups without stopping at the first failure.
 */
package app.compat

import ad.u_2
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaDrmException
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.method.KeyListener
import android.util.Log
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.cardview.widget.CardView
import androidx.lifecycle.m_2
import androidx.lifecycle.o0_2
import com.google.android.gms.internal.measurement.m4_2
import java.security.MessageDigest
import java.util.UUID
import m7.q_2
import m7.r_2
import m7.s_2
import m7.t_2
import q1.d0_2
import q1.k_2
import q1.v_2
import t5.a0_2
import t5.b0_2
import t5.z_2
import va.n0_2
import z0.e0_2

open class StubPlatformBridge :
    y1.c_2,
    z0.b_2,
    m1.b_2,
    f4.h_2,
    j4.d_2,
    r_2,
    b0_2 {

    override fun o(i: Int) {
    }

    override fun p() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun a(): Unit = Unit

    /**
     * Maps result codes to their names. Any code not listed, including 9, logs an empty message.
     */
    override fun q(i: Int, o: Any?) {
        val msg = when (i) {
            1  -> "RESULT_INSTALL_SUCCESS"
            2  -> "RESULT_ALREADY_INSTALLED"
            3  -> "RESULT_UNSUPPORTED_ART_VERSION"
            4  -> "RESULT_NOT_WRITABLE"
            5  -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6  -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7  -> "RESULT_IO_EXCEPTION"
            8  -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 log at error level, with o cast to Throwable. A non-null o of
        // another type throws ClassCastException here.
        if (i == 6 || i == 7 || i == 8)
            Log.e("ProfileInstaller", msg, o as Throwable?)
        else
            Log.d("ProfileInstaller", msg)
    }

    override fun e(bytes: ByteArray): Map<*, *> =
        throw IllegalStateException()

    override fun l(bytes: ByteArray) {
        throw IllegalStateException()
    }

    override fun h(bytes: ByteArray) {
    }

    override fun g(bytes: ByteArray, `object`: Any?, messageDigest: MessageDigest) {
    }

    @Throws(MediaDrmException::class)
    override fun v(): ByteArray =
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")

    override fun s(bytes: ByteArray): s5.b_2 =
        throw IllegalStateException()

    override fun j(bytes: ByteArray, bytes1: ByteArray): ByteArray =
        throw IllegalStateException()

    override fun d(bytes: ByteArray, bytes1: ByteArray) {
        throw IllegalStateException()
    }

    override fun u(string: String, bytes: ByteArray): Boolean =
        throw IllegalStateException()

    override fun m(bytes: ByteArray, list: List<*>, i: Int, hashMap: HashMap<*, *>): z_2 =
        throw IllegalStateException()

    override fun k(): a0_2 =
        throw IllegalStateException()

    /**
     * Both b and i return a new bitmap on each call and never reuse one; c recycles a bitmap the
     * caller passes in.
     */
    override fun b(i: Int, i1: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(i, i1, config)

    override fun i(i: Int, i1: Int, config: Bitmap.Config): Bitmap =
        Bitmap.createBitmap(i, i1, config)

    override fun c(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun n(): Int = 1

    override fun t(): Unit = Unit

    override fun f(value: ib.c_2) {
    }

    open fun wrapKeyListener(listener: KeyListener?): KeyListener? = listener

    open fun processSpannable(spannable: Spannable?): Boolean = false

    open fun wrapInputConnection(connection: InputConnection?, info: EditorInfo?): InputConnection? = connection

    open fun setEnabled(enabled: Boolean) {
    }

    // Updates the card drawable's shadow settings and recomputes the card's padding
    open fun updateShadowPadding(cardDelegate: m4_2, shadowSize: Float) {
        val drawable = cardDelegate.A as r.a_2
        val useCompatPadding = (cardDelegate.B as CardView).useCompatPadding
        val preventCornerOverlap = (cardDelegate.B as CardView).preventCornerOverlap
        // The drawable is changed and invalidated only when the shadow size or either flag
        // differs, so repeat calls with the same values skip the redraw.
        if (shadowSize != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
            drawable.e = shadowSize
            drawable.f = useCompatPadding
            drawable.g = preventCornerOverlap
            drawable.b(null)
            drawable.invalidateSelf()
        }
        // Without compat padding the padding is reset to zero on all four sides.
        if (!(cardDelegate.B as CardView).useCompatPadding) {
            cardDelegate.T(0, 0, 0, 0)
        } else {
            val current = cardDelegate.A as r.a_2
            val size = current.e
            val cornerSize = current.a
            // Fractional insets are rounded up, so a value of 4.2 becomes 5 px. Left and right
            // share the horizontal value, and top and bottom share the vertical one.
            val horizontal = Math.ceil(
                r.b_2.a(size, cornerSize, (cardDelegate.B as CardView).preventCornerOverlap).toDouble()
            ).toInt()
            val vertical = Math.ceil(
                r.b_2.b(size, cornerSize, (cardDelegate.B as CardView).preventCornerOverlap).toDouble()
            ).toInt()
            cardDelegate.T(horizontal, vertical, horizontal, vertical)
        }
    }

    open fun createTrackSelections(
        selectedIndices: Array<q_2?>,
        bandwidth: o7.e_2
    ): Array<s_2?> {
        // The groups array is read with the same index as selectedIndices, so both must stay in
        // step.
        val groups = m7.b_2.v(selectedIndices)
        val output = arrayOfNulls<s_2>(selectedIndices.size)
        for (index in selectedIndices.indices) {
            val current = selectedIndices[index]
            // A null entry or one with no indices leaves null in that output slot.
            current?.let { track ->
                if (track.b.isNotEmpty()) {
                    // One index gives a fixed selection of that single track. Two or more give an
                    // adaptive selection with the constant tuning values below.
                    output[index] = if (track.b.size == 1) {
                        t_2(track.b[0], track.c, track.a)
                    } else {
                        m7.b_2(
                            track.a,
                            track.b,
                            track.c,
                            bandwidth,
                            10000,
                            25000L,
                            25000L,
                            1279,
                            719,
                            0.7f,
                            0.75f,
                            groups[index] as n0_2,
                            p7.a_2.a
                        )
                    }
                }
            }
        }
        return output
    }

    companion object {

        @JvmStatic
        fun findLastEntry(graph: d0_2): q1.b0_2 {
            // The whole sequence is walked to reach its final element, so its cost grows with the
            // sequence length.
            val iterator = u_2.Z(graph.z(graph.K, true), q1.b_2.J).iterator()
            if (!iterator.hasNext()) {
                throw NoSuchElementException("Sequence is empty.")
            }
            var last: Any?
            do {
                last = iterator.next()
            } while (iterator.hasNext())
            return last as q1.b0_2
        }

        @JvmStatic
        fun restoreStateHandle(bundle: Bundle?, bundle1: Bundle?): o0_2 {
            // With no saved bundle, the defaults bundle is copied key by key. If that is null too,
            // an empty handle is returned.
            if (bundle == null) {
                if (bundle1 == null) {
                    return o0_2()
                }
                val snapshot = HashMap<String, Any?>()
                for (key in bundle1.keySet()) {
                    snapshot[key] = bundle1.get(key)
                }
                return o0_2(snapshot)
            }

            // The class loader must be set before the parcelable lists are read, so that their
            // values can be unmarshalled.
            bundle.classLoader = o0_2::class.java.classLoader!!
            val keys = bundle.getParcelableArrayList<Parcelable>("keys")
            val values = bundle.getParcelableArrayList<Parcelable>("values")
            // Keys and values are parallel lists, so their sizes must match; keys[i] pairs with
            // values[i].
            if (keys == null || values == null || keys.size != values.size) {
                throw IllegalStateException("Invalid bundle passed as restored state")
            }

            // LinkedHashMap keeps the saved order. Each key is cast to String, and any other type
            // throws ClassCastException.
            val restored = LinkedHashMap<String, Any?>()
            var index = 0
            while (index < keys.size) {
                restored[keys[index] as String] = values[index]
                index++
            }
            return o0_2(restored)
        }

        // Runs every collected cleanup, keeping the first failure and suppressing later ones
        @JvmStatic
        suspend fun runAllSuspending(owner: StubPlatformBridge, list: List<*>, e: e0_2) {
            val disposable = mutableListOf<suspend () -> Unit>()
            // The cleanups are collected by this call; only what it adds to disposable is run
            // afterwards.
            e.a(z0.g_2(list, disposable, null))
            var throwable: Throwable? = null
            var index = 0
            // Every cleanup runs, in list order, even after a failure. If cleanups 1 and 3 of
            // three fail, the error from 1 is thrown with the error from 3 suppressed inside it.
            while (index < disposable.size) {
                try {
                    disposable[index]()
                    index++
                } catch (error: Throwable) {
                    if (throwable == null) {
                        throwable = error
                        index++
                    } else {
                        throwable.addSuppressed(error)
                        index++
                    }
                }
            }
            throwable?.let { throw it }
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: q1.b0_2?,
            bundle: Bundle?,
            hostLifecycleState: m_2,
            provider: v_2?
        ): k_2 {
            // Each call makes a fresh random key, so two entries built from equal arguments still
            // differ.
            val randomKey = UUID.randomUUID().toString()
            return k_2(context, destination, bundle, hostLifecycleState, provider, randomKey, null)
        }
    }
}
