package org.obnelor.core.registry;

import java.util.HashMap;
import java.util.Map;

import org.obnelor.core.model.entity.RpcEntityDefinition;
import org.obnelor.core.rpc.RpcEntity;

/**
 * Entity definitions by entity class name.
 */
public class EntitiesRegistry {

    private final Map<String, RpcEntityDefinition> definitions = new HashMap<>();

    public void register(Class<? extends RpcEntity> entityClass, RpcEntityDefinition definition) {
        definitions.put(entityClass.getName(), definition);
    }

    /**
     * Returns null for a class that is not registered.
     */
    public RpcEntityDefinition get(String entityClassName) {
        return definitions.get(entityClassName);
    }
}
