/*
 * Immutable record of one quoted message with its author's details.
 */
package com.brarinix.home

data class Testimonial(
    val name: String,
    val role: String,
    val location: String,
    val message: String
)
