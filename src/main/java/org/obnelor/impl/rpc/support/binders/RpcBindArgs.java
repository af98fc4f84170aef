package org.obnelor.impl.rpc.support.binders;

import org.obnelor.core.model.field.RpcFieldDefinition;

/**
 * One field as the binder hands it to its callback: the definition and the entity's value, which
 * the callback may replace.
 */
public class RpcBindArgs {

    private final RpcFieldDefinition fieldDefinition;
    private Object value;

    public RpcBindArgs(RpcFieldDefinition fieldDefinition, Object value) {
        this.fieldDefinition = fieldDefinition;
        this.value = value;
    }

    public RpcFieldDefinition getFieldDefinition() {
        return fieldDefinition;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
