/*
 * Names the string keys for a transaction's token, name and option entries.
 */
package org.obnelor.utils.mf

object MFInternalHeaderNames {
    const val TRANSACTION_TOKEN_KEY: String = "transactionToken"
    const val TRANSACTION_NAME_KEY: String = "transactionName"
    const val TRANSACTION_OPTION_KEY: String = "transactionOption"
}
