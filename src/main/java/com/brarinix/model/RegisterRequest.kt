/*
 * Carries the sign-up fields for registration; only referred_by may be omitted, and it defaults to
 * null.
 */
package com.brarinix.model

data class RegisterRequest(

    val full_name: String,

    val phone: String,

    val email: String,

    val password: String,

    val agent_code: String,

    val referred_by: String? = null
)
