/*
 * Declares the suspend HTTP calls the app makes to its PHP endpoints, which Retrofit implements at
 * runtime. Each path is resolved against the base URL the Retrofit instance is built with.
 * Requests are sent in three encodings: @Body objects or maps serialized by the configured
 * converter, multipart parts for the KYC upload, and URL-encoded form fields for adding a bank
 * account. Every call must be made from a coroutine. A non-2xx status or a body the converter
 * cannot parse is thrown as an exception rather than returned.
 */
package com.brarinix.auth

import com.brarinix.lead.Lead
import com.brarinix.model.AccountDeletionRequest
import com.brarinix.model.AgentCodeResponse
import com.brarinix.model.ApiResponse
import com.brarinix.model.BankAccountResponse
import com.brarinix.model.BannerResponse
import com.brarinix.model.KycDataResponse
import com.brarinix.model.KycResponse
import com.brarinix.model.LeadResponse
import com.brarinix.model.LeadsListResponse
import com.brarinix.model.LoginRequest
import com.brarinix.model.LoginResponse
import com.brarinix.model.MarkReadResponse
import com.brarinix.model.Notification
import com.brarinix.model.ReferralIncomeResponse
import com.brarinix.model.ReferralListResponse
import com.brarinix.model.RegisterRequest
import com.brarinix.model.RegisterResponse
import com.brarinix.model.ReplyResponse
import com.brarinix.model.ShareRequest
import com.brarinix.model.ShareResponse
import com.brarinix.model.SimpleResponse
import com.brarinix.model.SupportTicket
import com.brarinix.model.TicketRequest
import com.brarinix.model.TicketResponse
import com.brarinix.model.TransactionGetResponse
import com.brarinix.model.TransactionRequest
import com.brarinix.model.TransactionResponse
import com.brarinix.model.UnreadResponse
import com.brarinix.model.UserDataResponse
import com.brarinix.model.WithdrawalRequest
import com.brarinix.model.WithdrawalResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface ApiService {

    @POST("register.php")
    suspend fun registerUser(
        @Body request: RegisterRequest
    ): RegisterResponse

    @POST("login.php")
    suspend fun loginUser(
        @Body request: LoginRequest
    ): LoginResponse

    /**
     * The body is a String-to-Int map, so the id goes out as a number under whatever key the
     * caller puts in the map.
     */
    @POST("get_user.php")
    suspend fun getUser(
        @Body request: Map<String, Int>
    ): UserDataResponse

    @Multipart
    @POST("submit_kyc.php")
    suspend fun submitKyc(
        @Part("user_id") userId: RequestBody,
        @Part("partner_id") partnerId: RequestBody,
        @Part("full_name") fullName: RequestBody,
        @Part("phone_number") phone: RequestBody,
        @Part("aadhar_number") aadhar: RequestBody,
        @Part("pan_number") pan: RequestBody,
        @Part profile: MultipartBody.Part,
        @Part aadharFront: MultipartBody.Part,
        @Part aadharBack: MultipartBody.Part,
        @Part panImage: MultipartBody.Part

    ): ApiResponse

    /**
     * The user id travels as a query parameter on a GET, not in a body.
     */
    @GET("get_kyc_data.php")
    suspend fun getKycData(
        @Query("user_id") userId: Int
    ): KycDataResponse

    @GET("get_referral_income.php")
    suspend fun getReferralIncome(
        @Query("user_id") userId: Int
    ): ReferralIncomeResponse

    @POST("delete_account.php")
    suspend fun deleteAccount(
        @Body request: AccountDeletionRequest
    ): ApiResponse

    /**
     * Sends no query parameters and no body.
     */
    @GET("get_agent_code.php")
    suspend fun generateAgentCode(): AgentCodeResponse

    /**
     * All three values are non-null query parameters, so an empty string is still sent as an empty
     * parameter rather than being dropped.
     */
    @GET("get_leads_advanced.php")
    suspend fun getLeadsAdvanced(
        @Query("user_id") userId: String
        , @Query("agent_code") agentCode: String,
        @Query("referral_code") referralCode: String
    ): LeadsListResponse

    @POST("add_leads.php")
    suspend fun addLeads(@Body data: Map<String, String>): LeadResponse

    /**
     * The return type is a bare List rather than a wrapper response, so the server must answer
     * with a top-level array. The same holds for products, banners, leads and notifications below.
     */
    @GET("get_tickets.php")
    suspend fun getTickets(@Query("partner_id") partnerId: String): List<SupportTicket>

    @POST("create_ticket.php")
    suspend fun createTicket(@Body data: TicketRequest): TicketResponse

    @GET("get_ticket_replies.php")
    suspend fun getReplies(@Query("ticket_id") ticketId: Int): ReplyResponse

    @GET("get_products_by_category.php")
    suspend fun getProductsByCategory(@Query("category") category: String): List<Product>

    @GET("get_featured_products.php")
    suspend fun getFeaturedProducts(): List<Product>

    @GET("get_banners.php")
    suspend fun getBanners(): List<BannerResponse>

    @POST("add_share.php")
    suspend fun createShare(@Body data: ShareRequest): ShareResponse

    @POST("create_transaction.php")
    suspend fun createTransaction(
        @Body data: TransactionRequest
    ): TransactionResponse

    /**
     * The user id is an Int here but a String in several other calls. Both become the same query
     * text.
     */
    @GET("get_kyc_profile_photo.php")
    suspend fun getKycImage(
        @Query("user_id") userId: Int
    ): KycResponse

    @GET("get_transactions.php")
    suspend fun getTransactions(
        @Query("user_id") userId: String
    ): TransactionGetResponse

    @POST("create_withdrawal.php")
    suspend fun createWithdrawal(
        @Body data: WithdrawalRequest
    ): WithdrawalResponse

    @GET("get_my_referrals.php")
    suspend fun getMyReferrals(
        @Query("agent_code") agentCode: String
    ): ReferralListResponse

    @GET("get_bank_accounts.php")
    suspend fun getBankAccounts(@Query("user_id") userId: String): BankAccountResponse

    /**
     * The body is a map with Int values, like markAsRead, while markAllAsRead takes String values.
     */
    @POST("delete_bank_account.php")
    suspend fun deleteBankAccount(@Body body: Map<String, Int>): ApiResponse

    @FormUrlEncoded
    @POST("add_bank_account.php")
    suspend fun addBankAccount(
        @Field("user_id") userId: String,
        @Field("partner_id") partnerId: String,
        @Field("account_holder_name") name: String,
        @Field("account_number") accountNumber: String,
        @Field("ifsc_code") ifsc: String,
        @Field("bank_name") bankName: String,
        @Field("is_primary") isPrimary: Boolean,
        @Field("status") status: String
    ): SimpleResponse

    @GET("get_leads.php")
    suspend fun getLeads(): List<Lead>

    @GET("get_notifications.php")
    suspend fun getNotifications(@Query("user_id") userId: String): List<Notification>

    @GET("get_unread_count.php")
    suspend fun getUnreadCount(@Query("user_id") userId: String): UnreadResponse

    /**
     * Marks a single notification by a numeric id carried in the map.
     */
    @POST("mark_as_read.php")
    suspend fun markAsRead(@Body body: Map<String, Int>): MarkReadResponse

    @POST("mark_all_as_read.php")
    suspend fun markAllAsRead(@Body body: Map<String, String>): MarkReadResponse
}
