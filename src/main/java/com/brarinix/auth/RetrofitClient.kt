package com.brarinix.auth

import com.brarinix.utils.BASE_URL
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit instance. The system property "brarinix.api.url" points it at another server,
 * such as the stand-in on this machine; otherwise it uses BASE_URL.
 */
object RetrofitClient {
    val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("brarinix.api.url") ?: BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
