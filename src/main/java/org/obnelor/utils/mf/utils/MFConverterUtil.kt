/*
 * Converts single field values to and from mainframe byte layouts, one field definition at a time.
 * toByte encodes a value into a byte array of the field's length. toField decodes the bytes at an
 * offset back into a String, BigDecimal, byte array or null. Both look up an integer code for the
 * field's legacy type class through getType and switch on that code. Numeric paths shift the
 * implied decimal point by the definition's decimalPlace: toDigits or delDecimalPoint scale up
 * when encoding, and addDecimalPoint or scaleByPowerOfTen restore the point when decoding. The
 * code page, space byte and null or low-value flags are fixed per instance and shared by both
 * directions.
 */
package org.obnelor.utils.mf.utils

import java.math.BigDecimal
import java.math.BigInteger
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.util.Arrays
import mu.KLogging
import net.sf.JRecord.Common.Conversion
import net.sf.JRecord.Common.RecordException
import org.apache.commons.lang3.StringUtils
import org.obnelor.core.annotations.rpc.SignPosition
import org.obnelor.core.exceptions.OpenLegacyRuntimeException
import org.obnelor.core.model.field.FieldDefinition
import org.obnelor.core.model.field.RpcFieldDefinition
import org.obnelor.core.model.field.RpcNumberFieldDefinition
import org.obnelor.core.model.legacy.type.LegacyType
import org.obnelor.core.model.legacy.type.MainFrameLegacyTypes
import org.obnelor.utils.CastUtil

/**
 * spacesAreNull makes toField return null for a field whose bytes all equal space.
 * treatEmptyStringAsLowValue makes toByte write zero bytes for a null or empty Char value. space
 * is the fill byte for toByte and the trim byte for DBCS decoding, and its default is 0, not a
 * code-page space character.
 */
class MFConverterUtil(
        codePage: String = "cp037",
        private val spacesAreNull: Boolean = false,
        private val treatEmptyStringAsLowValue: Boolean = false,
        private val space: Byte = 0
) {

    // Maps each mainframe legacy type to the internal conversion type code
    private val converter: Map<Class<out LegacyType>, Int> = mapOf(
            MainFrameLegacyTypes.Char::class.java to 0,
            MainFrameLegacyTypes.NumberRightJustify::class.java to 6,
            MainFrameLegacyTypes.PositiveDecimal::class.java to 20,
            MainFrameLegacyTypes.PositiveNumAnyDecimal::class.java to 22,
            MainFrameLegacyTypes.NumZeroPaddedPositive::class.java to 25,
            MainFrameLegacyTypes.PackedDecimal::class.java to 31,
            MainFrameLegacyTypes.PackedDecimalPositive::class.java to 33,
            MainFrameLegacyTypes.ZonedNumeric::class.java to 32,
            MainFrameLegacyTypes.ZonedNumericLeading::class.java to ftZonedLeading,
            MainFrameLegacyTypes.ZonedNumericLeadingSeparate::class.java to 9,
            MainFrameLegacyTypes.ZonedNumericTrailingSeparate::class.java to 10,
            MainFrameLegacyTypes.BinaryBigEndian::class.java to 35,
            MainFrameLegacyTypes.BinaryBigEndianPositive::class.java to 39,
            MainFrameLegacyTypes.Array::class.java to 92,
            MainFrameLegacyTypes.NumberZeroPadded::class.java to 7,
            MainFrameLegacyTypes.Float4::class.java to 17,
            MainFrameLegacyTypes.Float8::class.java to 17,
            MainFrameLegacyTypes.Float16::class.java to 17,
            MainFrameLegacyTypes.Complex8::class.java to 18,
            MainFrameLegacyTypes.Complex16::class.java to 18,
            MainFrameLegacyTypes.Complex32::class.java to 18,
            MainFrameLegacyTypes.Dbcs::class.java to OLType.DBCS,
            MainFrameLegacyTypes.ByteArray::class.java to OLType.BYTE_ARRAY)

    /**
     * This property shadows the constructor argument, so every encode and decode in this class
     * uses the parsed code page rather than the raw string passed in.
     */
    private val codePage: String = CodePageUtils.parseCodePage(codePage)

    /**
     * A legacy type class missing from converter makes the !! throw NullPointerException. The
     * unsupported-type branches in toByte and toField therefore see only codes that are in the map
     * but have no branch there, such as 6 and 7.
     */
    fun getType(name: Class<*>): Int {
        return converter[name]!!
    }

    @Throws(RecordException::class)
    fun toByte(fieldDefinition: RpcFieldDefinition, value: Any?): ByteArray {
        var mutableValue = value
        // Every field starts filled with the space byte, and branches that write less leave the
        // rest as is. The Char, DBCS and byte-array branches replace the array instead.
        var fieldBytes = ByteArray(fieldDefinition.length)
        Arrays.fill(fieldBytes, space)
        val type = getType(fieldDefinition.legacyType)

        // The default is applied before any branch, so the low-value Char case fires only when
        // the value, or defaultValue in its place, is null or empty.
        mutableValue = mutableValue ?: fieldDefinition.defaultValue

        when (type) {
            0 -> {

                // Writing BigInteger.ZERO across the full length makes every byte zero, unlike the
                // space fill used otherwise.
                if (mutableValue?.toString().isNullOrEmpty() && treatEmptyStringAsLowValue) {
                    Conversion.setBigInt(fieldBytes, 0, fieldDefinition.length, BigInteger.ZERO, false)
                } else {
                    var str = mutableValue?.toString() ?: ""
                    // Pads with spaces up to the field length. A longer string skips the loop and
                    // is rejected by the check below, so a Char value is never truncated.
                    for (i in str.length..fieldDefinition.length - 1) {
                        str += " "
                    }
                    if (str.length > fieldDefinition.length)
                        throw OpenLegacyRuntimeException("Field " + fieldDefinition.name + "string is too long")
                    // The field's byte count becomes the encoded length, which equals length
                    // only for one-byte-per-character code pages.
                    fieldBytes = Conversion.getBytes(str, codePage)
                }
            }
            9, 10, 19, 22, ftZonedLeading, 32 -> {

                val decimalValue = if (mutableValue == null) decimalGlobalDefault else CastUtil.cast(mutableValue, BigDecimal::class.java)
                val number = BigDecimal(delDecimalPoint(decimalValue,
                        fieldDefinition.length,
                        getDecimalPlace(fieldDefinition)))
                val isNegative = number.compareTo(BigDecimal.ZERO) < 0
                val signPosition = determineSignPosition(fieldDefinition.legacyType)

                when (signPosition) {
                    SignPosition.LEADING_SEPARATE -> {

                        var numStr: String = number.toString()
                        if (isNegative) {
                            numStr = numStr.substring(1)
                        }
                        // The digits fill the whole field before the sign is written over byte 0,
                        // so the value must fit in length - 1 digits or its leading digit is
                        // overwritten.
                        copyRightJust(fieldBytes, numStr, fieldDefinition.length, "0", codePage)
                        if (isNegative) {
                            // These are the same two bytes that checkSeparateSign looks for as the
                            // hex pairs "60" and "4e" when decoding.
                            fieldBytes[0] = 0x60
                        } else {
                            fieldBytes[0] = 0x4E
                        }
                    }
                    SignPosition.TRAILING_SEPARATE -> {
                        // The sign character follows the magnitude, so -42 becomes "42-", and
                        // digits plus sign must fit in the field length.
                        val numStr = if (isNegative) {
                            number.toString().substring(1) + "-"
                        } else {
                            "$number+"
                        }
                        copyRightJust(fieldBytes, numStr, fieldDefinition.length, "0", codePage)
                    }

                    else -> {

                        var numStr: String = number.toString()
                        if (isNegative) {
                            numStr = numStr.substring(1)
                        }

                        copyRightJust(fieldBytes, numStr, fieldDefinition.length, "0", codePage)

                        // LEADING marks the first byte, and any other position marks the last
                        // byte.
                        val signIndex = if (signPosition == SignPosition.LEADING)
                            0
                        else
                            fieldDefinition.length - 1

                        // a negative sign is marked by clearing bit 5 of the sign byte
                        fieldBytes[signIndex] = if (isNegative) {
                            (fieldBytes[signIndex].toInt() and ZONED_NEGATIVE_NYBLE_MASK.toInt()).toByte()
                        } else {
                            (fieldBytes[signIndex].toInt() and ZONED_POSITIVE_NYBLE_MASK.toInt()).toByte()
                        }
                    }
                }
            }
            20 -> {
                val decimalValue = if (mutableValue == null) decimalGlobalDefault else CastUtil.cast(mutableValue, BigDecimal::class.java)
                // No decimal scaling is applied, and padding is with code-page spaces, so 42 in a
                // length 5 field becomes three spaces followed by "42".
                copyRightJust(fieldBytes, decimalValue.toString(), fieldDefinition.length, " ", codePage)
            }
            25 -> {

                val decimalValue = if (mutableValue == null) decimalGlobalDefault else CastUtil.cast(mutableValue, BigDecimal::class.java)
                // Same as type 20 but padded with '0' characters, so 42 in a length 5 field
                // becomes "00042".
                copyRightJust(fieldBytes, decimalValue.toString(), fieldDefinition.length, "0", codePage)
            }
            31 -> {
                val decimalValue = if (mutableValue == null) decimalGlobalDefault else CastUtil.cast(mutableValue, BigDecimal::class.java)
                // A value with more fraction digits than decimalPlace keeps a '.' in this string,
                // and the BigInteger parse below then throws NumberFormatException.
                var innerValue = toDigits(fieldDefinition, decimalValue)
                // packed decimal sign nibble: D for negative, C for positive
                innerValue = if (innerValue.startsWith("-")) {
                    innerValue.substring(1) + "D"
                } else {
                    innerValue + "C"
                }
                // The digit string is parsed as hex so that each decimal digit becomes one nibble.
                // Example: -12.34 with decimalPlace 2 gives "1234D", which is 0x1234D, and
                // setBigInt writes it into the field's length bytes.
                Conversion.setBigInt(fieldBytes,
                        0,
                        fieldDefinition.length,
                        BigInteger(innerValue, 16),
                        true)
            }
            33 -> {
                val decimalValue = if (mutableValue == null) decimalGlobalDefault else CastUtil.cast(mutableValue, BigDecimal::class.java)

                // Scaled by decimalPlace like type 31: 12.34 with decimalPlace 2 gives 0x1234F.
                val s = toDigits(fieldDefinition, decimalValue) + "F"
                Conversion.setBigInt(fieldBytes,
                        0,
                        fieldDefinition.length,
                        BigInteger(s, 16),
                        true)
            }
            35, 39 -> {
                // Type 39 passes true as setBigInt's positive flag, and type 35 passes false.
                val isPositive = type == 39
                val decimalPlace = getDecimalPlace(fieldDefinition)
                // With no implied decimals the value is cast straight to BigInteger. Otherwise it
                // is scaled first, so 12.34 with decimalPlace 2 is stored as the integer 1234.
                if (decimalPlace == 0) {
                    val integerValue = if (mutableValue == null) integerGlobalDefault else CastUtil.cast(mutableValue, BigInteger::class.java)
                    Conversion.setBigInt(fieldBytes,
                            0,
                            fieldDefinition.length,
                            integerValue,
                            isPositive)
                } else {
                    val decimalValue = if (mutableValue == null) decimalGlobalDefault else CastUtil.cast(mutableValue, BigDecimal::class.java)
                    val digitStr = toDigits(fieldDefinition, decimalValue)
                    Conversion.setBigInt(fieldBytes,
                            0,
                            fieldDefinition.length,
                            BigInteger(digitStr, 10),
                            isPositive)
                }
            }
            92 -> {
                var str: String? = null
                // Only String and ByteArray values are accepted. Any other value, including null,
                // leaves str null, and the !! below throws NullPointerException.
                when (mutableValue) {
                    is String -> str = mutableValue.toString()
                    is ByteArray -> {
                        str = String(mutableValue,
                                Charset.forName(codePage))
                    }
                }

                // Two hex characters make one byte, so a length 3 field accepts up to 6
                // characters. Shorter input fills only the leading bytes, and the rest keeps the
                // space fill.
                if (str!!.length > fieldDefinition.length * 2)
                    throw OpenLegacyRuntimeException()

                val hexByteArrays = hexStringToByteArray(str)
                System.arraycopy(hexByteArrays, 0, fieldBytes, 0, hexByteArrays.size)
            }
            OLType.DBCS -> {
                // A null value encodes as an empty string, giving a zero-length array. The copy is
                // then skipped and the field stays all space bytes.
                val tmp = Conversion.getBytes(mutableValue?.toString() ?: "", codePage)
                // The encoded value, including its shift-out and shift-in bytes, must be at most
                // length + 2 bytes, or arraycopy throws.
                fieldBytes = ByteArray(fieldDefinition.length)
                Arrays.fill(fieldBytes, space)
                // drop the shift-out and shift-in bytes
                if (tmp.size > 0) System.arraycopy(tmp, 1, fieldBytes, 0, tmp.size - 2)
            }
            OLType.BYTE_ARRAY -> {
                val length = fieldDefinition.length
                // the remainder of the field is filled with '0' characters
                val str = (mutableValue as ByteArray?)?.let {
                    // The bytes are decoded in the code page and re-encoded. A 2-byte value in a
                    // length 4 field becomes those bytes followed by two encoded '0' characters,
                    // and a null value gives length '0' characters.
                    String(it, Charset.forName(codePage)) + StringUtils.repeat("0", length - it.size)
                } ?: "0".repeat(length)
                fieldBytes = Conversion.getBytes(str, codePage)
            }
            else -> logger.warn { "Field " + fieldDefinition.name + " legacy type is not supported" }
        }
        // A type that only logs a warning returns the space-filled array unchanged.
        return fieldBytes
    }

    /**
     * Moves the implied decimal point right by decimalPlace and renders the result without an
     * exponent. With decimalPlace 2, 12.34 gives "1234" and 1.5 gives "150".
     */
    private fun toDigits(fieldDefinition: FieldDefinition, value: BigDecimal): String {
        val decimalPlace = getDecimalPlace(fieldDefinition)
        return value.scaleByPowerOfTen(decimalPlace).toPlainString()
    }

    /**
     * Sign position for the zoned branch of toByte. Types outside the four zoned classes, such as
     * PositiveNumAnyDecimal, fall back to SignPosition.getDefault().
     */
    private fun determineSignPosition(legacyType: Class<*>): SignPosition = when (legacyType) {
        MainFrameLegacyTypes.ZonedNumericLeading::class.java -> SignPosition.LEADING
        MainFrameLegacyTypes.ZonedNumericLeadingSeparate::class.java -> SignPosition.LEADING_SEPARATE
        MainFrameLegacyTypes.ZonedNumericTrailingSeparate::class.java -> SignPosition.TRAILING_SEPARATE
        MainFrameLegacyTypes.ZonedNumeric::class.java -> SignPosition.TRAILING

        else -> SignPosition.getDefault()
    }

    /**
     * Definitions that are not RpcNumberFieldDefinition are treated as having no implied decimals.
     */
    private fun getDecimalPlace(fieldDefinition: FieldDefinition): Int {
        var decimalPlace = 0
        if (fieldDefinition is RpcNumberFieldDefinition) {
            decimalPlace = fieldDefinition.decimalPlace
        }
        return decimalPlace
    }

    /**
     * Turns pairs of hex digits into bytes, so "0A1F" gives 0x0A and 0x1F. An odd-length string
     * makes the final s[i + 1] index out of range.
     */
    private fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            data[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
            i += 2
        }
        return data
    }

    /**
     * Formats the value with exactly length - decimalPlace integer digits and decimalPlace
     * fraction digits, then cuts out the point. Example: 12.3 with length 5 and decimalPlace 2
     * uses the pattern "000.00", gives "012.30" and returns "01230", while -12.3 returns "-01230".
     * DecimalFormat rounds extra fraction digits half-even.
     */
    private fun delDecimalPoint(value: Any, length: Int, decimalPlace: Int): String {
        val df = DecimalFormat(StringUtils.repeat('0', length - decimalPlace) + (if (decimalPlace > 0) "." + StringUtils.repeat('0', decimalPlace) else ""))
        val strNum = df.format(value)

        //remove msfcobol decimal point
        return if (decimalPlace == 0) strNum else strNum.substring(0, strNum.length - decimalPlace - 1) + strNum.substring(strNum.length - decimalPlace)
    }

    /**
     * Adds implied decimal to [number] by placement according to [decimalPlace]
     */
    private fun addDecimalPoint(number: String, decimalPlace: Int): String {
        // "12345" with decimalPlace 2 gives "123.45"; a sign is kept in front and short digits
        // are zero-padded: "-5" gives "-0.05".
        if (decimalPlace == 0) return number
        val sign = if (number.startsWith("-")) "-" else ""
        val digits = number.removePrefix(sign).padStart(decimalPlace + 1, '0')
        return sign + digits.substring(0, digits.length - decimalPlace) + "." + digits.substring(digits.length - decimalPlace)
    }

    /**
     * Keeps the characters at odd indexes, which are the digit nibbles in a
     * two-characters-per-byte hex string: "f1f2f3" gives "123".
     */
    private fun getEven(buff: String): String {
        val result = StringBuilder(buff.length / 2 + 1)
        var i = 1
        while (i < buff.length) {
            result.append(buff[i])
            i += 2
        }
        return result.toString()
    }

    /**
     * Compares each byte in the range with the configured space byte. A zero len returns true.
     */
    private fun isAllSpace(b: ByteArray, offset: Int, len: Int): Boolean {
        var allSpace = true
        for (j in 0..len - 1) {
            if (b[offset + j] != space) {
                allSpace = false
                break
            }
        }

        return allSpace
    }

    /**
     * Detects a separate sign byte by its two hex characters at the start (leading) or at the end
     * of the string from Conversion.getDecimal. It matches the "60" and "4e" bytes that toByte
     * writes. Blank input returns false, as does a string shorter than two characters in the
     * trailing case.
     */
    private fun checkSeparateSign(zonedDecimalString: String, minus: Boolean, leading: Boolean): Boolean {
        if (StringUtils.isBlank(zonedDecimalString)) return false
        var firstIndex: Int
        var secondIndex: Int

        if (leading) {
            firstIndex = 0
            secondIndex = 1
        } else {
            firstIndex = zonedDecimalString.length - 2
            secondIndex = zonedDecimalString.length - 1
        }

        if (firstIndex == -1 || secondIndex == -1) {
            return false
        }

        return if (minus) {
            zonedDecimalString[firstIndex] == '6' && zonedDecimalString[secondIndex] == '0'
        } else {
            zonedDecimalString[firstIndex] == '4' && zonedDecimalString[secondIndex] == 'e'
        }
    }

    /**
     * Converts MF data into types specified by the LegacyType annotation
     *
     * @param input data to be converted
     * @param address data's position
     * @param rpcFieldDefinition field definition object
     * @return Object holding the field
     */
    fun toField(input: ByteArray, address: Int, rpcFieldDefinition: RpcFieldDefinition): Any? {

        val legacyType = rpcFieldDefinition.legacyType
        val type = getType(legacyType)
        // This check runs before any type dispatch, so when spacesAreNull is set a blank field
        // decodes as null for every type.
        if (spacesAreNull && isAllSpace(input, address, rpcFieldDefinition.length)) {
            return null
        }

        var ret: Any? = null

        when (type) {
            0 -> {
                // The end index is clamped to the input size, so a record shorter than the field
                // yields a shorter string instead of reading past the array.
                ret = Conversion.getString(input,
                        address,
                        address + Math.min(input.size - address, rpcFieldDefinition.length),
                        codePage)
            }
            9, 10, ftZonedLeading, 32 -> {

                // tmp holds two hex characters per byte, the zone character first and the digit
                // second.
                var tmp = Conversion.getDecimal(input, address, address + rpcFieldDefinition.length)

                /** check the sign  */
                val lastZone = tmp[tmp.length - 2].toInt()
                val firstZone = tmp[0].toInt()
                val zoneMinus = lastZone == 100 || firstZone == 100
                val leadingMinus = checkSeparateSign(tmp, true, true)
                val trailingMinus = checkSeparateSign(tmp, true, false)
                val leadingPlus = checkSeparateSign(tmp, false, true)
                val trailingPlus = checkSeparateSign(tmp, false, false)

                /** remove the sign  */
                if (leadingMinus || leadingPlus) {
                    // A separate sign byte is removed as two hex characters before the digits are
                    // extracted.
                    tmp = tmp.substring(2)
                } else if (trailingMinus || trailingPlus) {
                    tmp = tmp.substring(0, tmp.length - 2)
                }

                // Example: bytes F1 F2 D3 give "f1f2d3". The last zone marks the value negative
                // and getEven yields "123", so the result is "-12.3" when decimalPlace is 1.
                var strNum = getEven(tmp)

                /** add sign  */
                if (zoneMinus || leadingMinus || trailingMinus) {
                    strNum = "-" + strNum
                }

                strNum = addDecimalPoint(strNum, getDecimalPlace(rpcFieldDefinition))
                // Zoned values are returned as a String, not a number.
                ret = strNum
            }
            // The float classes share code 17 and the complex classes share code 18, so only the
            // length passed here differs between them.
            17 -> ret = PliConverterUtil.getFloat(input.copyOfRange(address, address + rpcFieldDefinition.length), rpcFieldDefinition.length)
            18 -> ret = PliConverterUtil.getComplex(input.copyOfRange(address, address + rpcFieldDefinition.length), rpcFieldDefinition.length)
            22 -> {
                // Digits are taken from the low nibbles with no sign check, and then the implied
                // point is inserted.
                var strNum = Conversion.getDecimal(input, address, address + rpcFieldDefinition.length)
                strNum = getEven(strNum)

                strNum = addDecimalPoint(strNum, getDecimalPlace(rpcFieldDefinition))
                ret = strNum
            }
            25 -> {
                // Only the digits are returned, with no implied decimal point.
                ret = getEven(Conversion.getDecimal(input, address, address + rpcFieldDefinition.length))
            }
            31, 33 -> {
                // The packed string is parsed as a whole number and then shifted right by
                // decimalPlace. Digits 1234 with decimalPlace 2 give a BigDecimal of 12.34, so
                // these types come back as BigDecimal rather than as a string.
                val bd = BigDecimal(Conversion.getMainframePackedDecimal(input, address, rpcFieldDefinition.length))
                ret = bd.scaleByPowerOfTen(-getDecimalPlace(rpcFieldDefinition))
            }
            35 -> {
                // The signed integer is returned as a string with the implied point, so -1234 with
                // decimalPlace 2 gives "-12.34".
                ret = Conversion.getBigInt(input, address, rpcFieldDefinition.length)
                ret = addDecimalPoint(ret.toString(),
                        getDecimalPlace(rpcFieldDefinition))
            }
            39 -> {
                // The bytes are read as unsigned; otherwise this is the same as type 35.
                ret = Conversion.getPositiveBigInt(input, address, rpcFieldDefinition.length)
                ret = addDecimalPoint(ret.toString(),
                        getDecimalPlace(rpcFieldDefinition))
            }
            // Arrays are not decoded, so toField returns null for them.
            92 -> {
            }
            OLType.DBCS -> {
                var dataSize = rpcFieldDefinition.length
                // Trailing space bytes are trimmed so that the padding written by toByte is not
                // decoded as characters. An all-space field leaves just the two control bytes.
                while (dataSize > 0 && input[address + dataSize - 1] == space) {
                    dataSize--
                }
                // wrap the data with shift-out and shift-in bytes
                val dbcs = ByteArray(dataSize + 2)
                dbcs[0] = 0x0e
                System.arraycopy(input, address, dbcs, 1, dataSize)
                dbcs[dataSize + 1] = 0x0f

                ret = Conversion.getString(dbcs, 0, dbcs.size, codePage)
            }
            // Returns a copy, so changes to the result do not touch input.
            OLType.BYTE_ARRAY -> ret = input.copyOfRange(address, address + rpcFieldDefinition.length)
            else -> throw OpenLegacyRuntimeException("Field " + rpcFieldDefinition.name + " legacy type is not supported")
        }

        return ret
    }

    /**
     * Fills the first lenStr bytes with the first encoded byte of padCh. A lenStr of zero or less
     * writes nothing.
     */
    private fun padWith(buff: ByteArray, lenStr: Int, padCh: String, codePage: String) {
        val pad = Conversion.getBytes(padCh, codePage)[0]

        (0..lenStr - 1).forEach { j ->
            buff[j] = pad
        }
    }

    /**
     * Assumes one byte per character in codePage. A value longer than len makes the copy offset
     * negative and System.arraycopy throws IndexOutOfBoundsException.
     */
    private fun copyRightJust(buff: ByteArray, value: String, len: Int, padChar: String, codePage: String) {

        val l = value.length
        if (l == len)
            System.arraycopy(Conversion.getBytes(value, codePage),
                    0,
                    buff,
                    0,
                    len)
        else {
            // Example: "42" with len 5 and padChar "0" pads three bytes and then copies the
            // digits, giving "00042".
            padWith(buff, len - value.length, padChar, codePage)
            System.arraycopy(Conversion.getBytes(value, codePage),
                    0,
                    buff,
                    len - value.length,
                    value.length)
        }
    }

    companion object : KLogging() {
        /**
         * AND masks for the zoned sign byte: 0xdf clears one bit to mark a negative value, and
         * 0xff keeps the byte as it is.
         */
        private val ZONED_NEGATIVE_NYBLE_MASK = 0xdf.toByte()

        private val ZONED_POSITIVE_NYBLE_MASK = 0xff.toByte()
        /**
         * Code for ZonedNumericLeading in converter and in the zoned branches of both toByte and
         * toField.
         */
        private const val ftZonedLeading = 30
        private val textGlobalDefault = ""
        private val integerGlobalDefault: BigInteger = BigInteger.ZERO
        private val decimalGlobalDefault: BigDecimal = BigDecimal.ZERO
    }


}
