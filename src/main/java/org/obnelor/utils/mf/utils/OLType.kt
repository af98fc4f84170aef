/*
 * Adds two type-id constants to JRecord's Type: 100 and 1000.
 */
package org.obnelor.utils.mf.utils

import net.sf.JRecord.Types.Type

interface OLType : Type {
    companion object {
        @JvmField val DBCS = 100
        @JvmField val BYTE_ARRAY = DBCS*10
    }
}
