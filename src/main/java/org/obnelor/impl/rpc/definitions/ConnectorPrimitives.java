/*
 * Tells whether a class name denotes a simple value held directly by a field, rather than an
 * entity to walk.
 */
package org.obnelor.impl.rpc.definitions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The simple value types that a field holds directly, as opposed to entities.
 */
public class ConnectorPrimitives {

    /**
     * Keyed by Class.getName(), so int is "int" and byte[] is "[B".
     */
    private static final Set<String> PRIMITIVES = Stream.of(String.class, Integer.class, int.class, Long.class,
                    long.class, Short.class, short.class, Double.class, double.class, Float.class, float.class,
                    BigDecimal.class, BigInteger.class, byte[].class)
            .map(Class::getName)
            .collect(Collectors.toSet());

    /**
     * An exact name match, so a subclass or any other Number type is not counted.
     */
    public boolean isPrimitive(String className) {
        return PRIMITIVES.contains(className);
    }
}
