/*
 * Carries a boolean status flag together with a message text.
 */
package com.brarinix.model

data class SimpleResponse(val status: Boolean, val message: String)
