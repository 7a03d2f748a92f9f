/*
 * Carries the user id that a consultation detail lookup is made for.
 */
package app.consultation.detail

data class ConsultationDetailRequest (val userid : String)
