package org.obnelor.impl.rpc.support.binders;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.obnelor.core.annotations.rpc.Direction;
import org.obnelor.core.model.field.RpcFieldDefinition;
import org.obnelor.core.registry.EntitiesRegistry;
import org.obnelor.core.rpc.RpcEntity;
import org.obnelor.utils.CastUtil;

/**
 * Walks an entity's field definitions in order and hands each field to the callback.
 */
public class RpcDirectBinder<T> {

    private final RpcBindCallback<T> callback;

    public RpcDirectBinder(RpcBindCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * Reads the entity's field named by each definition and passes it to the callback; a value
     * that the callback replaced is cast to the field's type and written back into the entity.
     */
    public void bind(EntitiesRegistry entitiesRegistry, List<RpcFieldDefinition> fieldDefinitions, RpcEntity entity,
                     Map<String, Object> properties, T dataStream, Direction direction)
            throws ReflectiveOperationException {
        for (RpcFieldDefinition fieldDefinition : fieldDefinitions) {
            Field field = entity.getClass().getDeclaredField(fieldDefinition.getName());
            field.setAccessible(true);
            Object value = field.get(entity);
            RpcBindArgs args = new RpcBindArgs(fieldDefinition, value);
            callback.simple(args, dataStream);
            if (args.getValue() != value) {
                field.set(entity, CastUtil.cast(args.getValue(), field.getType()));
            }
        }
    }
}
