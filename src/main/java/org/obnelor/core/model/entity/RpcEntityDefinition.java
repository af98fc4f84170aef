/*
 * Holds an entity's field definitions in payload order, as registered in EntitiesRegistry and
 * walked by the binder.
 */
package org.obnelor.core.model.entity;

import java.util.List;

import org.obnelor.core.model.field.RpcFieldDefinition;

/**
 * An entity's field definitions, in payload order.
 */
public class RpcEntityDefinition {

    private final List<RpcFieldDefinition> fieldDefinitions;

    public RpcEntityDefinition(List<RpcFieldDefinition> fieldDefinitions) {
        // Keeps the caller's list itself, so later changes to that list show through here.
        this.fieldDefinitions = fieldDefinitions;
    }

    public List<RpcFieldDefinition> getFieldDefinitions() {
        return fieldDefinitions;
    }
}
