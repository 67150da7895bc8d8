/*
 * A stateless object of independent helpers: concatenation and StringBuilder overloads,
 * code-to-name and code-to-long tables, a scale-and-offset formula, and thin wrappers over Parcel,
 * Canvas, IntRange, CharSequence and protobuf field descriptors. No helper calls another, so they
 * can be used in any order. The tables differ on codes they lack: name and getMValue throw
 * NullPointerException, while stateName and stringValueOf return the four-letter text "null".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package io.privonor.core.net

import android.graphics.Canvas
import android.os.Parcel
import androidx.fragment.app.Fragment
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.IObjectWrapper.Stub
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import kotlin.collections.IntIterator
import kotlin.io.ReadAfterEOFException
import kotlin.jvm.internal.InlineMarker
import kotlin.ranges.IntRange
import kotlinx.coroutines.flow.noImpl

object HttpResultOutline{
    fun concat(s1:String,s2:String):String{
        return s1 + s2
    }
    fun concat(s1:String,l:Long):String{
        return s1 + l
    }
    fun concat(s1:String,i:Int):String{
        return s1 + i
    }
    /**
     * Codes 1 to 8 map to names, so 5 gives "RIGHT". Codes such as 0 or 9 throw instead of
     * returning.
     */
    fun name(value:Int) =
        when (value) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> throw NullPointerException()
        }
    /**
     * Only null returns quietly. Any non-null value throws ClassCastException, whatever its type.
     */
    fun checkNullCast(value:Any?){
        if (value == null) {
            return
        }
        throw ClassCastException()
    }
    /**
     * value is shifted so that origin lands on zero, then scaled, then offset. For example, value
     * 5, origin 1, scale 2 and offset 3 gives (5 - 1) * 2 + 3 = 11.
     */
    fun scaleAndOffset(value:Float,origin:Float,scale: Float,offset:Float):Float{
        return (value - origin) * scale + offset
    }
    fun noImplException():ReadAfterEOFException{
        noImpl()
        return ReadAfterEOFException(null)
    }

    /**
     * Codes 1 to 4 give the four state names. Any other code, 0 included, gives the text "null"
     * rather than a null reference.
     */
    fun stateName(i:Int):String {
        return when(i) {
            1 -> "IDLE"
            2 -> "QUEUING"
            3 -> "QUEUED"
            4 -> "RUNNING"
            else -> "null"
        }
    }

    /**
     * Uses the same table as name, but an unknown code gives "null" instead of throwing.
     */
    fun stringValueOf(value:Int):String{
        return when (value) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> "null"
        }
    }
    /**
     * Codes 1 to 5 map to one less as a Long, so 3 gives 2L. Anything else throws
     * NullPointerException.
     */
    fun getMValue(value:Int):Long{
        return when (value) {
            1 -> 0L
            2 -> 1L
            3 -> 2L
            4 -> 3L
            5 -> 4L
            else -> throw NullPointerException()
        }
    }
    fun readWrapper(parcel: Parcel):IObjectWrapper{
        // The binder is read before the recycle. After this returns, the caller must not touch the
        // parcel, because it has gone back to the pool.
        val wrapper = Stub.asInterface(parcel.readStrongBinder())
        parcel.recycle()
        return wrapper

    }
    fun restoreCanvas(startMarker:Int, canvas: Canvas, saveCount:Int, endMarker:Int){
        InlineMarker.finallyStart(startMarker)
        // Pops saves until the canvas is back at the state it had when the save that returned
        // saveCount was made.
        canvas.restoreToCount(saveCount)
        InlineMarker.finallyEnd(endMarker)
    }
    fun endInclusiveOffset(range: IntRange,offset:Int):Int{
        // Uses the inclusive last value, so 1..5 with offset 2 gives 7. An empty range such as
        // 5..1 still gives 1 + offset.
        return range.last + offset
    }

    /**
     * The tag goes into an AtProtobuf annotation, which is attached as a property. The builder
     * passed in is changed and then built.
     */
    fun withTag(tag:Int,descriptorBuilder:FieldDescriptor.Builder):FieldDescriptor{
        val builder = AtProtobuf()
        builder.tag(tag)
        descriptorBuilder.withProperty(builder.build())
        return descriptorBuilder.build()
    }
    fun <R>invokeAt(sequence:CharSequence,index:Int,function:  (Char) -> R): Any?{
        // An index outside the sequence throws IndexOutOfBoundsException before function runs. The
        // result is widened to Any?.
        return function.invoke(sequence[index])
    }
    fun intRangeIterator(start:Int,endInclusive:Int):IntIterator{
        // Both ends are inclusive, so 1 and 3 yield 1, 2, 3. A start above endInclusive yields
        // nothing.
        return IntRange(start,endInclusive).iterator()
    }
    fun concat(prefix:String,middle:String,suffix:String):String {
        return prefix + middle + suffix
    }
    fun concat(prefix:String,number:Int,suffix:String):String {
        // The Int is appended in decimal, so "id=", 7 and ";" give "id=7;".
        return prefix + number + suffix
    }
    fun newBuilder(prefix: String, number:Int, suffix:String):StringBuilder {
        return StringBuilder().append(prefix).append(number).append(suffix)
    }
    fun newBuilder(prefix:String,suffix:String):StringBuilder{
        return StringBuilder().append(prefix).append(suffix)
    }
    fun newBuilder(text: String):StringBuilder{
        return StringBuilder().append(text)
    }
    fun newBuilder(prefix: String, middle: String, suffix: String):StringBuilder{
        return StringBuilder().append(prefix).append(middle).append(suffix)
    }

    /**
     * Appends in place and returns nothing. A builder holding "a", with "b", ',' and "c", ends up
     * holding "ab,c".
     */
    fun appendAll(builder:StringBuilder,text:String,separator:Char,suffix:String){
        builder.append(text)
        builder.append(separator)
        builder.append(suffix)
    }

    /**
     * Changes the given builder too, and the returned string includes whatever the builder held
     * before.
     */
    fun appendToString(builder: StringBuilder, number:Int, suffix:String):String{
        return builder.append(number).append(suffix).toString()

    }
    fun appendToString(builder: StringBuilder, text:String, suffix:String):String{
        return builder.append(text).append(suffix).toString()

    }
    /**
     * Any list already stored under key is replaced, not reused. A null key is accepted, as
     * LinkedHashMap allows it.
     */
    fun putNewList(map:LinkedHashMap<Any?,ArrayList<Any?>>,key:Any?):ArrayList<Any?>{
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }
    /**
     * Works the same way for any MutableMap, but whether a null key works depends on the map
     * passed.
     */
    fun putNewList(map:MutableMap<Any?,ArrayList<Any?>>,key:Any?):ArrayList<Any?>{
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }
    fun concat(prefix:String,fragment:Fragment,suffix: String):String{
        // The fragment is inserted through its toString().
        return prefix + fragment + suffix
    }
    fun concat(prefix:String,first:Int,middle: String,second:Int):String{
        return prefix + first + middle + second
    }

}
