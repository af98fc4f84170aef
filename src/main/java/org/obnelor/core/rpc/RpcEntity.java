package org.obnelor.core.rpc;

/**
 * Marker for the entity classes that the formatters serialize and deserialize.
 */
public interface RpcEntity {
}
