/*
 * Holds the user record that a login response deserializes into through Gson's JSON key mapping,
 * with every field kept as a string. Being Serializable, one instance can be passed whole between
 * Android components.
 */
package com.bravovan.android.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LoginResult(

	@field:SerializedName("image")
	val image: String  = "",
	@field:SerializedName("profile_url")
	val profileUrl: String = "",

	@field:SerializedName("address")
	val address: String = "",

	@field:SerializedName("city")
	val city:String  = "",

	@field:SerializedName("created")
	val created: String = "",

	@field:SerializedName("session_id")
	val sessionId:  String ="",

	@field:SerializedName("id_numbers")
	val idNumbers: String  = "",

	@field:SerializedName("device_type")
	val deviceType: String  ="",

	@field:SerializedName("otp")
	val otp: String  ="",

	@field:SerializedName("key_token")
	val keyToken: String  ="",

	@field:SerializedName("is_delete")
	val isDelete: String  ="",

	@field:SerializedName("is_read")
	val isRead: String  = "",

	@field:SerializedName("phone")
	val phone: String  = "",

	@field:SerializedName("role_id")
	val roleId: String  ="",

	@field:SerializedName("dob")
	val dob: String  ="",

	@field:SerializedName("district")
	val district: String  ="",

	@field:SerializedName("device_token")
	val deviceToken: String  ="",

	@field:SerializedName("name")
	val name: String  = "",

	@field:SerializedName("modified")
	val modified: String  ="",

	@field:SerializedName("id_type")
	val idType: String = "",

	@field:SerializedName("id")
	val id:  String = "",

	@field:SerializedName("verification_token")
	val verificationToken: String  ="",

	@field:SerializedName("email")
	val email: String  = "",

	@field:SerializedName("status")
	val status: String = ""
) : Serializable
