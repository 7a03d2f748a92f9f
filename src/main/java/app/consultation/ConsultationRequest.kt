/*
 * Holds a user id and turns it into the single user_id parameter.
 */
package app.consultation

import java.util.HashMap

data class ConsultationRequest(var userid: String) {

  fun toParamMap(): HashMap<String, String> = HashMap<String, String>().apply {
    put("user_id", userid)
  }
}
