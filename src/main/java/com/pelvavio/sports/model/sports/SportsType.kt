/*
 * Sport kinds read into SportDetail's type, with UNKNOWN as its default.
 */
package com.pelvavio.sports.model.sports

enum class SportsType {
    UNKNOWN,
    FOOTBALL
}
