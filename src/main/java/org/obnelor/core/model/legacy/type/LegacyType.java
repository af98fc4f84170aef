package org.obnelor.core.model.legacy.type;

/**
 * Marker for the classes that name a field's layout in the legacy payload.
 */
public interface LegacyType {
}
