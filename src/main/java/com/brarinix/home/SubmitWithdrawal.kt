/*
 * Makes two backend calls in order: first a withdrawal record, then a matching transaction entry,
 * both marked pending. The outcome is reported through Compose state holders supplied by the
 * caller. This function only ever sets the loading flag to false, never to true. On success the
 * confirmation stays up for two seconds before the callbacks run. An exception from either call
 * lands in the error message instead.
 */
package com.brarinix.home

import androidx.compose.runtime.MutableState
import com.brarinix.auth.RetrofitClient
import com.brarinix.model.TransactionRequest
import com.brarinix.model.WithdrawalRequest
import kotlinx.coroutines.delay

/**
 * Submits the entered bank details as a withdrawal request, logs it as a
 * pending transaction and closes the sheet after a short confirmation.
 */
internal suspend fun submitWithdrawal(
    userId: String,
    userName: String,
    amount: Double?,
    accountHolderName: MutableState<String>,
    accountNumber: MutableState<String>,
    ifscCode: MutableState<String>,
    isLoading: MutableState<Boolean>,
    successMsg: MutableState<String>,
    errorMsg: MutableState<String>,
    onSuccess: () -> Unit,
    onDismiss: () -> Unit
) {
    // A null amount fails the non-null assertion below and is handled by the catch branch, just
    // like a failed request.
    try {
        // Save withdrawal request to backend
        val withdrawalRequest = WithdrawalRequest(
            userId   = userId,
            userName = userName,
            accountHolderName  = accountHolderName.value,
            accountNumber  = accountNumber.value,
            ifscCode  = ifscCode.value,
            amount   = amount!!,
            status   = "pending"
        )

        // If this call throws, the transaction entry below is never created.
        RetrofitClient.api.createWithdrawal(withdrawalRequest)

        // Log as transaction
        val txn = TransactionRequest(
            userId      = userId,
            type        = "withdrawal",
            amount      = amount,
            productName = "Withdrawal to ${accountHolderName.value}",
            status      = "pending"
        )

        // If only this call fails, the withdrawal already exists on the backend but has no logged
        // transaction.
        RetrofitClient.api.createTransaction(txn)

        successMsg.value = "Withdrawal request submitted! It will be processed within 2\u20133 business days."
        errorMsg.value = ""
        isLoading.value = false

        // Holds the success message on screen first; onSuccess then runs before onDismiss.
        delay(2000)
        onSuccess()
        onDismiss()

    } catch (e: Exception) {
        // The success message is not reset here; the exception's localized text is placed in the
        // error message.
        isLoading.value = false
        errorMsg.value = "Failed to submit: ${e.localizedMessage}"
    }
}
