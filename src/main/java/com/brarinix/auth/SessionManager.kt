/*
 * Keeps the signed-in user's profile in the private SharedPreferences file user_session and
 * rebuilds it as a UserSession. saveUserSession writes only the fields it is given, so partial
 * updates merge into what is already stored. getUserId and getCurrentUser treat the presence of
 * the user id key as a session existing. logout wipes the whole file, so both of those then return
 * null.
 */
package com.brarinix.auth

import android.content.Context
import android.content.SharedPreferences

class SessionManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences("user_session", Context.MODE_PRIVATE)

    /** Save user data; null values leave the stored ones untouched */
    fun saveUserSession(
        userId: Int? = null,
        fullName: String? = null,
        phone: String? = null,
        email: String? = null,
        agentCode: String? = null,
        walletAmount: Double? = null,
        totalEarnings: Double? = null,
        withdrawn: Double? = null,
        kycStatus: String? = null,
        referredBy: String? = null
    ) {
        // Inside this block apply() resolves to the Editor's own apply, so every put commits as
        // one batch. The in-memory values change at once and the disk write happens in the
        // background.
        prefs.edit().apply {
            userId?.let { putInt(KEY_USER_ID, it) }
            fullName?.let { putString(KEY_NAME, it) }
            phone?.let { putString(KEY_PHONE, it) }
            email?.let { putString(KEY_EMAIL, it) }
            agentCode?.let { putString(KEY_AGENT_CODE, it) }
            // Money amounts are stored as Float, so a Double passed here comes back widened from
            // Float; for example, 0.1 reads as about 0.10000000149.
            walletAmount?.let { putFloat(KEY_WALLET_AMOUNT, it.toFloat()) }
            totalEarnings?.let { putFloat(KEY_TOTAL_EARNINGS, it.toFloat()) }
            withdrawn?.let { putFloat(KEY_WITHDRAWN, it.toFloat()) }
            kycStatus?.let { putString(KEY_KYC_STATUS, it) }
            referredBy?.let { putString(KEY_REFERRED_BY, it) }
            apply()
        }
    }

    /** Check if user is logged in */
    fun isUserLoggedIn(): Boolean {
        // A stored id of exactly -1 counts as logged out here, while getUserId would still return
        // -1 for it rather than null.
        return prefs.getInt(KEY_USER_ID, -1) != -1
    }

    /** Get just the user ID */
    fun getUserId(): Int? {
        return if (prefs.contains(KEY_USER_ID)) prefs.getInt(KEY_USER_ID, -1) else null
    }

    /** Get all user details */
    fun getCurrentUser(): UserSession? {
        return if (prefs.contains(KEY_USER_ID)) {
            // Fields never saved come back as empty strings or 0.0, so a session saved with only
            // userId still yields a full object.
            UserSession(
                userId = prefs.getInt(KEY_USER_ID, -1),
                fullName = prefs.getString(KEY_NAME, "") ?: "",
                phone = prefs.getString(KEY_PHONE, "") ?: "",
                email = prefs.getString(KEY_EMAIL, "") ?: "",
                agentCode = prefs.getString(KEY_AGENT_CODE, "") ?: "",
                walletAmount = prefs.getFloat(KEY_WALLET_AMOUNT, 0.0f).toDouble(),
                totalEarnings = prefs.getFloat(KEY_TOTAL_EARNINGS, 0.0f).toDouble(),
                withdrawn = prefs.getFloat(KEY_WITHDRAWN, 0.0f).toDouble(),
                kycStatus = prefs.getString(KEY_KYC_STATUS, "") ?: "",
                referredBy = prefs.getString(KEY_REFERRED_BY, "") ?: ""
            )
        } else {
            null
        }
    }

    /** Logout: clear all session data */
    fun logout() {
        prefs.edit().clear().apply()
    }

    companion object {
        private const val KEY_USER_ID = "user_id"
        private const val KEY_NAME = "full_name"
        private const val KEY_PHONE = "phone"
        private const val KEY_EMAIL = "email"
        private const val KEY_AGENT_CODE = "agent_code"
        private const val KEY_WALLET_AMOUNT = "wallet_amount"
        private const val KEY_TOTAL_EARNINGS = "total_earnings"
        private const val KEY_WITHDRAWN = "withdrawn"
        private const val KEY_KYC_STATUS = "kyc_status"
        private const val KEY_REFERRED_BY = "referred_by"
    }
}
