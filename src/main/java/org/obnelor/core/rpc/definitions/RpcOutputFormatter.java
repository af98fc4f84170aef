package org.obnelor.core.rpc.definitions;

import java.util.Map;

import org.obnelor.core.registry.EntitiesRegistry;
import org.obnelor.core.rpc.RpcEntity;

/**
 * Fills an entity from a payload of type T.
 */
public interface RpcOutputFormatter<T> {

    void deserialize(EntitiesRegistry entitiesRegistry, RpcEntity entity, T buffer, Map<String, ?> properties);
}
