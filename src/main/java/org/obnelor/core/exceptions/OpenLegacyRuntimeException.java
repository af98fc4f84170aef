/*
 * An unchecked exception, built with or without a message, that needs no cause.
 */
package org.obnelor.core.exceptions;

public class OpenLegacyRuntimeException extends RuntimeException {

    public OpenLegacyRuntimeException() {
    }

    public OpenLegacyRuntimeException(String message) {
        super(message);
    }
}
