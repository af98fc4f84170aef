/*
 * Checks hexadecimal float reads and a complex field read from an offset, plus how a code page
 * name is normalized.
 */
package org.obnelor.utils.mf.utils

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.obnelor.core.model.field.RpcFieldDefinition
import org.obnelor.core.model.legacy.type.MainFrameLegacyTypes

class PliAndCodePageTest {

    @Test
    fun `hex floats read as their value and a complex field takes its tail`() {
        // Both reads start at offset 2, so the Float4 sees C1 10 00 00 (-1.0) and the Complex8
        // reads 100.0 from its second half, 42 64 00 00.
        val record = bytes(0x42, 0x64, 0xC1, 0x10, 0x00, 0x00, 0x42, 0x64, 0x00, 0x00)
        assertEquals(-1.0, MFConverterUtil().toField(record, 2, RpcFieldDefinition("float", 4, MainFrameLegacyTypes.Float4::class.java, null)))
        assertEquals(100.0, MFConverterUtil().toField(record, 2, RpcFieldDefinition("complex", 8, MainFrameLegacyTypes.Complex8::class.java, null)))
    }

    @Test
    fun `a code page name loses its cp prefix`() {
        // Only the "CP" prefix is removed; the leading zero stays.
        assertEquals("037", CodePageUtils.parseCodePage("CP037"))
    }

    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
