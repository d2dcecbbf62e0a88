/*
 * Retrofit endpoint declarations for the wallet backend: bank account registration and removal,
 * bank and deposit-provider lookups, bill, locker and vending queries and payments, transfers,
 * withdrawals, top-ups, history, promptpay lookups and the bepay order calls. Each method only
 * builds a Call, and nothing is sent until the caller executes or enqueues it. The relative paths
 * resolve against the base URL of whatever Retrofit instance creates this interface. Several paths
 * are shared: wallet/transfer, wallet/locker and wallet/vending each have a GET query form and a
 * POST form, and wallet/transactions is posted with two different body types.
 */
package com.calmeria.boonterm.becharger.service.wallet;

import com.calmeria.boonterm.becharger.service.wallet.bean.DepositBankAvailableDataResponse;

import app.account.profile.AccountListResponse;
import app.account.profile.AccountResponse;
import app.account.profile.BankOddUrlResponse;
import app.account.profile.BillPaymentResponse;
import app.account.profile.CampaignResponse;
import app.account.profile.DataResponse;
import app.account.profile.DeleteAccountResponse;
import app.account.profile.OrderStatusResponse;
import app.account.profile.PaymentRequest;
import app.account.profile.PaymentRequest2;
import app.account.profile.PaymentRequest3;
import app.account.profile.ReferenceResponse;
import app.account.profile.RegionListResponse;
import app.account.profile.RegistrationResponse;
import app.account.profile.ServiceOptions;
import app.account.profile.ServiceResponse;
import app.account.profile.SummaryResponse;
import app.account.profile.TransferInfo;
import app.account.profile.TransferResponse;
import app.account.profile.UnbindingAccount;
import app.account.profile.UnbindingAccountResponse;
import app.account.profile.UploadResponse;
import app.account.profile.WalletResponse;
import app.account.profile.PaymentDetails;
import app.account.profile.PaymentOrder;
import app.account.profile.NewSaveBankAccount;
import app.account.profile.OrderCodeRequest;
import app.account.profile.FundTransferRequest;
import app.account.profile.QrCodeResponse;
import app.account.profile.CancelOrderResponse;
import app.account.profile.ApiResponse;
import app.api.ResultResponse;
import app.kyc.model.StatusResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WalletService {

    @POST("bankaccounts/newSaveBankAccount")
    @Headers("Content-Type:application/json")
    Call<ServiceResponse> newSaveBankAccount(@Body NewSaveBankAccount newSaveBankAccount);

    /**
     * Sends a single multipart part with no name in the annotation, so the caller must build the
     * MultipartBody.Part with its form name and file name.
     */
    @Multipart
    @POST("bankaccounts/imageAccount")
    Call<UploadResponse> uploadImage(@Part MultipartBody.Part file);

    /**
     * All five values go as URL query parameters on a POST with no body. Retrofit URL-encodes each
     * value, so an account name with spaces arrives encoded, and it leaves out any parameter whose
     * argument is null.
     */
    @POST("bankaccounts/saveBankAccount")
    @Headers("Content-Type:application/json")
    Call<ServiceResponse> saveNewBankAccount(
            @Query("bankId") String bankId,
            @Query("accountNo") String accountNo,
            @Query("accountName") String accountName,
            @Query("pathFileBankAccount") String pathFileBankAccountString,
            @Query("pathFilePersonalId") String pathFilePersonalIdString
    );

    @GET("bank/getBankOddUrl")
    @Headers("Content-Type:application/json")
    Call<BankOddUrlResponse> getBankOddUrl(@Query("bankCode") String bankCode);

    /**
     * Carries no member identifier of its own, so which member's accounts come back is decided by
     * whatever the client attaches outside this declaration.
     */
    @GET("bankaccounts/findAllBankAccountByMemberAndAcctive")
    @Headers("Content-Type:application/json")
    Call<AccountListResponse> getMyBankAccountData();




    @GET("bank/findActiveAllBank")
    @Headers("Content-Type:application/json")
    Call<RegionListResponse> getBankAvailableAddData();

    /**
     * Returns the two provider lists, bank and nonBank, that DepositBankAvailableDataResponse
     * models.
     */
    @GET("bank/getDepositProviders")
    @Headers("Content-Type:application/json")
    Call<DepositBankAvailableDataResponse> getDepositBankAvailable();

    @GET("bank/reg_ref")
    @Headers("Content-Type:application/json")
    Call<ReferenceResponse> getRegistrationReference(@Query("usrId") String id);

    @POST("bank/registrationRequest")
    @Headers("Content-Type:application/json")
    Call<RegistrationResponse> getUrlBank(@Body PaymentRequest postData);

    /**
     * A POST that takes the account id as a query parameter and sends no body.
     */
    @POST("bankaccounts/updateBankAccountInActiveByIDAndMember")
    @Headers("Content-Type:application/json")
    Call<DeleteAccountResponse> deleteAccount(@Query("bankAccountId") String id);

    /**
     * The telephone number becomes a URL path segment and is percent-encoded by Retrofit, since
     * the annotation does not mark it as encoded.
     */
    @GET("member/avatar/{telephoneNumber}")
    @Headers({"Content-Type:application/json"})
    Call<StatusResponse> getAvartar(@Path("telephoneNumber") String path);

    @POST("bank/unbindAccountFromBeWallet")
    @Headers("Content-Type:application/json")
    Call<UnbindingAccountResponse> unbindAccountFrom(@Body UnbindingAccount unbindingAccount);

    /**
     * GET lookup by code; transactionLocker POSTs to the same path to carry the payment.
     */
    @GET("wallet/locker")
    Call<AccountResponse> getLockerInfo(@Query("code") String code);

    /**
     * GET lookup by code and service name; transactionVending POSTs to the same path.
     */
    @GET("wallet/vending")
    Call<AccountResponse> getVendingInfo(@Query("code") String code, @Query("serviceName") String serviceName);

    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("wallet/billInfo")
    Call<AccountResponse> queryBill(@Body ServiceOptions serviceOptions);

    @Headers({"Content-Type:application/json"})
    @POST("wallet/transferInfo")
    Call<WalletResponse> transferInfo(@Body TransferInfo info);

    /**
     * The double amount is sent in its string form, so 150.0 becomes amount=150.0. transferMoney
     * POSTs to this same path to perform the transfer.
     */
    @GET("wallet/transfer")
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    Call<WalletResponse> checkTransferUser(@Query("toMobile") String toMobile, @Query("amount") double amount);

    /**
     * Same double-to-text rule as checkTransferUser, so 20.5 is sent as amount=20.5.
     */
    @GET("wallet/withdraw")
    @Headers("Content-Type:application/json")
    Call<WalletResponse> checkWithdraw(@Query("amount") double amount);

    @Headers({"Content-Type:application/json"})
    @POST("wallet/transfer")
    Call<ResultResponse> transferMoney(@Body PaymentDetails postData);

    /**
     * withdrawMoney and transaction both POST to wallet/transactions with the same header. Only
     * the body type differs, PaymentOrder here and PaymentRequest2 there, so the two are told
     * apart only by their JSON content.
     */
    @Headers({"Content-Type:application/json"})
    @POST("wallet/transactions")
    Call<ResultResponse> withdrawMoney(@Body PaymentOrder postData);

    @Headers({"Content-Type:application/json"})
    @POST("wallet/transactions")
    Call<ResultResponse> transaction(@Body PaymentRequest2 postData);

    @Headers({"Content-Type:application/json"})
    @POST("wallet/locker")
    Call<ResultResponse> transactionLocker(@Body PaymentRequest2 postData);

    @Headers({"Content-Type:application/json"})
    @POST("wallet/vending")
    Call<ResultResponse> transactionVending(@Body PaymentRequest2 postData);

    /**
     * Start and end times are passed through as given, so the caller sets their format. pageSize
     * is sent as an int query value.
     */
    @GET("wallet/history")
    Call<SummaryResponse> getHistory(@Query("startTime") String startTime, @Query("endTime") String endTime, @Query("pageSize") int pageSize);

    /**
     * The parameter is named gotoWithdraw but is sent as the qrCode query value.
     */
    @GET("promptpay/checkQrCode")
    @Headers("Content-Type:application/json")
    Call<BillPaymentResponse> getCheckQrCode(@Query("qrCode") String gotoWithdraw);

    @Headers({"Content-Type:application/json"})
    @POST("wallet/bankTopup")
    Call<ResultResponse> depositMoney(@Body PaymentRequest3 postData);

    /**
     * billBmkinfo and billpromptpayinfo take the same FundTransferRequest body and return
     * TransferResponse; they differ only by path.
     */
    @Headers({"Content-Type:application/json"})
    @POST("promptpay/billpaymentreceivinglookup")
    Call<TransferResponse> billBmkinfo(@Body FundTransferRequest postData);

    @Headers({"Content-Type:application/json"})
    @POST("promptpay/billpromptpayinfo")
    Call<TransferResponse> billpromptpayinfo(@Body FundTransferRequest postData);

    /**
     * POST with no body and no parameters.
     */
    @Headers({"Content-Type:application/json"})
    @POST("bank/regisKbank")
    Call<DataResponse> regisKbank();

    /**
     * The response is declared as a raw String, so the Retrofit instance needs a converter that
     * can produce a String body. The request value goes out as a single query string.
     */
    @GET("wallet/kbank/paymentGateway")
    @Headers({"Content-Type:application/json"})
    Call<String> getPaymentGateway(@Query("requestWalletTransaction") String request);

    /**
     * Price is a string query value here, unlike the double amounts used elsewhere, so it is sent
     * exactly as the caller formatted it.
     */
    @GET("wallet/transaction")
    Call<CampaignResponse> getWalletWithPriceAndServiceId(@Query("serviceId") String serviceId, @Query("price") String price);

    /*BePay Payment Service*/
    @GET("bepay/generateQrCode")
    @Headers({"Content-Type:application/json"})
    Call<QrCodeResponse> getBePayQrCode();

    /**
     * Confirm and cancel take the same OrderCodeRequest body and differ only in path and response
     * type.
     */
    @Headers({"Content-Type:application/json"})
    @POST("bepay/payment")
    Call<OrderStatusResponse> confirmBePayTransaction(@Body OrderCodeRequest orderCodeRequest);

    @Headers({"Content-Type:application/json"})
    @POST("bepay/cancelOrder")
    Call<CancelOrderResponse> cancelBePayTransaction(@Body OrderCodeRequest orderCodeRequest);

    /**
     * Takes no body or parameters and returns the generic ApiResponse.
     */
    @Headers({"Content-Type:application/json"})
    @POST("bepay/checkRemaining")
    Call<ApiResponse> checkBePayOlderTransaction();

}
