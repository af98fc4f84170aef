/*
 * Fills an RPC entity from a byte array. It finds the entity's definition in the registry by class
 * name, then lets the direct output binder read each field in turn from a stream over the buffer,
 * wrapping binding failures in a provider exception.
 */
package org.obnelor.utils.mf.formatter

import java.io.ByteArrayInputStream

import org.obnelor.core.annotations.rpc.Direction
import org.obnelor.core.exceptions.OpenLegacyProviderException
import org.obnelor.core.model.entity.RpcEntityDefinition
import org.obnelor.core.registry.EntitiesRegistry
import org.obnelor.core.rpc.RpcEntity
import org.obnelor.core.rpc.definitions.RpcOutputFormatter
import org.obnelor.impl.rpc.support.binders.RpcDirectBinder

open class MFOutputFormatter(val rpcDirectOutBinder: RpcDirectBinder<ByteArrayInputStream>) : RpcOutputFormatter<ByteArray> {

    override fun deserialize(
        entitiesRegistry: EntitiesRegistry,
        entity: RpcEntity,
        buffer: ByteArray,
        properties: Map<String, *>
    ) {
        val name = entity.javaClass.name
        val rpcEntityDefinition = entitiesRegistry[name] as RpcEntityDefinition

        // The registry lookup and cast sit outside this try, so their failures propagate
        // unwrapped; binding errors, such as a too-short buffer, keep the original as cause.
        try {
            ByteArrayInputStream(buffer).use { inputStream ->
                rpcDirectOutBinder.bind(
                    entitiesRegistry,
                    rpcEntityDefinition.fieldDefinitions,
                    entity,
                    properties.toMutableMap(),
                    inputStream,
                    Direction.INPUT_OUTPUT
                )
            }
        } catch (e: Exception) {
            throw OpenLegacyProviderException("Fail to deserialize reason: ${e.message}", e)
        }
    }
}
