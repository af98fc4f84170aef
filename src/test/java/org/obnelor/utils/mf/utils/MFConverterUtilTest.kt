/*
 * Checks MFConverterUtil field by field, writing with toByte and reading back with toField. It
 * covers zoned numbers with every sign position, packed and binary numbers, padded Char fields and
 * their null and low-value options, hex Array fields, DBCS and raw byte arrays, and a type whose
 * read throws. Most cases go through assertRoundTrip, which checks the exact bytes written and
 * then compares the value read back at the field's scale.
 */
package org.obnelor.utils.mf.utils

import java.math.BigDecimal

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.obnelor.core.exceptions.OpenLegacyRuntimeException
import org.obnelor.core.model.field.RpcFieldDefinition
import org.obnelor.core.model.field.RpcNumberFieldDefinition
import org.obnelor.core.model.legacy.type.LegacyType
import org.obnelor.core.model.legacy.type.MainFrameLegacyTypes

class MFConverterUtilTest {

    /**
     * Built with no arguments, yet the expected Char bytes use 0xC1 for A and 0x40 for a space.
     */
    private val converter = MFConverterUtil()

    @Test
    fun `zoned numbers keep their sign embedded or separate, leading or trailing`() {
        // Every case is five bytes at two decimals, so 1.5 becomes the digits 00150 and 12.3
        // becomes 01230. An embedded sign turns a zone F into D for minus. A separate sign takes a
        // byte of its own, 60 or 4E, leaving four digits (0150).
        val cases = listOf(
            Triple(MainFrameLegacyTypes.ZonedNumeric::class.java, "-1.5", bytes(0xF0, 0xF0, 0xF1, 0xF5, 0xD0)),
            Triple(MainFrameLegacyTypes.ZonedNumeric::class.java, "12.3", bytes(0xF0, 0xF1, 0xF2, 0xF3, 0xF0)),
            Triple(MainFrameLegacyTypes.ZonedNumericLeading::class.java, "-1.5", bytes(0xD0, 0xF0, 0xF1, 0xF5, 0xF0)),
            Triple(MainFrameLegacyTypes.ZonedNumericLeadingSeparate::class.java, "-1.5", bytes(0x60, 0xF0, 0xF1, 0xF5, 0xF0)),
            Triple(MainFrameLegacyTypes.ZonedNumericLeadingSeparate::class.java, "1.5", bytes(0x4E, 0xF0, 0xF1, 0xF5, 0xF0)),
            Triple(MainFrameLegacyTypes.ZonedNumericTrailingSeparate::class.java, "-1.5", bytes(0xF0, 0xF1, 0xF5, 0xF0, 0x60)),
            Triple(MainFrameLegacyTypes.ZonedNumericTrailingSeparate::class.java, "1.5", bytes(0xF0, 0xF1, 0xF5, 0xF0, 0x4E))
        )
        for ((type, value, expected) in cases) {
            assertRoundTrip(number(5, type, 2), value, expected)
        }
    }

    @Test
    fun `packed and binary numbers take their sign and decimal places`() {
        // 1234 fills five nibbles (01234) and the sign nibble D ends the third byte.
        assertRoundTrip(number(3, MainFrameLegacyTypes.PackedDecimal::class.java, 2), "-12.34", bytes(0x01, 0x23, 0x4D))
        assertRoundTrip(number(3, MainFrameLegacyTypes.PackedDecimal::class.java, 2), "12.34", bytes(0x01, 0x23, 0x4C))
        assertRoundTrip(number(3, MainFrameLegacyTypes.PackedDecimalPositive::class.java, 2), "12.34", bytes(0x01, 0x23, 0x4F))
        // -0.05 × 100 = -5, stored as FF FB.
        assertRoundTrip(number(2, MainFrameLegacyTypes.BinaryBigEndian::class.java, 2), "-0.05", bytes(0xFF, 0xFB))
        // 65535 fills both bytes only because this type reads them as unsigned.
        assertRoundTrip(number(2, MainFrameLegacyTypes.BinaryBigEndianPositive::class.java, 0), "65535", bytes(0xFF, 0xFF))
    }

    @Test
    fun `char is padded to its length and may read as null or write low values`() {
        val field = RpcFieldDefinition("name", 4, MainFrameLegacyTypes.Char::class.java, null)
        // Turns on the options that read all-space fields as null and write a null as low values.
        val blankIsNull = MFConverterUtil("cp037", spacesAreNull = true, treatEmptyStringAsLowValue = true, space = 0x40)

        assertArrayEquals(bytes(0xC1, 0xC2, 0x40, 0x40), converter.toByte(field, "AB"))
        assertEquals("AB  ", converter.toField(bytes(0xC1, 0xC2, 0x40, 0x40), 0, field))
        // Five characters do not fit in a four-byte field, so the write throws instead of cutting
        // the text.
        assertThrows<OpenLegacyRuntimeException> { converter.toByte(field, "ABCDE") }
        // The null is written as four zero bytes.
        assertArrayEquals(ByteArray(4), blankIsNull.toByte(field, null))
        assertNull(blankIsNull.toField(bytes(0x40, 0x40, 0x40, 0x40), 0, field))
    }

    @Test
    fun `hex arrays, DBCS and byte arrays`() {
        val hex = RpcFieldDefinition("hex", 3, MainFrameLegacyTypes.Array::class.java, null)
        // The hex text "C1F2" becomes the bytes C1 F2, and the third byte is left at 00.
        assertArrayEquals(bytes(0xC1, 0xF2, 0x00), converter.toByte(hex, "C1F2"))
        // Eight hex digits would need four bytes, one more than the field holds.
        assertThrows<OpenLegacyRuntimeException> { converter.toByte(hex, "C1F2C3F4") }

        val dbcs = RpcFieldDefinition("kanji", 6, MainFrameLegacyTypes.Dbcs::class.java, null)
        val cp930 = MFConverterUtil("cp930")
        // Two characters take two bytes each, and the last two bytes are zero-filled.
        assertRoundTrip(dbcs, "\u65e5\u672c", bytes(0x45, 0x62, 0x45, 0x66, 0x00, 0x00), cp930)

        val raw = RpcFieldDefinition("raw", 4, MainFrameLegacyTypes.ByteArray::class.java, null)
        val input = bytes(0x01, 0x02, 0xF0, 0xF0)
        // A shorter array is filled out to the field length with F0 bytes.
        assertArrayEquals(input, converter.toByte(raw, bytes(0x01, 0x02)))
        // Reading starts at offset 2, so the two leading FF bytes are skipped.
        assertArrayEquals(input, converter.toField(bytes(0xFF, 0xFF) + input, 2, raw) as ByteArray)
    }

    @Test
    fun `a mapped type without a branch fails on read`() {
        val field = RpcFieldDefinition("amount", 2, MainFrameLegacyTypes.NumberRightJustify::class.java, null)

        // Reading a NumberRightJustify field throws rather than returning a value.
        assertThrows<OpenLegacyRuntimeException> { converter.toField(bytes(0xF1, 0xF2), 0, field) }
    }

    private fun assertRoundTrip(field: RpcFieldDefinition, value: String, expected: ByteArray, util: MFConverterUtil = converter) {
        val written = util.toByte(field, value)
        assertArrayEquals(expected, written, "${field.legacyType.simpleName} $value")
        val read = util.toField(written, 0, field)
        // Both sides become BigDecimal at the field's scale, so "12.3" matches 12.30 whatever
        // numeric type toField returns.
        if (field is RpcNumberFieldDefinition) {
            assertEquals(BigDecimal(value).setScale(field.decimalPlace), BigDecimal(read.toString()), "${field.legacyType.simpleName} $value")
        } else {
            assertEquals(value, read)
        }
    }

    /**
     * Every number field here is named "amount"; only the length, type and scale vary.
     */
    private fun number(length: Int, type: Class<out LegacyType>, decimalPlace: Int) =
        RpcNumberFieldDefinition("amount", length, type, null, decimalPlace)

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
