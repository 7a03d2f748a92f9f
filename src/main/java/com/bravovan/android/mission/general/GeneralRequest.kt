/*
 * Holds one user id that is turned into a query parameter map.
 */
package com.bravovan.android.mission.general

import androidx.annotation.Keep

@Keep
data class GeneralRequest (

    var userid: String
)
{
      /**
       * Each read builds a new map with the single key user_id.
       */
      val queryMap: HashMap<String, String>
        get(){
            var map: HashMap<String, String> = HashMap<String, String>()
            map.put("user_id",userid)

            return map
        }

}
