/*
 * Serializes an RPC entity into a byte array. It looks up the entity's definition in the registry
 * by class name, lets the direct binder write each field into an in-memory stream, then copies
 * those bytes into the returned buffer. serializeTo writes nothing and returns an empty array.
 */
package org.obnelor.utils.mf.formatter

import java.io.ByteArrayOutputStream
import java.util.Arrays

import mu.KLogging

import org.obnelor.core.annotations.rpc.Direction
import org.obnelor.core.model.entity.RpcEntityDefinition
import org.obnelor.core.registry.EntitiesRegistry
import org.obnelor.core.rpc.RpcEntity
import org.obnelor.core.rpc.definitions.RpcInputFormatter
import org.obnelor.impl.rpc.support.binders.RpcDirectBinder

open class MFInputFormatter(
    val mfDirectInputBinder: RpcDirectBinder<ByteArrayOutputStream>,
    val payloadLength: Int? = null,
    val initBufferFillValue: Byte = 0
) : RpcInputFormatter<ByteArray> {

    override fun serialize(entitiesRegistry: EntitiesRegistry, entity: RpcEntity, properties: Map<String, *>): ByteArray {
        ByteArrayOutputStream().use { outputStream ->
            val name = entity.javaClass.name
            val rpcEntityDefinition = entitiesRegistry[name] as RpcEntityDefinition
            mfDirectInputBinder.bind(
                entitiesRegistry,
                rpcEntityDefinition.fieldDefinitions,
                entity,
                properties.toMutableMap(),
                outputStream,
                Direction.INPUT_OUTPUT
            )
            // With payloadLength set, the result has that fixed size and unused tail bytes hold
            // initBufferFillValue; for example, 100 with 60 bytes written leaves 40 fill bytes.
            // Without it, the size equals what was written, and writing more than payloadLength
            // makes arraycopy throw.
            val bufferSize = payloadLength ?: outputStream.size()
            val buffer = ByteArray(bufferSize)
            Arrays.fill(buffer, initBufferFillValue)
            System.arraycopy(outputStream.toByteArray(), 0, buffer, 0, outputStream.size())
            logger.debug { "Entity '${entity.javaClass.simpleName}' serialization completed" }
            return buffer
        }
    }

    override fun serializeTo(
        entitiesRegistry: EntitiesRegistry,
        entity: RpcEntity,
        properties: Map<String, *>,
        dataStream: ByteArray
    ): ByteArray {
        return ByteArray(0) // not implemented
    }

    companion object : KLogging()
}
