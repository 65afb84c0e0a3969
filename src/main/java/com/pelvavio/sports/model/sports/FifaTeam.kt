/*
 * One side of a football match, adding country, score, short name and image.
 */
package com.pelvavio.sports.model.sports

import java.io.Serializable

class FifaTeam : SportsTeam(), Serializable {

    var countryName: String = ""

    var countryCode: String = ""

    var score: String = ""
    var shortName: String = ""
    var img: String = ""

}
