/*
 * Numeric row kinds that mark header, match and ad rows in fixture lists.
 */
package com.pelvavio.sports.model.sports

enum class FixtureItemTYpe(val type: Int) {
    HEADER(0),
    ITEM(1),
    AD(2)
}
