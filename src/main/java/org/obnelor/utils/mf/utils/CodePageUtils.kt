/*
 * Lowercases a code-page name and keeps only what follows the first "cp", so "Cp037" gives "037".
 */
package org.obnelor.utils.mf.utils

import java.util.Locale

object CodePageUtils{

    fun parseCodePage(codePage:String):String {
        return codePage.toLowerCase(Locale.ENGLISH).substringAfter("cp")
    }
}
