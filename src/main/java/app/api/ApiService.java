package app.api;

import com.welrevan.app.responseclass.DataApp;
import com.welrevan.app.responseclass.DataDesawarList;
import com.welrevan.app.responseclass.DataDisawarWin;
import com.welrevan.app.responseclass.DataGaliBidHistory;
import com.welrevan.app.responseclass.DataLogIN;
import com.welrevan.app.responseclass.DataMain;
import com.welrevan.app.responseclass.DataPlayTraining;
import com.welrevan.app.responseclass.DataProfileStatus;
import com.welrevan.app.responseclass.DataReferral;
import com.welrevan.app.responseclass.DataStarlineGameList;
import com.welrevan.app.responseclass.DataValue;
import com.welrevan.app.responseclass.DataVerifyTransferCoin;
import com.welrevan.app.responseclass.DataWalletHistory;
import com.welrevan.appm.appm.responseclass.DataGameList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every call the app makes to its server. Replies carry "status" ("success" or "failure"),
 * "code" ("100" on success, "505" when the token is unknown or expired) and "message".
 * Bid lists (bid_data) are JSON arrays of the bid row models.
 */
public interface ApiService {

    // ── Login and account ───────────────────────────────────────────────

    @FormUrlEncoded
    @POST("ApiController/send_otp")
    Call<DataMain> sendOtp(@Field("mobile") String mobile, @Field("referral_code") String referralCode);

    /**
     * The reply uses DataLogIN, the same model as signIn and verifyUser.
     */
    @FormUrlEncoded
    @POST("ApiController/verify_otp")
    Call<DataLogIN> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    /**
     * Only the mobile is sent, with no referral code, unlike sendOtp.
     */
    @FormUrlEncoded
    @POST("ApiController/resend_otp")
    Call<DataMain> resendOtp(@Field("mobile") String mobile);

    /**
     * This is a password login. It shares the DataLogIN reply model with verifyOtp.
     */
    @FormUrlEncoded
    @POST("ApiController/login")
    Call<DataLogIN> signIn(@Field("mobile") String mobile, @Field("password") String password);

    /** Checks the security PIN of a registered number; the reply holds a fresh token. */
    @FormUrlEncoded
    @POST("ApiController/verify_user")
    Call<DataLogIN> verifyUser(@Field("mobile") String mobile, @Field("security_pin") String securityPin);

    /** Sends an OTP for changing the security PIN or password of the number. */
    @FormUrlEncoded
    @POST("ApiController/forgot_pin")
    Call<DataMain> forgotPin(@Field("mobile") String mobile);

    /** Sets a new security PIN and/or password, proven by the OTP; empty values stay unchanged. */
    @FormUrlEncoded
    @POST("ApiController/reset_pin")
    Call<DataMain> resetPin(@Field("mobile") String mobile, @Field("otp") String otp,
                            @Field("security_pin") String securityPin, @Field("password") String password);

    /** Sets the security PIN of the logged-in user. */
    @FormUrlEncoded
    @POST("ApiController/set_pin")
    Call<DataMain> setSecurityPin(@Field("token") String token, @Field("security_pin") String securityPin);

    /** Developer-mode check: code "100" means a normal user, any other code carries a token in data. */
    @FormUrlEncoded
    @POST("ApiController/play_training")
    Call<DataPlayTraining> playTraining(@Field("imei") String imei);

    /**
     * This call sends no token, only imei.
     */
    @FormUrlEncoded
    @POST("ApiController/app_details")
    Call<DataApp> getAppInfo(@Field("imei") String imei);

    /**
     * The reply uses the same DataApp model as getAppInfo, keyed by token instead of imei.
     */
    @FormUrlEncoded
    @POST("ApiController/app_config")
    Call<DataApp> appConfig(@Field("token") String token);

    /**
     * This call sends only the token. getBalance, which shares the DataProfileStatus model, also
     * sends imei.
     */
    @FormUrlEncoded
    @POST("ApiController/user_status")
    Call<DataProfileStatus> userStatus(@Field("token") String token);

    @FormUrlEncoded
    @POST("ApiController/get_balance")
    Call<DataProfileStatus> getBalance(@Field("token") String token, @Field("imei") String imei);

    /** The user's profile and saved payout details. */
    @FormUrlEncoded
    @POST("ApiController/user_details")
    Call<DataLogIN> userDetails(@Field("token") String token);

    /**
     * Retrofit leaves out a field whose value is null, so a null username or email is not sent.
     */
    @FormUrlEncoded
    @POST("ApiController/update_profile")
    Call<DataLogIN> updateProfile(@Field("token") String token, @Field("username") String username,
                                  @Field("email") String email);

    /**
     * This needs only the token. DashboardReferralCallback reads the referral code from the data.
     */
    @FormUrlEncoded
    @POST("ApiController/referral_details")
    Call<DataReferral> referralDetails(@Field("token") String token);

    // ── Games ───────────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("ApiController/game_list")
    Call<DataGameList> gameList(@Field("token") String token);

    /**
     * Each game list has its own model. The list adapters cast their rows to that model's type.
     */
    @FormUrlEncoded
    @POST("ApiController/gali_desawar_game_list")
    Call<DataDesawarList> galiDesawarGameList(@Field("token") String token);

    /**
     * Rows are StarlineGame, which is what StarlineDrawAdapter casts to.
     */
    @FormUrlEncoded
    @POST("ApiController/starline_game_list")
    Call<DataStarlineGameList> starlineGameList(@Field("token") String token);

    /**
     * This takes only the token, like the other game list calls.
     */
    @FormUrlEncoded
    @POST("ApiController/game_rate_list")
    Call<DataValue> gameRateList(@Field("token") String token);

    /** Raw JSON: {"status","games":[names],"chart":{"1":{"NAME":"45",...},...}} for the month. */
    @FormUrlEncoded
    @POST("ApiController/gali_chart")
    Call<ResponseBody> galiChart(@Field("month") String month, @Field("year") String year);

    // ── Bids ────────────────────────────────────────────────────────────

    /** Market bids: bid_data is a JSON array of DataPlaying rows. */
    @FormUrlEncoded
    @POST("ApiController/make_offer")
    Call<DataMain> makeoffer(@Field("token") String token, @Field("bid_data") String bidData);

    /** Gali Desawar bids: bid_data is a JSON array of DataDesawarBid rows. */
    @FormUrlEncoded
    @POST("ApiController/gali_desawar_place_bid")
    Call<DataMain> galiDesawarPlaceBid(@Field("token") String token, @Field("bid_data") String bidData);

    /** Starline bids: bid_data is a JSON array of DataStarlineBid rows. */
    @FormUrlEncoded
    @POST("ApiController/starline_place_bid")
    Call<DataMain> starlinePlaceBid(@Field("token") String token, @Field("bid_data") String bidData);

    /** Changes the digit of a pending bid. */
    @FormUrlEncoded
    @POST("ApiController/update_bid")
    Call<DataMain> updateBid(@Field("token") String token, @Field("bid_id") String bidId, @Field("digit") String digit);

    /** Deletes a pending bid and refunds its points. */
    @FormUrlEncoded
    @POST("ApiController/delete_bid")
    Call<DataMain> deleteBid(@Field("token") String token, @Field("bid_id") String bidId);

    /**
     * This takes only the token; unlike the history calls below, it has no date range.
     */
    @FormUrlEncoded
    @POST("ApiController/gali_bid_list")
    Call<DataGaliBidHistory> galiBidList(@Field("token") String token);

    // ── History (dates "yyyy-MM-dd HH:mm:ss") ───────────────────────────

    @FormUrlEncoded
    @POST("ApiController/bid_history")
    Call<DataDisawarWin> HistoryOfBids(@Field("token") String token, @Field("from_date") String fromDate,
                                       @Field("to_date") String toDate);

    /**
     * The from and to dates use the format given in the section heading.
     */
    @FormUrlEncoded
    @POST("ApiController/win_history")
    Call<DataDisawarWin> HistoryOfWins(@Field("token") String token, @Field("from_date") String fromDate,
                                       @Field("to_date") String toDate);

    /**
     * This takes the same from/to pair as the other history calls.
     */
    @FormUrlEncoded
    @POST("ApiController/starline_bid_history")
    Call<DataDisawarWin> HistorySLBids(@Field("token") String token, @Field("from_date") String fromDate,
                                       @Field("to_date") String toDate);

    /**
     * This posts to starline_win_history. All six history calls return DataDisawarWin.
     */
    @FormUrlEncoded
    @POST("ApiController/starline_win_history")
    Call<DataDisawarWin> starLineBidHistory(@Field("token") String token, @Field("from_date") String fromDate,
                                            @Field("to_date") String toDate);

    /**
     * This takes the same from/to pair as the other history calls.
     */
    @FormUrlEncoded
    @POST("ApiController/desawar_bid_history")
    Call<DataDisawarWin> deasawarBidHistory(@Field("token") String token, @Field("from_date") String fromDate,
                                            @Field("to_date") String toDate);

    /**
     * This takes the same from/to pair as the other history calls.
     */
    @FormUrlEncoded
    @POST("ApiController/desawar_win_history")
    Call<DataDisawarWin> desawarWinHistory(@Field("token") String token, @Field("from_date") String fromDate,
                                           @Field("to_date") String toDate);

    // ── Wallet ──────────────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("ApiController/wallet_statement")
    Call<DataWalletHistory> walletStatement(@Field("token") String token);

    /** Checks the recipient of a coin transfer; data.name is the recipient's name. */
    @FormUrlEncoded
    @POST("ApiController/transfer_verify")
    Call<DataVerifyTransferCoin> transferVerify(@Field("token") String token, @Field("mobile") String mobile);

    /**
     * Points are sent as a string. The mobile field is the same one transferVerify checks.
     */
    @FormUrlEncoded
    @POST("ApiController/transfer_points")
    Call<DataMain> transferPoints(@Field("token") String token, @Field("mobile") String mobile,
                                  @Field("points") String points);

    /** Withdraw request; fields that do not belong to the method are left null (not sent). */
    @FormUrlEncoded
    @POST("ApiController/withdraw_request")
    Call<DataMain> withdrawRequest(@Field("token") String token, @Field("points") String points,
                                   @Field("withdraw_method") String method, @Field("bank_name") String bankName,
                                   @Field("bank_account_no") String accountNo, @Field("ifsc_code") String ifsc,
                                   @Field("mobile_no") String mobileNo, @Field("qr_image") String qrImage);

    /** Cancels a pending withdraw request (statement row id) and returns its points. */
    @FormUrlEncoded
    @POST("ApiController/cancel_withdraw")
    Call<DataMain> cancelWithdraw(@Field("token") String token, @Field("id") String statementId);

    /** Saves a UPI id; upi_type 1 Paytm, 2 PhonePe, 3 Google Pay. */
    @FormUrlEncoded
    @POST("ApiController/update_upi")
    Call<DataMain> updateUpi(@Field("token") String token, @Field("upi_type") String upiType,
                             @Field("upi_id") String upiId);

    /** Saves the bank account that "bank_name" withdrawals are paid to. */
    @FormUrlEncoded
    @POST("ApiController/update_bank_details")
    Call<DataMain> updateBankDetails(@Field("token") String token, @Field("bank_name") String bankName,
                                     @Field("account_holder_name") String accountHolder,
                                     @Field("bank_account_no") String accountNo, @Field("ifsc_code") String ifsc);

    /** State of a payment order made through ApiController/create_*: status "success" once paid. */
    @FormUrlEncoded
    @POST("ApiController/payment_status")
    Call<DataMain> paymentStatus(@Field("token") String token, @Field("order_id") String orderId);
}
