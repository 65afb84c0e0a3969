/*
 * Serializable team record; MatchModel compares its id with toss and winner ids.
 */
package com.pelvavio.sports.model

import java.io.Serializable

class Team : Serializable {
     var id: String = "";
     var name: String = "";
     var shortName: String = "";
     var jerseyUrl: String = "";
}
