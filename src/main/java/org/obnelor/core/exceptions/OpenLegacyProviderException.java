/*
 * An unchecked exception that carries a message and the failure that caused it.
 */
package org.obnelor.core.exceptions;

public class OpenLegacyProviderException extends RuntimeException {

    public OpenLegacyProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
