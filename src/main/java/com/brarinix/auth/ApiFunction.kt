package com.brarinix.auth

import com.brarinix.home.Banner
import com.brarinix.model.LoginRequest
import com.brarinix.model.RegisterRequest
import com.brarinix.model.SupportTicket
import com.brarinix.model.User
import com.brarinix.model.UserData

/**
 * Helper – Fetch an agent code from the server, falling back to "MLW2026" plus a time-based suffix
 */
suspend fun generateAgentCode(): String {
    return try {
        val response = RetrofitClient.api.generateAgentCode()
        if (response.status) {
            response.agentCode
        } else {
            "MLW2026" + (System.currentTimeMillis() % 1000)
        }
    } catch (e: Exception) {
        "MLW2026" + (System.currentTimeMillis() % 1000)
    }
}

/**
 * User Registration API
 */
suspend fun createAccount(
    fullName: String,
    phone: String,
    email: String,
    password: String,
    referralCode: String
): Result<Int> {
    return try {
        val agentCode = generateAgentCode()
        val request = RegisterRequest(
            full_name = fullName,
            phone = phone,
            email = email,
            password = password,
            agent_code = agentCode,
            referred_by = referralCode.ifBlank { null }
        )

        val response = RetrofitClient.api.registerUser(request)
        if (response.status) {
            Result.success(response.user_id ?: -1)
        } else {
            Result.failure(Exception(response.message))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
// Get user data from server
suspend fun getUserData(userId: Int): Result<UserData> {
    return try {
        val response = RetrofitClient.api.getUser(mapOf("user_id" to userId))

        if (response.status && response.user != null) {
            Result.success(response.user)
        } else {
            Result.failure(Exception("User not found"))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}

suspend fun login(email: String, password: String): Result<User> {
    return try {
        val response = RetrofitClient.api.loginUser(
            LoginRequest(email, password)
        )

        if (response.status && response.user != null) {
            Result.success(response.user)
        } else {
            Result.failure(Exception(response.message))
        }

    } catch (e: Exception) {
        Result.failure(e)
    }
}

suspend fun getAllFeaturedProducts(): List<Product> {
    return try {
        RetrofitClient.api.getFeaturedProducts()
    } catch (e: Exception) {
        emptyList()
    }
}

suspend fun getProductsByCategory(categoryName: String): List<Product> {
    return try {
        RetrofitClient.api.getProductsByCategory(categoryName)
    } catch (e: Exception) {
        emptyList()
    }
}

suspend fun getBanners(): List<Banner> {
    return try {
        val response = RetrofitClient.api.getBanners()

        response.sortedBy { it.order }
            .map { item ->
                Banner(item.title, item.imageUrl, item.link)
            }

    } catch (e: Exception) {
        emptyList()
    }
}

suspend fun getUnreadCount(userId: String): Int {
    return try {
        val response = RetrofitClient.api.getUnreadCount(userId)
        response.unreadCount
    } catch (e: Exception) {
        0
    }
}

suspend fun attachRepliesToTickets(
    tickets: List<SupportTicket>
): List<SupportTicket> {

    return tickets.map{ ticket ->
        val replies = try {
            val response =
                RetrofitClient.api.getReplies(ticket.id.toInt())

            if (response.status) response.replies
            else emptyList()

        } catch (e: Exception) {
            emptyList()
        }

        ticket.copy(replies = replies)
    }
}
