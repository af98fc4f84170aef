/*
 * Writes simple fields during input binding: each value is converted to bytes using its field
 * definition and appended to the stream the binder passes in, so bytes follow the binder's field
 * order.
 */
package org.obnelor.utils.mf.formatter

import java.io.ByteArrayOutputStream

import org.obnelor.impl.rpc.definitions.ConnectorPrimitives
import org.obnelor.impl.rpc.support.binders.RpcBindArgs
import org.obnelor.impl.rpc.support.binders.RpcBindCallback
import org.obnelor.utils.mf.utils.MFConverterUtil

open class MFBindInputCallback(
    private val connectorPrimitives: ConnectorPrimitives,
    val mfConverterUtil: MFConverterUtil
) : RpcBindCallback<ByteArrayOutputStream>() {

    open fun isPrimitive(clazz: String): Boolean {
        return connectorPrimitives.isPrimitive(clazz)
    }

    override fun simple(args: RpcBindArgs, dataStream: ByteArrayOutputStream) {
        // The binder must supply a field definition; a null one throws here.
        val fieldDefinition = args.fieldDefinition!!
        val fieldData = mfConverterUtil.toByte(fieldDefinition, args.value)
        dataStream.write(fieldData)
    }
}
