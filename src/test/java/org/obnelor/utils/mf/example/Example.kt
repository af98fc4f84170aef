/*
 * Runs a round trip on one account record. It registers four field definitions for Account, builds
 * an input and an output formatter over the same converter and primitive set, and serializes one
 * account to bytes that it prints as hex. It then deserializes those bytes into a fresh Account
 * and prints the fields. Registration comes first because both formatter calls are handed the
 * registry that holds the layout.
 */
package org.obnelor.utils.mf.example

import java.math.BigDecimal

import org.obnelor.core.model.entity.RpcEntityDefinition
import org.obnelor.core.model.field.RpcFieldDefinition
import org.obnelor.core.model.field.RpcNumberFieldDefinition
import org.obnelor.core.model.legacy.type.MainFrameLegacyTypes
import org.obnelor.core.registry.EntitiesRegistry
import org.obnelor.core.rpc.RpcEntity
import org.obnelor.impl.rpc.definitions.ConnectorPrimitives
import org.obnelor.impl.rpc.support.binders.RpcDirectBinder
import org.obnelor.utils.mf.formatter.MFBindInputCallback
import org.obnelor.utils.mf.formatter.MFBindOutputCallback
import org.obnelor.utils.mf.formatter.MFInputFormatter
import org.obnelor.utils.mf.formatter.MFOutputFormatter
import org.obnelor.utils.mf.utils.MFConverterUtil

/** An account record: a name, a signed zoned balance, a packed amount and a binary count. */
class Account(
    var name: String? = null,
    var balance: BigDecimal? = null,
    var amount: BigDecimal? = null,
    var count: Int = 0
) : RpcEntity

fun main() {
    val registry = EntitiesRegistry()
    // Definition order is payload order, so the record takes 8 + 7 + 4 + 4 = 23 bytes.
    registry.register(Account::class.java, RpcEntityDefinition(listOf(
        RpcFieldDefinition("name", 8, MainFrameLegacyTypes.Char::class.java, null),
        RpcNumberFieldDefinition("balance", 7, MainFrameLegacyTypes.ZonedNumeric::class.java, null, 2),
        RpcNumberFieldDefinition("amount", 4, MainFrameLegacyTypes.PackedDecimal::class.java, null, 2),
        RpcFieldDefinition("count", 4, MainFrameLegacyTypes.BinaryBigEndian::class.java, null)
    )))

    // Both formatters share this converter, so writing and reading use the same code page.
    val converter = MFConverterUtil("CP037")
    val primitives = ConnectorPrimitives()
    val inputFormatter = MFInputFormatter(RpcDirectBinder(MFBindInputCallback(primitives, converter)))
    val outputFormatter = MFOutputFormatter(RpcDirectBinder(MFBindOutputCallback(primitives, converter)))

    // The balance -1234.56 at two decimals is 123456, written as seven zoned digits 0123456 with
    // the minus in the last byte.
    val payload = inputFormatter.serialize(registry, Account("SMITH", BigDecimal("-1234.56"), BigDecimal("99.95"), 42), emptyMap<String, Any>())
    println("payload: " + payload.joinToString("") { "%02x".format(it) })

    // Starts from defaults so the printed values can only come from the payload.
    val account = Account()
    outputFormatter.deserialize(registry, account, payload, emptyMap<String, Any>())
    // The name reads back padded with spaces to eight characters, since Char fields are not
    // trimmed on read.
    println("name='${account.name}' balance=${account.balance} amount=${account.amount} count=${account.count}")
}
