package org.obnelor.core.model.field;

import org.obnelor.core.model.legacy.type.LegacyType;

/**
 * A numeric field with an implied decimal point: decimalPlace digits of its value are fraction.
 */
public class RpcNumberFieldDefinition extends RpcFieldDefinition {

    private final int decimalPlace;

    public RpcNumberFieldDefinition(String name, int length, Class<? extends LegacyType> legacyType, Object defaultValue,
                                    int decimalPlace) {
        super(name, length, legacyType, defaultValue);
        this.decimalPlace = decimalPlace;
    }

    public int getDecimalPlace() {
        return decimalPlace;
    }
}
