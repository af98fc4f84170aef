package org.obnelor.utils;

import java.math.BigDecimal;
import java.math.BigInteger;

public final class CastUtil {

    private CastUtil() {
    }

    /**
     * Converts value to type: null and values already of that type come back as they are, String
     * takes toString(), and numbers (boxed or primitive, BigDecimal, BigInteger) are parsed from
     * the value's text, so that "-012.30" gives -12.30. Integers refuse a fraction.
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return (T) value;
        }
        if (type == String.class) {
            return (T) value.toString();
        }
        BigDecimal number = new BigDecimal(value.toString());
        Object result;
        if (type == BigDecimal.class) {
            result = number;
        } else if (type == BigInteger.class) {
            result = number.toBigIntegerExact();
        } else if (type == Long.class || type == long.class) {
            result = number.longValueExact();
        } else if (type == Integer.class || type == int.class) {
            result = number.intValueExact();
        } else if (type == Short.class || type == short.class) {
            result = number.shortValueExact();
        } else if (type == Double.class || type == double.class) {
            result = number.doubleValue();
        } else if (type == Float.class || type == float.class) {
            result = number.floatValue();
        } else {
            throw new ClassCastException("Cannot cast " + value.getClass().getName() + " to " + type.getName());
        }
        return (T) result;
    }
}
