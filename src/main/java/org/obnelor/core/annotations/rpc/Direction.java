/*
 * Names a binding's direction; its single constant covers both input and output.
 */
package org.obnelor.core.annotations.rpc;

public enum Direction {
    INPUT_OUTPUT
}
