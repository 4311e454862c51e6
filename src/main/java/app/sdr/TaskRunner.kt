/*
 * Packs many unrelated deferred jobs into one Runnable: the integer kind picks a branch of run,
 * and target is cast to whatever that branch needs, so a mismatched pair fails with
 * ClassCastException only when the task runs, not at construction. Branches fold queued input
 * requests into restartInput and keyboard show or hide calls, dispatch androidx lifecycle ON_PAUSE
 * and ON_STOP, run a stored Runnable once, build font metadata and report the result to a
 * listener, and diff semantics nodes into events sent through a delegate. Other branches save a
 * cell channel map as JSON, end a stalled BLE TNC setup, and start NMEA writer or SDR read loops
 * on the running thread. Branches share no state beyond the two constructor values.
 */
package app.sdr

import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.nmea.NmeaWriter
import app.nmea.WriterLoop
import app.radio.RtlSdrController
import cell.ChannelPlmn
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONObject
import view.C0_2
import view.D0_2
import view.H_2
import radio.BleTncLink
import radio.CellChannelTracker
import u0.p_2

/**
 * Runnable that performs one of several tasks on [target], selected by [kind].
 */
class TaskRunner(
    val target: Any,
    val kind: Int
) : Runnable {
    /**
     * Each branch casts target to its own expected type. Kinds 2 and 3 do the same thing, and any
     * kind not listed, including negative ones, falls to the last branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val inputService = target as C0.B
                inputService.n = null
                val changeList = inputService.m
                // Both flags are tri-state. Null means no request of that sort was queued, so the
                // matching call below is skipped entirely.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                // The do-while body runs at least once, so this count check guards the empty case.
                // The loop then reads entries 0 to c - 1 of a.
                if (changeList.c > 0) {
                    val arr = changeList.a
                    var i = 0
                    do {
                        val it = arr[i] as C0.A_2
                        // Later entries win for ordinals 0 and 1. Example: ordinals 0 then 2 leave
                        // startInput true and set showKeyboard to whether the second entry is
                        // ShowKeyboard. Ordinals 1 then 3 leave both flags false, because the stop
                        // blocks the later visibility entry.
                        when (it.ordinal) {
                            0 -> {
                                startInput = true
                                showKeyboard = startInput
                            }
                            1 -> {
                                startInput = false
                                showKeyboard = startInput
                            }
                            2, 3 -> {
                                // a pending stop overrides keyboard visibility requests
                                if (startInput != false) {
                                    showKeyboard = it == C0.A_2.ShowKeyboard
                                }
                            }
                        }
                        i += 1
                    } while (i < changeList.c)
                }
                changeList.g()
                val platformTextInputMethodRequest = inputService.b
                // A net start restarts input before the keyboard call below. A net stop restarts
                // it only after, so the position of restartInput depends on the request.
                if (startInput == true) {
                    ((platformTextInputMethodRequest.b as Lazy<*>).value as InputMethodManager)
                        .restartInput(platformTextInputMethodRequest.a as View)
                }
                // t runs for a show request and k for a hide request.
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((platformTextInputMethodRequest.c as A.a0_2).b as A.a0_2).t()
                    } else {
                        ((platformTextInputMethodRequest.c as A.a0_2).b as A.a0_2).k()
                    }
                }
                // In the stop case the restart comes after the hide, mirroring the start case
                // above.
                if (startInput == false) {
                    ((platformTextInputMethodRequest.b as Lazy<*>).value as InputMethodManager)
                        .restartInput(platformTextInputMethodRequest.a as View)
                }
            }
            1 -> {
                E.r_2.a(target as E.r_2)
            }
            // Kinds 2 and 3 behave identically, both invoking the L0.h_2 target.
            2 -> {
                (target as L0.h_2).invoke()
            }
            3 -> {
                (target as L0.h_2).invoke()
            }
            // Looks up the input method manager from the view's own context and asks it to show
            // soft input for that view with flags 0.
            4 -> {
                val view = target as View
                val inputMethodManager =
                    view.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }
            // ON_PAUSE is sent only when b is zero, with c set first. ON_STOP needs a zero and c
            // set, so it can follow the pause in the same run or fire alone if c was already true.
            // Example: b = 0 and a = 0 send ON_PAUSE then ON_STOP and set d.
            5 -> {
                val it = target as androidx.lifecycle.B
                val activityCount = it.b
                val registry = it.f
                if (activityCount == 0) {
                    it.c = true
                    registry.d(androidx.lifecycle.o_2.ON_PAUSE)
                }
                if (it.a == 0 && it.c) {
                    registry.d(androidx.lifecycle.o_2.ON_STOP)
                    it.d = true
                }
            }
            // Runs the stored Runnable at most once. b is cleared after it runs, so a repeat of
            // this task finds null and does nothing. If run throws, b stays set.
            6 -> {
                val it = target as b.l_2
                val block: Runnable? = it.b
                if (block != null) {
                    block.run()
                    it.b = null
                }
            }
            7 -> {
                M0.p_2.d(target as M0.p_2)
            }
            // Returns early, under the lock d, when i is null. Otherwise any Throwable (a non-zero
            // result code, a missing buffer or typeface, or an error from the called methods) goes
            // to listener.y, and success hands the built object to listener.z. Both paths end by
            // calling a() on the target.
            8 -> {
                val emojiCompat = target as c1.q_2
                synchronized(emojiCompat.d) {
                    if (emojiCompat.i == null) {
                        return
                    }
                }
                try {
                    val fontRequest = emojiCompat.b()
                    val resultCode = fontRequest.e
                    if (resultCode == 2) {
                        synchronized(emojiCompat.d) {
                        }
                    }
                    // Any code other than 0 is thrown and so reaches the catch below. For example,
                    // code 1 reports "fetchFonts result is not OK. (1)" to the listener.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    // The value of this expression is the object built by V0.c_2 from the typeface
                    // and the wrapped buffer. Each U0.c_2.a is paired with a U0.c_2.b in a
                    // finally, so the inner and outer sections close in reverse order even when
                    // opening the file or building the object throws.
                    val metadataRepo = try {
                        U0.c_2.a("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = S0.e_2.a.o(emojiCompat.a, arrayOf(fontRequest))
                        val buffer = Q0.e_2.D(emojiCompat.a, fontRequest.a)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            U0.c_2.a("EmojiCompat.MetadataRepo.create")
                            V0.c_2(typeface, u2.l_2.G(buffer))
                        } finally {
                            U0.c_2.b()
                        }
                    } finally {
                        U0.c_2.b()
                    }
                    // The listener is read again under the lock, so one cleared after the early
                    // check is skipped rather than called.
                    synchronized(emojiCompat.d) {
                        val listener = emojiCompat.i
                        if (listener != null) {
                            listener.z(metadataRepo)
                        }
                    }
                    emojiCompat.a()
                } catch (t: Throwable) {
                    synchronized(emojiCompat.d) {
                        val listener = emojiCompat.i
                        if (listener != null) {
                            listener.y(t)
                        }
                    }
                    emojiCompat.a()
                }
            }
            9 -> com.talsato.TalsaToApplication.clearLegacyTileCache(target as File)
            // Clears t0, then requires the stored event n0. A null n0 throws NullPointerException
            // from the !! operator. An event with masked action 10 goes to B, and any other action
            // throws IllegalStateException.
            10 -> {
                val view = target as p0.u_2
                view.t0 = false
                val hoverEvent = view.n0!!
                if (hoverEvent.actionMasked == 10) {
                    view.B(hoverEvent)
                    return
                }
                throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
            }
            // Diffs the current nodes from p() against the snapshots kept in M from the previous
            // run, and sends events through the delegate for each changed property. The records in
            // Q are rebuilt on every run from a copy of the old list, so a record survives only
            // while its node still carries o or p. At the end M, G, N and O are updated so the
            // next run diffs against this state.
            11 -> {
                val delegate = target as H_2
                delegate.d.r(true)
                val view = delegate.d
                if (delegate.v()) {
                    delegate.D(view.semanticsOwner.a(), delegate.N)
                }
                if (delegate.B_2 != null) {
                    delegate.E(view.semanticsOwner.a(), delegate.N)
                }
                val newSemanticsNodes = delegate.p()
                val oldNodeWrappers = delegate.Q
                // The copy is taken before clearing, so records from the previous run can still be
                // found and reused below.
                val oldNodes = ArrayList(oldNodeWrappers)
                oldNodeWrappers.clear()
                val previousNodes = delegate.M
                for (nodeKey in newSemanticsNodes.keys) {
                    val currentNodeId = (nodeKey as Number).toInt()
                    val oldNode = previousNodes[currentNodeId] as view.D?
                    val newNode = (newSemanticsNodes[currentNodeId] as D0_2?)?.a
                        ?: throw IllegalStateException("no value for specified key")
                    val newConfig = newNode.d
                    val id = newNode.g
                    val newProps = newConfig.a
                    // A node with no previous snapshot only reports its text: F gets the first
                    // entry of the u list as a string. Its other properties send nothing.
                    if (oldNode == null) {
                        for (entry in newConfig) {
                            if (entry.key == p_2.u) {
                                val texts = newProps[p_2.u] as List<*>?
                                val text = if (texts != null) H1.n_2.i0(texts) as w0.e_2? else null
                                delegate.F(id, text.toString())
                            }
                        }
                        continue
                    }
                    val oldConfig = oldNode.b
                    val oldProps = oldConfig.a
                    var propertyChanged = false
                    for (entry in newConfig) {
                        var newlyAdded = false
                        // For o or p, the node's record is looked up in the copied old list and
                        // re-added to Q, or created if absent. A new record sets newlyAdded, so
                        // the property is processed even when its value equals the old one.
                        if (entry.key == p_2.o || entry.key == p_2.p) {
                            var changeRecord: C0_2?
                            val size = oldNodes.size
                            var i = 0
                            while (true) {
                                if (i >= size) {
                                    changeRecord = null
                                    break
                                }
                                val element = oldNodes[i] as C0_2
                                if (element.a == currentNodeId) {
                                    changeRecord = element
                                    break
                                }
                                i++
                            }
                            if (changeRecord == null) {
                                changeRecord = C0_2(oldNodeWrappers, currentNodeId)
                                newlyAdded = true
                            }
                            oldNodeWrappers.add(changeRecord)
                        }
                        // All other unchanged values are skipped here, compared with equals
                        // against the old value under the same key.
                        if (!newlyAdded && entry.value == oldProps[entry.key as u0.s_2]) {
                            continue
                        }
                        val key = entry.key as u0.s_2
                        // For text, F fires only when the first text entry differs from the old
                        // first entry.
                        if (key == p_2.u) {
                            val oldTexts = oldProps[p_2.u] as List<*>?
                            val oldText = if (oldTexts != null) H1.n_2.i0(oldTexts) as w0.e_2? else null
                            val newTexts = newProps[p_2.u] as List<*>?
                            val newText = if (newTexts != null) H1.n_2.i0(newTexts) as w0.e_2? else null
                            if (oldText != newText) {
                                delegate.F(id, newText.toString())
                            }
                        } else if (key == p_2.d) {
                            val newTxt = entry.value as String
                            if (oldProps.containsKey(p_2.d)) {
                                delegate.J(currentNodeId, 8, newTxt)
                            }
                        } else if (key == p_2.b || key == p_2.B) {
                            H_2.I(delegate, delegate.C(currentNodeId), 2048, 64, 8)
                            H_2.I(delegate, delegate.C(currentNodeId), 2048, 0, 8)
                        } else if (key == p_2.c) {
                            H_2.I(delegate, delegate.C(currentNodeId), 2048, 64, 8)
                            H_2.I(delegate, delegate.C(currentNodeId), 2048, 0, 8)
                        } else if (key == p_2.A) {
                            val isToggleable = newNode.h().a[p_2.s] as u0.f_2?
                            if (isToggleable != null && isToggleable.a == 4) {
                                if (newNode.h().a[p_2.A] == true) {
                                    val event = delegate.k(delegate.C(currentNodeId), 4)
                                    val nodeCopy = u0.m_2(newNode.a, true, newNode.c, newConfig)
                                    val descriptions = nodeCopy.h().a[p_2.a] as List<*>?
                                    val contentDescription =
                                        if (descriptions != null) u2.d_2.y(",", descriptions) else null
                                    val texts = nodeCopy.h().a[p_2.u] as List<*>?
                                    val text = if (texts != null) u2.d_2.y(",", texts) else null
                                    if (contentDescription != null) {
                                        event.contentDescription = contentDescription
                                    }
                                    if (text != null) {
                                        event.text.add(text)
                                    }
                                    delegate.G(event)
                                } else {
                                    H_2.I(delegate, delegate.C(currentNodeId), 2048, 0, 8)
                                }
                            } else {
                                H_2.I(delegate, delegate.C(currentNodeId), 2048, 64, 8)
                                H_2.I(delegate, delegate.C(currentNodeId), 2048, 0, 8)
                            }
                        } else if (key == p_2.a) {
                            delegate.H(
                                delegate.C(currentNodeId),
                                2048,
                                4,
                                entry.value as List<String>
                            )
                        } else if (key == p_2.x) {
                            if (newProps.containsKey(u0.h_2.h)) {
                                val oldText: CharSequence = oldProps[p_2.x] as w0.e_2? ?: ""
                                val newText: CharSequence = newProps[p_2.x] as w0.e_2? ?: ""
                                val newSelectedText = H_2.P(newText)
                                val oldLength = oldText.length
                                val newLength = newText.length
                                val minLength = if (oldLength > newLength) newLength else oldLength
                                // common prefix and suffix bound the changed region
                                var startCount = 0
                                while (startCount < minLength && oldText[startCount] == newText[startCount]) {
                                    startCount++
                                }
                                var endCount = 0
                                // The bound minLength - startCount keeps the suffix from reusing
                                // characters already counted in the prefix. Example: old "aa" and
                                // new "aaa" give a prefix of 2 and a bound of 0, so removed is 0
                                // and added is 1.
                                while (endCount < minLength - startCount &&
                                    oldText[oldLength - 1 - endCount] == newText[newLength - 1 - endCount]
                                ) {
                                    endCount++
                                }
                                // Example: old "hello" and new "helps" give startCount 3 and
                                // endCount 0, so removedCount is 2 and addedCount is 2. Old "abc"
                                // and new "abxc" give fromIndex 2, removed 0 and added 1.
                                val removedCount = oldLength - endCount - startCount
                                val addedCount = newLength - endCount - startCount
                                val oldSemanticsNode = oldNode.a
                                // These flags track whether C appeared or vanished on a node whose
                                // old config had h_2.h. In either case the whole text goes through
                                // l, with 0 and 0 in the places the selection branch uses for
                                // start and end, instead of a diff.
                                val propertyAdded = oldSemanticsNode.d.a.containsKey(u0.h_2.h) &&
                                    !oldSemanticsNode.h().a.containsKey(p_2.C) &&
                                    newNode.h().a.containsKey(p_2.C)
                                val propertyRemoved = oldSemanticsNode.d.a.containsKey(u0.h_2.h) &&
                                    oldSemanticsNode.h().a.containsKey(p_2.C) &&
                                    !newNode.h().a.containsKey(p_2.C)
                                val event = if (!propertyAdded && !propertyRemoved) {
                                    val changeEvent = delegate.k(delegate.C(currentNodeId), 16)
                                    changeEvent.fromIndex = startCount
                                    changeEvent.removedCount = removedCount
                                    changeEvent.addedCount = addedCount
                                    changeEvent.beforeText = oldText
                                    changeEvent.text.add(newSelectedText)
                                    changeEvent
                                } else {
                                    delegate.l(delegate.C(currentNodeId), 0, 0, newLength, newSelectedText)
                                }
                                event.className = "android.widget.EditText"
                                delegate.G(event)
                                // The same event object is sent a second time with fromIndex and
                                // toIndex unpacked from y: the high 32 bits give the start and the
                                // low 32 bits the end. For example, (3 shl 32) or 7 gives 3 and 7.
                                if (propertyAdded || propertyRemoved) {
                                    val packed = (newConfig.a(p_2.y) as w0.x_2).a
                                    event.fromIndex = (packed shr 32).toInt()
                                    event.toIndex = (packed and 0xffffffffL).toInt()
                                    delegate.G(event)
                                }
                            } else {
                                H_2.I(delegate, delegate.C(currentNodeId), 2048, 2, 8)
                            }
                        } else if (key == p_2.y) {
                            // Selection changes unpack y the same way and pass the length of x's
                            // text, or 0 when x is absent. K then gets the node's g id.
                            val text = (newProps[p_2.x] as w0.e_2?)?.a ?: ""
                            val selection = newConfig.a(p_2.y) as w0.x_2
                            val virtualId = delegate.C(currentNodeId)
                            val packed = selection.a
                            delegate.G(
                                delegate.l(
                                    virtualId,
                                    (packed shr 32).toInt(),
                                    (packed and 0xffffffffL).toInt(),
                                    text.length,
                                    H_2.P(text)
                                )
                            )
                            delegate.K(id)
                        } else if (key == p_2.o || key == p_2.p) {
                            delegate.y(newNode.c)
                            val found = oldNodeWrappers.size
                            var foundIt: C0_2?
                            var k = 0
                            while (true) {
                                if (k >= found) {
                                    foundIt = null
                                    break
                                }
                                val element = oldNodeWrappers[k] as C0_2
                                if (element.a == currentNodeId) {
                                    foundIt = element
                                    break
                                }
                                k++
                            }
                            val currentRecordNotNull = foundIt!!
                            currentRecordNotNull.e = newProps[p_2.o] as u0.g_2?
                            currentRecordNotNull.f = newProps[p_2.p] as u0.g_2?
                            if (!currentRecordNotNull.b.contains(currentRecordNotNull)) {
                                continue
                            }
                            view.snapshotObserver.a(
                                currentRecordNotNull,
                                delegate.R,
                                A.g0_2(28, currentRecordNotNull, delegate)
                            )
                        } else if (key == p_2.k) {
                            if (entry.value as Boolean) {
                                delegate.G(delegate.k(delegate.C(id), 8))
                            }
                            H_2.I(delegate, delegate.C(id), 2048, 0, 8)
                        } else {
                            if (key == u0.h_2.u) {
                                val currChanges = newConfig.a(key) as List<*>
                                val prevChanges = oldProps[key] as List<*>?
                                if (prevChanges == null) {
                                    if (currChanges.isNotEmpty()) {
                                        propertyChanged = true
                                    }
                                    continue
                                }
                                val setNew = LinkedHashSet<Any?>()
                                if (currChanges.size > 0) {
                                    currChanges[0]!!.javaClass
                                    throw ClassCastException()
                                }
                                val setOld = LinkedHashSet<Any?>()
                                if (prevChanges.size > 0) {
                                    prevChanges[0]!!.javaClass
                                    throw ClassCastException()
                                }
                                if (setNew.containsAll(setOld) && setOld.containsAll(setNew)) {
                                    propertyChanged = false
                                    continue
                                }
                            } else if (entry.value is u0.a_2) {
                                // Two a_2 values match when they are the same object, or have
                                // equal a and have b both null or both non-null. Example: equal a
                                // with an old b of null and a new b set counts as changed.
                                val valA = entry.value as u0.a_2
                                val valB = oldProps[key]
                                val isEqual = if (valA === valB) {
                                    true
                                } else if (valB is u0.a_2) {
                                    valA.a == valB.a &&
                                        (valA.b != null || valB.b == null) &&
                                        (valA.b == null || valB.b != null)
                                } else {
                                    false
                                }
                                if (isEqual) {
                                    propertyChanged = false
                                    continue
                                }
                            }
                            propertyChanged = true
                        }
                    }
                    if (!propertyChanged) {
                        // a property that disappeared also counts as a change
                        for (entry in oldConfig) {
                            if (!newNode.h().a.containsKey(entry.key as u0.s_2)) {
                                propertyChanged = true
                                break
                            }
                        }
                    }
                    if (propertyChanged) {
                        H_2.I(delegate, delegate.C(currentNodeId), 2048, 0, 8)
                    }
                }
                // Panes in G whose node is gone or has lost its d title are reported with 32 and
                // the title from the previous snapshot, or null if there is none. Their ids are
                // collected and removed after the loop, so G is not changed while it is being
                // iterated.
                val removedPanes = j.f_2<Int>()
                val paneDisplayed = delegate.G
                val paneIterator = j.a_2(paneDisplayed)
                while (paneIterator.hasNext()) {
                    val paneId = (paneIterator.next() as Number).toInt()
                    val paneNode = (delegate.p()[paneId] as D0_2?)?.a
                    if (paneNode != null && paneNode.h().a.containsKey(p_2.d)) {
                        continue
                    }
                    removedPanes.add(paneId)
                    val previousPane = previousNodes[paneId] as view.D?
                    val paneTitle = if (previousPane != null) previousPane.b.a[p_2.d] as String? else null
                    delegate.J(paneId, 32, paneTitle)
                }
                for (i in 0 until removedPanes.c) {
                    paneDisplayed.remove(removedPanes.b[i] as Int)
                }
                // M is rebuilt from scratch, so vanished nodes lose their snapshot. A titled node
                // whose id was not already in G is added and reported with 16, so each pane
                // appearance is reported once until it disappears.
                previousNodes.clear()
                for (entry in delegate.p().entries) {
                    val info = entry.value as D0_2
                    if (info.a.h().a.containsKey(p_2.d) && paneDisplayed.add(entry.key)) {
                        delegate.J((entry.key as Number).toInt(), 16, info.a.d.a(p_2.d) as String)
                    }
                    previousNodes[entry.key] = view.D(info.a, delegate.p())
                }
                // N keeps a root snapshot that the D and E calls at the start of the next run
                // receive.
                delegate.N = view.D(view.semanticsOwner.a(), delegate.p())
                delegate.O = false
            }
            // Builds a WriterLoop over the writer and runs it on the thread executing this task,
            // so this branch returns only when that run returns.
            12 -> WriterLoop(target as NmeaWriter).run()
            13 -> {
                // Turns every entry from snapshot() into a JSON object in one array and hands the
                // text to R1.l_2.I for cell_channel_plmn.json in the app files directory. Any
                // Exception, including a failed cast of the snapshot, goes to A.m_2.r with the
                // message prefix, the cause message and SNcell.
                val tracker = target as CellChannelTracker
                try {
                    val arr = JSONArray()
                    for (e4 in tracker.channelMap.snapshot() as ArrayList<ChannelPlmn>) {
                        arr.put(
                            JSONObject().put("type", e4.type.name).put("", e4.channel).put("", e4.mcc)
                                .put("", e4.mnc)
                        )
                    }
                    val file = File(tracker.context.filesDir, "cell_channel_plmn.json")
                    R1.l_2.I(file, arr.toString())
                } catch (cause: Exception) {
                    A.m_2.r("Failed to save channel-PLMN map: ", cause.message, "SNcell")
                }
            }
            14 -> {
                // Works as a timeout check: fail is called only if setupPending is still true when
                // this runs, so a setup that finished first is left alone.
                val link = target as BleTncLink
                if (link.setupPending) {
                    link.fail("BLE TNC setup stalled (no response in 15s)")
                }
            }
            // Calls readLoop directly on the thread running this task.
            15 -> {
                (target as RtlSdrController).readLoop()
            }
            else -> {
                (target as A1.v0_2).invoke()
            }
        }
    }
}
