package org.obnelor.core.rpc.definitions;

import java.util.Map;

import org.obnelor.core.registry.EntitiesRegistry;
import org.obnelor.core.rpc.RpcEntity;

/**
 * Turns an entity into a payload of type T.
 */
public interface RpcInputFormatter<T> {

    T serialize(EntitiesRegistry entitiesRegistry, RpcEntity entity, Map<String, ?> properties);

    T serializeTo(EntitiesRegistry entitiesRegistry, RpcEntity entity, Map<String, ?> properties, T dataStream);
}
