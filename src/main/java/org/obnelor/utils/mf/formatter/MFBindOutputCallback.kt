/*
 * Reads simple fields during output binding: each call takes the next chunk of the shared input
 * stream, sized by the field's definition, and converts it into the field value. Fields must
 * therefore be visited in the same order and with the same lengths used when the data was written.
 */
package org.obnelor.utils.mf.formatter

import java.io.ByteArrayInputStream

import org.obnelor.impl.rpc.definitions.ConnectorPrimitives
import org.obnelor.impl.rpc.support.binders.RpcBindArgs
import org.obnelor.impl.rpc.support.binders.RpcBindCallback
import org.obnelor.utils.mf.utils.MFConverterUtil

open class MFBindOutputCallback(
    private val connectorPrimitives: ConnectorPrimitives,
    private val mfConverterUtil: MFConverterUtil
) : RpcBindCallback<ByteArrayInputStream>() {

    open fun isPrimitive(clazz: String): Boolean {
        return connectorPrimitives.isPrimitive(clazz)
    }

    override fun simple(args: RpcBindArgs, dataStream: ByteArrayInputStream) {
        val fieldDefinition = args.fieldDefinition!!
        // A field of length 8 consumes 8 bytes; if fewer remain, only those are read and the rest
        // of this buffer stays zero.
        val fieldData = ByteArray(fieldDefinition.length)
        val size = dataStream.read(fieldData, 0, fieldData.size)
        // read returns -1 once the stream is exhausted
        if (size <= 0) {
            throw IndexOutOfBoundsException(
                "Return data size is too small, " +
                    "Unable to read data for field ${fieldDefinition.name}"
            )
        }
        val result = mfConverterUtil.toField(fieldData, 0, fieldDefinition)
        args.value = result
    }
}
