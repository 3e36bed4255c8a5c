/*
 * Four required banner fields, with an integer order for positioning among banners.
 */
package com.brarinix.model

data class BannerResponse(
    val title: String,
    val imageUrl: String,
    val link: String,
    val order: Int
)
