/*
 * Holds an optional name, which toString prints in a bracketed label.
 */
package com.pelvavio.sports.model

class Logger {
    var name: String? = null

    override fun toString(): String {
        return "ClassPojo [name = $name]"
    }
}
