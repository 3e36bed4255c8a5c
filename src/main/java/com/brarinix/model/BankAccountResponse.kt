/*
 * Status flag with a non-null list of bank accounts, which may be empty.
 */
package com.brarinix.model

data class BankAccountResponse(
    val status: Boolean,
    val accounts: List<BankAccount>
)
