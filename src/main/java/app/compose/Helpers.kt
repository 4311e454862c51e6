/*
 * Stateless helpers with no shared state. They map HTTP method names to 1-based codes and compute
 * small arithmetic and hash formulas. They also append to StringBuilders and return the text, run
 * Compose node and group steps, save a boolean preference, log a warning, and name overflow
 * ordinals. parseHttpMethodOrZero delegates to parseHttpMethod, and the rest are independent.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.compose

import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import app.signal.PeakClusterer

object Helpers {
    /** Номер HTTP-методу, починаючи з 1. */
    fun parseHttpMethod(name: String?): Int = when (name) {
        // Matching is exact and case-sensitive, so "get" throws IllegalArgumentException just like
        // an unknown name. Only null throws NullPointerException.
        null -> throw NullPointerException("Name is null")
        "GET" -> 1
        "PUT" -> 2
        "POST" -> 3
        "DELETE" -> 4
        "HEAD" -> 5
        "OPTIONS" -> 6
        "TRACE" -> 7
        "CONNECT" -> 8
        "PATCH" -> 9
        "PROPFIND" -> 10
        "PROPPATCH" -> 11
        "MKCOL" -> 12
        "MOVE" -> 13
        "COPY" -> 14
        "LOCK" -> 15
        "UNLOCK" -> 16
        else -> throw IllegalArgumentException("No enum constant fi.iki.elonen.NanoHTTPD.Method.$name")
    }

    /**
     * Returns 0 for null or any unmatched name. 0 cannot clash with a real code because codes
     * start at 1. For example, "get" gives 0 and "GET" gives 1.
     */
    fun parseHttpMethodOrZero(methodString: String?): Int {
        if (methodString == null) return 0
        return try {
            parseHttpMethod(methodString)
        } catch (e: IllegalArgumentException) {
            0
        }
    }

    fun scaleOffset(value: Double, origin: Double, scale: Double, offset: Double): Double {
        // For example, value 5, origin 2, scale 3 and offset 1 give (5-2)*3+1 = 10.
        return (value - origin) * scale + offset
    }

    @JvmStatic
    fun hashCombineDouble(value: Double, hash: Int, multiplier: Int): Int {
        // Int arithmetic wraps on overflow instead of failing, which is acceptable for a hash.
        // Chaining calls folds several values into one hash.
        return (value.hashCode() + hash) * multiplier
    }

    fun hashCombineList(value: List<*>, hash: Int, multiplier: Int): Int {
        // Uses the list's own hashCode, so the result depends on its elements as well as on hash
        // and multiplier.
        return (value.hashCode() + hash) * multiplier
    }

    fun newVector(a: Float, b: Float): PeakClusterer {
        val res = PeakClusterer(3)
        res.add(a, b)
        return res
    }

    /**
     * Mutates the caller's builder and returns all of its text, including anything appended before
     * this call, not just the new parts.
     */
    fun appendLongAndString(value: Long, str: String, builder: StringBuilder): String {
        builder.append(value).append(str)
        return builder.toString()
    }

    fun concatStrings(str1: String, str2: String): String {
        return str1 + str2
    }

    fun concatThreeStrings(str1: String, str2: String, str3: String): String {
        return StringBuilder(str1).append(str2).append(str3).toString()
    }

    fun appendIntAndChar(builder: StringBuilder, value: Int, char: Char): String {
        builder.append(value).append(char)
        return builder.toString()
    }

    fun appendIntAndString(builder: StringBuilder, value: Int, str: String): String {
        builder.append(value).append(str)
        return builder.toString()
    }

    fun appendIntAndThreeStrings(builder: StringBuilder, value: Int, str1: String, str2: String, str3: String): String {
        builder.append(value).append(str1).append(str2).append(str3)
        return builder.toString()
    }

    fun appendTwoStrings(builder: StringBuilder, str1: String, str2: String): String {
        builder.append(str1).append(str2)
        return builder.toString()
    }

    /**
     * Both arguments are ignored and a new empty builder is returned.
     */
    fun newCheckedBuilder(name: String, initial: String): StringBuilder {
        return StringBuilder()
    }

    @JvmStatic
    fun buildFiveStrings(s1: String, s2: String, s3: String, s4: String, s5: String): StringBuilder {
        return StringBuilder(s1).append(s2).append(s3).append(s4).append(s5)
    }

    /**
     * Writes the measure policy and the resolved composition locals into the current node, then
     * returns the composite-key-hash setter for the caller to apply next.
     */
    fun provideLocals(composer1: Composer, local1: MeasurePolicy, composer2: Composer, local2: CompositionLocalMap): (ComposeUiNode, Int) -> Unit {
        Updater<ComposeUiNode>(composer1).set(local1, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer2).set(local2, ComposeUiNode.SetResolvedCompositionLocals)
        return ComposeUiNode.SetCompositeKeyHash
    }

    /**
     * Passes token to the block as its Int argument, then calls end twice, first with flag1 and
     * then with flag2.
     */
    fun invokeBlock(token: Int, block: ComposableLambda, composer: Composer, flag1: Boolean, flag2: Boolean) {
        block.invoke(composer, token)
        composer.end(flag1)
        composer.end(flag2)
    }

    fun putBooleanPref(prefs: SharedPreferences, key: String, value: Boolean) {
        // apply() saves asynchronously and does not report failure.
        prefs.edit().putBoolean(key, value).apply()
    }

    fun logWarning(prefix: String, message: String, tag: String) {
        Log.w(tag, prefix + message)
    }

    fun appendFields(builder: StringBuilder, p1: Int, p2: String, p3: Int, p4: String) {
        builder.append(p1).append(p2).append(p3).append(p4)
    }

    fun appendFourFields(builder: StringBuilder, f1: Int, f2: String, f3: String, f4: String) {
        builder.append(f1).append(f2).append(f3).append(f4)
    }

    fun appendDouble(builder: StringBuilder, str1: String, str2: Double, str3: String) {
        builder.append(str1).append(str2).append(str3)
    }

    fun fmaScale(a: Double, b: Double, c: Double, d: Double): Double {
        // For example, a=2, b=3, c=1 and d=2 give (6+1)*2 = 14.
        return (a * b + c) * d
    }

    fun concatPair(prefix: String, suffix: String): String {
        return StringBuilder(prefix).append(suffix).toString()
    }

    fun multiplyAdd(a: Double, b: Double, c: Double, d: Double): Double {
        // For example, 2, 3, 4 and 1 give 2*3*4+1 = 25.
        return a * b * c + d
    }

    fun subtractProduct(a: Double, b: Double, c: Double, d: Double): Double {
        // For example, a=2, b=3, c=4 and d=30 give 30-24 = 6.
        return d - a * b * c
    }

    /**
     * Any ordinal other than 1 to 3, including 0, yields the four-letter text "null", not a null
     * reference.
     */
    fun overflowName(ordinal: Int): String = when (ordinal) {
        1 -> "SUSPEND"
        2 -> "DROP_OLDEST"
        3 -> "DROP_LATEST"
        else -> "null"
    }
}
