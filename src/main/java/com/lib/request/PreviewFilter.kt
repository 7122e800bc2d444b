/*
 * Accepts a file name only when it starts with the prefix plus "v", so prefix "pack" accepts
 * "packv=12"; null names are rejected.
 */
package com.lib.request

import java.io.File
import java.io.FilenameFilter

class PreviewFilter(pre: String): FilenameFilter {
    private val prefix = pre
    override fun accept(dir: File?, name: String?): Boolean {
        return if (name != null && name.startsWith("${prefix}v")) {
            true
        } else {
            false
        }
    }
}
