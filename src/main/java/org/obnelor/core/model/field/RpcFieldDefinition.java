package org.obnelor.core.model.field;

import org.obnelor.core.model.legacy.type.LegacyType;

/**
 * A fixed-length field of a payload: its byte length, its legacy type and the value used when the
 * entity's field is null.
 */
public class RpcFieldDefinition implements FieldDefinition {

    private final String name;
    private final int length;
    private final Class<? extends LegacyType> legacyType;
    private final Object defaultValue;

    public RpcFieldDefinition(String name, int length, Class<? extends LegacyType> legacyType, Object defaultValue) {
        this.name = name;
        this.length = length;
        this.legacyType = legacyType;
        this.defaultValue = defaultValue;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getLength() {
        return length;
    }

    public Class<? extends LegacyType> getLegacyType() {
        return legacyType;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }
}
