/*
 * App-wide constants: the API base, contact details, a default referral code, a partner id and the
 * display name.
 */
package com.brarinix.utils

/**
 * The trailing slash lets relative endpoint paths be appended directly.
 */
const val BASE_URL = "https://lender.example/api/"
const val defaultReferralCode = "REF00000000"
const val supportEmail = "support@lender.example"
const val leadsEmail = "leads@lender.example"
const val supportWhatsApp = "5550100002"
const val supportPhone = "5550100001"
const val officeAddress = "1, Example Street, \nSample City, 000000\n"
const val PARTNER_ID = "examplepartner"

const val APP_NAME = "Example Finance"
