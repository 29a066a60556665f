/*
 * Wraps backend HTTP endpoints for card billing, orders, payments, tax, promo codes and membership
 * items as static calls. Each static method asks the passed ServiceClient for a proxy of
 * CreditCardClient or PaymentClient. It turns any array or object argument into a JSON string with
 * Gson and returns the response object the proxy builds from the reply. Every endpoint is a GET
 * request whose arguments travel as query parameters. The nested public classes are the request
 * and response shapes these calls use. hasBilling, updateCardInfo and getMembershipItems absorb
 * failures, while the other calls let exceptions from the lookup or the request reach the caller.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;

import com.google.gson.Gson;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.responseobject.MembershipItemsResponse;

import retrofit.RetrofitError;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * ServiceWorker that makes and receives calls that are payment related
 * 
 */
public class PaymentServiceWorker extends ServiceWorkerBase {

  /**
   * Calls an HTTP client to check if the current user has registered a card for billing purposes
   * 
   * @param serviceClient  The client for performing the API call
   * @param userId         The userId to known if the user has already registered their card
   * @return HasBillingResponse  The result of the API call which tells whether the user has billing info, or null on failure.
   */
  public static HasBillingResponse hasBilling(ServiceClient serviceClient, String userId, Context context) {
    HasBillingResponse response = null;
    // Any exception is printed and swallowed, leaving response null. This covers a failed proxy
    // lookup and a RetrofitError from the request.
    try {
      CreditCardClient client = serviceClient.getClient(CreditCardClient.class);
      response = client.hasBilling(userId);
    }
    catch( Exception e ){
      e.printStackTrace();
    }
    return response;
  }

  /**
   * Sends the whole billing record as one Gson JSON string in the key parameter, with parse fixed
   * to true. Unlike hasBilling, exceptions from the proxy lookup or the request are not caught
   * here and reach the caller.
   */
  public static UpdateBillingResponse updateBilling(ServiceClient serviceClient, BillingInfo billingInfo, Context context) {
    Gson gson = new Gson();
    CreditCardClient client = serviceClient.getClient(CreditCardClient.class);
    UpdateBillingResponse response = client.updateBilling(gson.toJson(billingInfo), true);

    return response;
  }

  /**
   * Sends the card token, expiry year and month, and card type as separate query parameters and
   * returns the BillingInfo the server replies with. Any exception is printed and the method
   * returns null.
   */
  public static BillingInfo updateCardInfo(ServiceClient serviceClient, String token, String year, String month, String cardType, Context context) {
    BillingInfo response = null;
    try {
      CreditCardClient client = serviceClient.getClient(CreditCardClient.class);
      response = client.updateCardInfo(token, year, month, cardType);
    } catch(Exception e) {
      e.printStackTrace();
    }
    return response;
  }

  /**
   * Builds a BillingInfo from fixed sample values for name, card, address and contact fields. It
   * is an instance method, so it needs a PaymentServiceWorker object, unlike the static calls
   * here.
   */
  public BillingInfo getDummyBillingInfo() {
    String firstName = "Tester";
    String lastName = "McGee";

    String cardType = "visa";
    String token = "-E803-3000-3000000000000K";
    String month = "3";
    String year = "2015";

    String country = "US";
    String street1 = "100 Sample Road";
    String street2 = "";
    String city = "Exampleville";
    String state = "UT";
    String zip = "00000";
    String phone = "5558374992";

    String email = "tester@mail.example";

    // Arguments must follow the BillingInfo constructor order exactly: all fourteen parameters are
    // Strings, so a swapped pair would still compile.
    BillingInfo info = new BillingInfo( firstName, lastName, cardType, token, month, year, country, street1, street2, city, state, zip, phone, email );
    return info;
  }

  /**
   * Serializes the item array to a JSON array string and sends it in the items query parameter
   * together with the prorated flag. For example, one Item with item "A" and quantity "1" becomes
   * [{"item":"A","quantity":"1"}], because Gson omits null fields by default.
   */
  public static CreateOrderResponse createOrder( ServiceClient serviceClient, String accessToken, Item[] items, boolean prorated, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    Gson gson = new Gson();
    String jsonItems = gson.toJson( items );
    return client.createOrder( accessToken, jsonItems, prorated );
  }

  /**
   * Encodes items the same way as createOrder; completeDate is sent as the orderCompleteDate
   * parameter next to the order id.
   */
  public static UpdateOrderResponse updateOrder( ServiceClient serviceClient, String accessToken, String completeDate, String orderId, Item[] items, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    Gson gson = new Gson();
    String jsonItems = gson.toJson( items );
    return client.updateOrder( accessToken, completeDate, orderId, jsonItems );
  }

  /**
   * The orderNumber argument is sent under the orderId query name, and the amount travels as a
   * string.
   */
  public static ValidateCreditCardResponse validateCard( ServiceClient serviceClient, String accessToken, String orderNumber, String amount, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );

    return client.validateCard( accessToken, orderNumber, amount );
  }

  /**
   * api_response is forwarded as the authResponse query parameter, so the caller must supply it
   * already in string form.
   */
  public static SapResponse settleOrderInSap( ServiceClient serviceClient, String accessToken, String orderId, String api_response, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    return client.settleOrderInSap( accessToken, orderId, api_response );
  }

  /**
   * Convenience overload: wraps one product id in a single-element request body, fills price and
   * quantity with fixed strings, then delegates to the overload that takes a body.
   */
  public static CalculateTaxResponse calculateTax( ServiceClient serviceClient, String accessToken, String sapProductId, Context context ) {
    CalculateTaxItem calculateTaxItem = new CalculateTaxItem();
    calculateTaxItem.sapProductId = sapProductId;
    calculateTaxItem.price = "99";
    calculateTaxItem.quantity = "1";
    CalculateTaxItem[] calculateTaxItems = { calculateTaxItem };
    CalculateTaxRequestBody calculateTaxRequestBody = new CalculateTaxRequestBody();
    calculateTaxRequestBody.items = calculateTaxItems;

    return calculateTax( serviceClient, accessToken, calculateTaxRequestBody, context );
  }

  /**
   * Reads only items[0]. An empty items array therefore throws ArrayIndexOutOfBoundsException, and
   * a null body or null array throws NullPointerException, before any request is sent. The chosen
   * item is serialized as a single JSON object, not as an array.
   */
  public static CalculateTaxResponse calculateTax( ServiceClient serviceClient, String accessToken, CalculateTaxRequestBody requestBody, Context context ) {
    CalculateTaxResponse response = new CalculateTaxResponse();
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    Gson gson = new Gson();
    // Only the first item of the request body is sent
    String jsonItem = gson.toJson( requestBody.items[ 0 ] );
    return client.calculateTax( accessToken, jsonItem );
  }

  /**
   * Passes the order id straight to the free-payment endpoint without building any body.
   */
  public static CreateFreeUserPaymentResponse createFreeUserPayment( ServiceClient serviceClient, String accessToken, String orderId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    return client.createFreeUserPayment( accessToken, orderId );
  }

  /**
   * This method, getProrateAmount and getBillingHistoryInfo below are direct pass-throughs keyed
   * by access token and user id, with no encoding or error handling.
   */
  public static RenewMembershipResponse renewMembership( ServiceClient serviceClient, String accessToken, String userId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    return client.renewMembership( accessToken, userId );
  }

  public static GetProrateAmountResponse getProrateAmount( ServiceClient serviceClient, String accessToken, String userId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    return client.getProrateAmount( accessToken, userId );
  }

  public static GetBillingHistoryInfoResponse getBillingHistoryInfo( ServiceClient serviceClient, String accessToken, String userId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    return client.getBillingHistoryInfo( accessToken, userId );
  }

  public static CompletePaymentResponse completePayment( ServiceClient serviceClient, String accessToken, String itemId, boolean prorated, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    CompletePaymentResponse response = client.completePayment( accessToken, itemId, prorated );
    return response;
  }

  public static GetOrderResponse getOrder( ServiceClient serviceClient, String accessToken, String orderId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    GetOrderResponse response = client.getOrder( accessToken, orderId );
    return response;
  }

  /**
   * Sends its orderId argument to a different endpoint from getOrder but maps the reply to the
   * same GetOrderResponse shape.
   */
  public static GetOrderResponse getUsersLastOrder( ServiceClient serviceClient, String accessToken, String orderId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    GetOrderResponse response = client.getUsersLastOrder( accessToken, orderId );
    return response;
  }

  public static GetUserPaymentResponse getUserPayment( ServiceClient serviceClient, String accessToken, String userPaymentId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    GetUserPaymentResponse response = client.getUserPayment( accessToken, userPaymentId );
    return response;
  }

  /**
   * Looks a payment up by order id rather than by its own id as getUserPayment does; both return
   * the same GetUserPaymentResponse shape.
   */
  public static GetUserPaymentResponse getUserPaymentFromOrderId( ServiceClient serviceClient, String accessToken, String orderId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    GetUserPaymentResponse response = client.getUserPaymentFromOrderId( accessToken, orderId );
    return response;
  }

  public static RemoveUserOrderResponse removeUserOrders( ServiceClient serviceClient, String accessToken, String userId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    RemoveUserOrderResponse response = client.removeUserOrders( accessToken, userId );
    return response;
  }

  /**
   * Shares RemoveUserOrderResponse with removeUserOrders but calls the remove_user_user_payments
   * path instead of remove_user_orders.
   */
  public static RemoveUserOrderResponse removeUsersUserOrders( ServiceClient serviceClient, String accessToken, String userId, Context context ) {
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    RemoveUserOrderResponse response = client.removeUsersUserOrders( accessToken, userId );
    return response;
  }

  /**
   * Unlike the other payment calls, this one sends no access token, only the user id and the code.
   */
  public static RedeemPromoCodeResponse redeemPromoCode( ServiceClient serviceClient, String userId, String code, Context context ) {
    RedeemPromoCodeResponse response = new RedeemPromoCodeResponse();
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    return client.redeemPromoCode( userId, code );
  }

  /**
   * Requests items for the Premium account type. A RetrofitError from the request is replaced with
   * a newly constructed MembershipItemsResponse, so that failure gives a non-null result. An
   * exception from getClient is outside the try block and still propagates.
   */
  public static MembershipItemsResponse getMembershipItems( ServiceClient serviceClient, Context context ) {
    MembershipItemsResponse response;
    PaymentClient client = serviceClient.getClient( PaymentClient.class );
    try {
      response = client.getMembershipItems( "Premium" );
    }
    catch( RetrofitError e ){
      response = new MembershipItemsResponse();
    }
    return response;
  }

  /**
   * Here body is a plain string rather than a nested object.
   */
  public static class CompletePaymentResponse {
    public boolean success;
    public String body;
  }

  /**
   * Request-side line item that createOrder and updateOrder serialize with Gson by field name, so
   * renaming a field changes the JSON key sent to the server.
   */
  public static class Item {
    public String item;
    public String itemPrice;
    public String quantity;
    public String taxAmount;
  }

  public static class RemoveUserOrderResponse {
    public boolean success;
  }

  //==========Responses==========

  public static class GetUserPaymentResponse {
    public boolean success;
    public UserPayment userPayment;

    public static class UserPayment {
      public String authDate;
      public String order;
      public String authorized;
      public boolean historical;
      public String settleDate;
      public String settleResponse;
      public String userId;
      public String __v;
      public String _id;
      /**
       * Reuses the card-validation body shape for the stored authorization reply.
       */
      public ValidateCreditCardResponse.Body authResponse;
    }
  }

  public static class GetOrderResponse {
    public boolean success;
    public Order order;

    public static class Order {
      public String orderDate;
      public String orderCompleteDate;
      public String shipTotal;
      public String total;
      public boolean prorated;
      public boolean orderComplete;
      public String userId;
      public String itemTotal;
      public String orderNumber;
      public String taxTotal;
      public String __v;
      public String _id;
      /**
       * Uses its own OrderItem type, which adds _id to the fields of the request-side Item.
       */
      public OrderItem[] items;

      public static class OrderItem {
        public String itemPrice;
        public String quantity;
        public String taxAmount;
        public String item;
        public String _id;
      }
    }
  }

  public static class GetBillingHistoryInfoResponse {
    public boolean success;
    public Body body;

    public static class Body {
      /**
       * One entry per taken payment, with description, price and settle date held as strings.
       */
      public TakenPayment[] takenPayments;

      public static class TakenPayment {
        public String desc;
        public String price;
        public String settleDate;
      }
    }
  }

  public static class GetProrateAmountResponse {
    public boolean success;
    public Body body;

    public static class Body {
      public String original;
      public String price;
      public String paymentType;
    }
  }

  public static class RenewMembershipResponse {
    public boolean success;
    public String body;
  }

  public static class CreateFreeUserPaymentResponse {
    public boolean success;
    public Body body;

    public static class Body {
      public String settleDate;
      public boolean authorized;
      public boolean historical;
      public String userId;
      public String order;
      public String __v;
      public String _id;
    }
  }

  /**
   * Returned by both calculateTax overloads; products carries the per-product tax amount and rate.
   */
  public static class CalculateTaxResponse {
    public boolean success;
    public Body body;

    public static class Body {
      public String status;
      public String city;
      public String state;
      public String postalCode;
      public String country;
      public Product[] products;
      public String address1;
      public String taxAreaId;
      public String county;

      public static class Product {
        public String productNumber;
        public String productPrice;
        public String productQuantity;
        public String taxAmount;
        public String taxRate;
      }
    }
  }

  /**
   * items is package-private, so only code in this package can fill it; calculateTax reads just
   * its first element.
   */
  public static class CalculateTaxRequestBody {
    CalculateTaxItem[] items;

  }

  /**
   * Serialized alone by calculateTax into the items query parameter, so its field names become the
   * JSON keys sent.
   */
  public static class CalculateTaxItem {
    public String sapProductId;
    public String price;
    public String quantity;
  }

  public static class SapResponse {
    public boolean success;
    public Body body;

    public class Body {
      public String message;
      public String description;
      public String exceptionMessage;
    }
  }

  /**
   * Its Body is also the type of GetUserPaymentResponse.UserPayment.authResponse, so changing it
   * affects both replies.
   */
  public static class ValidateCreditCardResponse {
    public boolean success;
    public Body body;

    public class Body {
      public String status;
      public String tokenCard;
      public String authCode;
      public String response;
      public String cvdCode;
      public String avsCode;
      public String transactionId;
    }
  }

  public static class UpdateOrderResponse {
    public boolean success;
  }

  public static class CreateOrderResponse {
    public boolean success;
    public Body body;

    public class Body {
      public String orderDate;
      public String orderCompleteDate;
      public String shipTotal;
      public String total;
      public boolean prorated;
      public boolean orderComplete;
      /**
       * Resolves to the nested Body.Item declared below, not to PaymentServiceWorker.Item, because
       * the inner declaration hides the outer name inside Body.
       */
      public Item[] items;
      public String userId;
      public String itemTotal;
      public String orderNumber;
      public String taxTotal;
      public String __v;
      public String _id;

      public class Item {
        public String itemPrice;
        public String taxAmount;
        public String quantity;
        public String item;
        public String _id;
      }
    }
  }

  /**
   * The promo_code field keeps the reply's snake_case key as its name. Counts, dates and the
   * discount percentage are all held as strings.
   */
  public static class RedeemPromoCodeResponse {
    public boolean success;
    public PromoCode promo_code;

    public static class PromoCode {
      public String isActivationCode;
      public String[] items;
      public String clubId;
      public String endDate;
      public String maxRedemptions;
      public String percentDiscount;
      public String code;
      public String title;
      public String startDate;
      public String associateClub;
      public String description;
    }
  }

  //==========Clients==========
  interface CreditCardClient {

    /**
     * Retrofit annotations: each method issues a GET to its path with every argument as a named
     * query parameter. The interface is package-private, so only code in this package can ask
     * ServiceClient for it.
     */
    @GET("/user/has_billing")
    HasBillingResponse hasBilling( @Query("userId") String userId );

    /**
     * The billing JSON goes in the key parameter, and the parse boolean is sent as the text true
     * or false.
     */
    @GET("/user/update_billing")
    UpdateBillingResponse updateBilling( @Query("key") String key, @Query("parse") boolean parse );

    @GET("/user/update_card_info")
    BillingInfo updateCardInfo( @Query("token") String token, @Query("year") String year, @Query("month") String month, @Query("cardType") String cardType );

  }

  /**
   * value holds the billing record carried in the reply.
   */
  public static class UpdateBillingResponse {
    public boolean success;
    public BillingInfo value;
  }

  public static class HasBillingResponse {
    public boolean success;
    public boolean hasBilling;
  }

  /**
   * Has no no-argument constructor. updateBilling serializes it to JSON, and updateCardInfo and
   * UpdateBillingResponse receive it back from server replies.
   */
  public static class BillingInfo {
    public String firstName;
    public String lastName;

    public String cardType;
    public String token;
    public String month;
    public String year;

    public String country;
    public String street1;
    public String street2;
    public String city;
    public String state;
    public String zip;
    public String phone;

    public String email;

    public BillingInfo( String firstName, String lastName, String cardType, String token, String month, String year, String country, String street1, String street2, String city, String state, String zip, String phone, String email ) {
      this.firstName = firstName;
      this.lastName = lastName;

      this.cardType = cardType;
      this.token = token;
      this.month = month;
      this.year = year;

      this.country = country;
      this.street1 = street1;
      this.street2 = street2;
      this.city = city;
      this.state = state;
      this.zip = zip;
      this.phone = phone;

      this.email = email;
    }

  }

  /**
   * Every path here sits under /payment except /promo_code/redeem. All methods except
   * redeemPromoCode and getMembershipItems take an access_token parameter.
   */
  interface PaymentClient {

    @GET("/payment/createOrder")
    CreateOrderResponse createOrder(@Query("access_token") String accessToken, @Query("items") String items, @Query("prorated") boolean prorated );

    @GET("/payment/updateOrder")
    UpdateOrderResponse updateOrder( @Query("access_token") String accessToken, @Query("orderCompleteDate") String orderCompleteDate, @Query("orderId") String orderId, @Query("items") String items );

    @GET("/payment/validateCard")
    ValidateCreditCardResponse validateCard( @Query("access_token") String accessToken, @Query("orderId") String orderId, @Query("amount") String amount );

    @GET("/payment/settleOrderInSap")
    SapResponse settleOrderInSap( @Query("access_token") String accessToken, @Query("orderId") String orderId, @Query("authResponse") String authResponse );

    @GET("/payment/calculateTax")
    CalculateTaxResponse calculateTax( @Query("access_token") String accessToken, @Query("items") String items );

    @GET("/payment/createFreeUserPayment")
    CreateFreeUserPaymentResponse createFreeUserPayment( @Query("access_token") String accessToken, @Query("orderId") String orderId );

    @GET("/payment/renewMembership")
    RenewMembershipResponse renewMembership( @Query("access_token") String accessToken, @Query("userId") String userId );

    @GET("/payment/getProrateAmount")
    GetProrateAmountResponse getProrateAmount( @Query("access_token") String accessToken, @Query("userId") String userId );

    @GET("/payment/getBillingHistoryInfo")
    GetBillingHistoryInfoResponse getBillingHistoryInfo( @Query("access_token") String accessToken, @Query("userId") String userId );

    @GET("/payment/completePayment")
    CompletePaymentResponse completePayment( @Query("access_token") String accessToken, @Query("itemId") String itemId, @Query("prorated") boolean prorated );

    @GET("/payment/getOrder")
    GetOrderResponse getOrder( @Query("access_token") String accessToken, @Query("orderId") String orderId );

    @GET("/payment/getUsersLastOrder")
    GetOrderResponse getUsersLastOrder( @Query("access_token") String accessToken, @Query("orderId") String orderId );

    @GET("/payment/getUserPayment")
    GetUserPaymentResponse getUserPayment( @Query("access_token") String accessToken, @Query("userPaymentId") String userPaymentId );

    @GET("/payment/getUserPaymentFromOrderId")
    GetUserPaymentResponse getUserPaymentFromOrderId( @Query("access_token") String accessToken, @Query("orderId") String orderId );

    @GET("/payment/remove_user_orders")
    RemoveUserOrderResponse removeUserOrders( @Query("access_token") String accessToken, @Query("userId") String userId );

    @GET("/payment/remove_user_user_payments")
    RemoveUserOrderResponse removeUsersUserOrders( @Query("access_token") String accessToken, @Query("userId") String userId );

    @GET("/promo_code/redeem")
    RedeemPromoCodeResponse redeemPromoCode( @Query("userId") String userId, @Query("code") String code );

    @GET("/payment/get_account_main_memberships_items")
    MembershipItemsResponse getMembershipItems( @Query("accountType") String accountType );
  }


}
