/*
 * Holds one mutable detail id string; none of its fields can be null.
 */
package com.bravovan.android.mission.general.detail

import androidx.annotation.Keep

@Keep
data class ConsultationDetailRequest (

    var detailid: String

)
