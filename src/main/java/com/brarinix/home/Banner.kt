/*
 * Immutable value describing one banner: its title, image and link.
 */
package com.brarinix.home

data class Banner(
    val title: String,
    val imageUrl: String,
    val link: String
)
