/*
 * Converts big-endian bytes to doubles. toBits expands the bytes into 0/1 ints. getFloat reads bit
 * 0 as the sign, bits 1–7 as the exponent and bits 8–31 as the fraction, while getComplex first
 * copies trailing bytes out. No state is shared.
 */
package org.obnelor.utils.mf.utils

import java.util.stream.IntStream
import kotlin.math.pow

/**
 * Decodes PL/I binary floating-point values.
 */
object PliConverterUtil {
    /**
     * Reads a hexadecimal float: sign bit, 7-bit excess-64 base-16 exponent and a 24-bit fraction.
     */
    fun getFloat(input: ByteArray, length :Int): Double{
        val bits = toBits(input)
        val significandBits = IntArray(24)
        // Input must hold at least 4 bytes; later bits are ignored.
        System.arraycopy(bits, 8, significandBits, 0, significandBits.size)

        var significand = 0.0
        for (i in significandBits.indices) {
            if (significandBits[i] == 1) {
                significand += 2.0.pow(-1.0 * (i + 1))
            }
        }
        val exponent = getCalculatedExponentValue(bits)
        // Example: 41 10 00 00 gives exponent 65, so 16, and fraction 1/16, so 1.0.
        return (-1.0).pow(bits[0].toDouble()) * significand * exponent
    }

    /**
     * Decodes the trailing bytes of [input] with [getFloat]: the last 4 bytes when [length] is below 15,
     * otherwise the last `length - 8` bytes.
     */
    fun getComplex(input: ByteArray?,length:Int): Double {
        val newLength  = if (length < 15) 4 else length - 8
        val newByteArray = ByteArray(newLength)
        // The input must hold at least length bytes; length 8 copies bytes 4–7.
        System.arraycopy(input, length-newLength, newByteArray, 0, newLength)
        return getFloat(newByteArray,length)
    }




    private fun toBits(bytes: ByteArray): IntArray {
        val bits = IntArray(8 * bytes.size)
        IntStream.range(0, bytes.size).forEach { idx ->
            val byteval = bytes[idx]
            val offset = idx.shl(3)
            var mask = 1

            (7 downTo 0).forEach { j ->
                val bitval = (byteval.toInt() and mask)
                // The mask climbs from the low bit while j falls, so each byte's top bit lands
                // first.
                bits[offset + j] = if (bitval == 0) 0 else 1
                mask = mask.shl(1)
            }
        }
        return bits
    }

    private fun convertToInt(bits: IntArray, low: Int, high: Int): Int {
        var value = 0
        var i = high
        while (i >= low) {
            // Bits low..high form an unsigned big-endian number; bit high is worth 1.
            value += bits[i] * 2.0.pow((high - i).toDouble()).toInt()
            i--
        }
        return value
    }

    private fun getCalculatedExponentValue(bits: IntArray): Double {
        val exp = convertToInt(bits, 1, 7)
        // An exponent of 64 gives a scale of 1.
        return 16.0.pow(exp.toDouble() - 64)
    }

}
