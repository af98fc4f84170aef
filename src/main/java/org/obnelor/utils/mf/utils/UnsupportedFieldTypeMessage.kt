/*
 * Supplies, on demand, an error message naming a field whose legacy type is unsupported.
 */
package org.obnelor.utils.mf.utils

import org.obnelor.core.model.field.RpcFieldDefinition

internal class UnsupportedFieldTypeMessage(private val fieldDefinition: RpcFieldDefinition): () -> String {
    override fun invoke(): String {
        // The field name is read on each call, not when the object is created.
        return "Filed ${fieldDefinition.name} legacy type is not supported"
    }
}
