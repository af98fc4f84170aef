/*
 * Checks that the mainframe input and output formatters agree on one fixed record. Both are built
 * over a direct binder and share a single converter and registry. Item's three fields map to an
 * eight-byte payload that serialization must produce, padded when a total length is given, and
 * that deserialization must turn back into the same values. A payload cut short must fail and name
 * the first field it cannot fill.
 */
package org.obnelor.utils.mf.formatter

import java.math.BigDecimal

import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.obnelor.core.exceptions.OpenLegacyProviderException
import org.obnelor.core.model.entity.RpcEntityDefinition
import org.obnelor.core.model.field.RpcFieldDefinition
import org.obnelor.core.model.field.RpcNumberFieldDefinition
import org.obnelor.core.model.legacy.type.MainFrameLegacyTypes
import org.obnelor.core.registry.EntitiesRegistry
import org.obnelor.core.rpc.RpcEntity
import org.obnelor.impl.rpc.definitions.ConnectorPrimitives
import org.obnelor.impl.rpc.support.binders.RpcDirectBinder
import org.obnelor.utils.mf.utils.MFConverterUtil

class MFFormattersTest {

    class Item(var code: String? = null, var quantity: Int = 0, var price: BigDecimal? = null) : RpcEntity

    private val converter = MFConverterUtil("CP037")
    private val primitives = ConnectorPrimitives()
    private val registry = EntitiesRegistry().apply {
        register(Item::class.java, RpcEntityDefinition(listOf(
            RpcFieldDefinition("code", 3, MainFrameLegacyTypes.Char::class.java, null),
            RpcFieldDefinition("quantity", 2, MainFrameLegacyTypes.BinaryBigEndian::class.java, null),
            RpcNumberFieldDefinition("price", 3, MainFrameLegacyTypes.PackedDecimal::class.java, null, 2)
        )))
    }
    /**
     * C1 C2 40 is "AB" padded with a space to three bytes. 01 02 is 258 big-endian (1 × 256 + 2).
     * 01 23 4D is -12.34 packed at two decimals.
     */
    private val payload = bytes(0xC1, 0xC2, 0x40, 0x01, 0x02, 0x01, 0x23, 0x4D)

    private fun inputFormatter(payloadLength: Int? = null) =
        MFInputFormatter(RpcDirectBinder(MFBindInputCallback(primitives, converter)), payloadLength, 0x5C)

    private val outputFormatter = MFOutputFormatter(RpcDirectBinder(MFBindOutputCallback(primitives, converter)))

    @Test
    fun `serialize writes the fields in definition order and fills up to payloadLength`() {
        val item = Item("AB", 258, BigDecimal("-12.34"))

        assertArrayEquals(payload, inputFormatter().serialize(registry, item, emptyMap<String, Any>()))
        assertArrayEquals(payload + bytes(0x5C, 0x5C), inputFormatter(10).serialize(registry, item, emptyMap<String, Any>()))
    }

    @Test
    fun `deserialize fills a new entity and names the field a short payload misses`() {
        val item = Item()
        outputFormatter.deserialize(registry, item, payload, emptyMap<String, Any>())

        // The code keeps its trailing pad space, because Char reads are not trimmed.
        assertEquals("AB ", item.code)
        assertEquals(258, item.quantity)
        assertEquals(BigDecimal("-12.34"), item.price)
        // copyOf(3) keeps only the code, so reading quantity, which needs bytes 3 and 4, is the
        // first step to fail.
        val error = assertThrows<OpenLegacyProviderException> {
            outputFormatter.deserialize(registry, Item(), payload.copyOf(3), emptyMap<String, Any>())
        }
        assertTrue(error.message!!.contains("quantity"))
    }

    /**
     * toByte keeps the low eight bits, so 0xC1 becomes the negative byte -63.
     */
    private fun bytes(vararg values: Int) = ByteArray(values.size) { values[it].toByte() }
}
