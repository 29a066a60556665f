/*
 * Runs one of three payment calls on the worker thread, chosen by the intent action: a tax
 * calculation, completing a payment for an item, or redeeming a promo code. Each branch reads its
 * extras, calls the matching PaymentServiceWorker method through the shared ServiceClient, and
 * posts the typed response on the default EventBus, so subscribers tell the results apart by
 * class. A RetrofitError is caught in each branch. The tax branch only logs it, while the other
 * two also show a long toast. An intent with a null or unknown action does nothing.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.service.worker.PaymentServiceWorker;

import de.greenrobot.event.EventBus;

import retrofit.RetrofitError;

public class PaymentService extends BaseIntentService {

    /**
     * Action strings a caller sets on the intent. onHandleIntent compares them with equals, so
     * they must match exactly.
     */
    public final static String ACTION_CALCULATE_TAX = "calculate_tax";
    public final static String ACTION_COMPLETE_PAYMENT = "complete_payment";
    public final static String ACTION_REDEEM_CODE = "redeem_code";

    /**
     * Extra keys read by the branches. EXTRA_PRORATED is read as a boolean that defaults to false,
     * and the others are read as strings, which are null when absent.
     */
    public final static String EXTRA_ACCESS_TOKEN = "access_token";
    public final static String EXTRA_SAP_ID = "sap_id";
    public final static String EXTRA_PRORATED = "prorated";
    public final static String EXTRA_ITEM_ID = "item_id";
    public final static String EXTRA_USER_ID = "user_id";
    public final static String EXTRA_CODE = "code";


    public PaymentService() {
        super("PaymentService");
    }

    public PaymentService(Context context) {
        super("PaymentService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        String action = intent.getAction();
        if(action != null) {
            if(action.equals(ACTION_CALCULATE_TAX)) {

                try {
                    PaymentServiceWorker.CalculateTaxResponse response =
                            PaymentServiceWorker.calculateTax(ServiceClient.getInstance(),
                                intent.getStringExtra(EXTRA_ACCESS_TOKEN),
                                intent.getStringExtra(EXTRA_SAP_ID),
                                getContext());

                    // Nothing is posted when the call throws, so a subscriber waiting for this
                    // response gets no event on failure.
                    EventBus.getDefault().post(response);
                } catch(RetrofitError e) {
                    Log.e("PAYMENT_ERROR", "Retrofit error when trying to calculate the tax");
                }

            } else if(action.equals(ACTION_COMPLETE_PAYMENT)) {
                try {
                    PaymentServiceWorker.CompletePaymentResponse response =
                            PaymentServiceWorker.completePayment(ServiceClient.getInstance(),
                            intent.getStringExtra(EXTRA_ACCESS_TOKEN),
                            intent.getStringExtra(EXTRA_ITEM_ID),
                            intent.getBooleanExtra(EXTRA_PRORATED, false),
                            getContext());
                    EventBus.getDefault().post(response);
                } catch (RetrofitError e) {
                    // Only RetrofitError is caught, so any other exception from the worker leaves
                    // onHandleIntent.
                    Toast.makeText(getContext(), R.string.retrofit_payment_err, Toast.LENGTH_LONG).show();
                    Log.e("PAYMENT_COMPLETE_ERROR", "Retrofit error: An error occurred while trying to process the users payment");
                }
            } else if(action.equals(ACTION_REDEEM_CODE)) {
                try {
                    PaymentServiceWorker.RedeemPromoCodeResponse response =
                            PaymentServiceWorker.redeemPromoCode(ServiceClient.getInstance(),
                                    intent.getStringExtra(EXTRA_USER_ID),
                                    intent.getStringExtra(EXTRA_CODE),
                                    getContext());
                    EventBus.getDefault().post(response);
                } catch (RetrofitError e) {
                    Toast.makeText(getContext(), R.string.promo_code_err, Toast.LENGTH_LONG).show();
                    Log.e("REDEEM_CODE_ERROR", "Retrofit error: An error occurred while trying to redeem the promo code");
                }
            }

        }

    }
}
