package org.obnelor.core.model.field;

/**
 * A field of an entity, named as the entity's own field.
 */
public interface FieldDefinition {

    String getName();
}
