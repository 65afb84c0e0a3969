/*
 * Read-only stream entry whose url is empty and type is "HLS".
 */
package com.pelvavio.sports.model

import java.io.Serializable

class StreamModel : Serializable {
     val url = ""
     val type = "HLS"
}
