/*
 * Sends card and billing updates on the IntentService worker thread. onHandleIntent reads string
 * extras for the chosen action and passes them to PaymentServiceWorker with the shared
 * ServiceClient. It then posts whatever object comes back on the default EventBus and sends no
 * broadcast. Subscribers tell the two results apart by class: BillingInfo for a card update,
 * UpdateBillingResponse for a billing update.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.sdk.service.worker.PaymentServiceWorker;

import de.greenrobot.event.EventBus;

public class CreditCardService extends BaseIntentService {

	public static final String EXTRA_FIRST_NAME = "first_name";
	public static final String EXTRA_LAST_NAME = "last_name";
	public static final String EXTRA_CARD_TYPE = "card_type";
	public static final String EXTRA_TOKEN = "token";
	public static final String EXTRA_MONTH = "month";
	public static final String EXTRA_YEAR = "year";
	public static final String EXTRA_ZIPCODE = "zip";
	public static final String EXTRA_COUNTRY = "country";
	public static final String EXTRA_STREET1 = "street1";
	public static final String EXTRA_STREET2 = "street2";
	public static final String EXTRA_CITY = "city";
	public static final String EXTRA_STATE = "state";
	public static final String EXTRA_PHONE = "phone";
	public static final String EXTRA_EMAIL = "email";
	public static final String ACTION_UPDATE_CARD_INFO = "save_credit_card";
	public static final String ACTION_UPDATE_BILLING = "update_billing";

	public CreditCardService() {
		super("CreditCardService");
	}
	
	public CreditCardService(Context c) {
		super("CreditCardService", c);
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		String action = intent.getAction();
		// A null action, or any action other than the two below, does nothing.
		if ( action != null ) {
			if ( action.equals(ACTION_UPDATE_CARD_INFO) ) {
				String cardType = intent.getStringExtra(EXTRA_CARD_TYPE);
				String token = intent.getStringExtra(EXTRA_TOKEN);
				String month = intent.getStringExtra(EXTRA_MONTH);
				String year = intent.getStringExtra(EXTRA_YEAR);
				// Missing extras reach the worker as null. The worker takes year before month, the
				// reverse of the BillingInfo constructor below.
				PaymentServiceWorker.BillingInfo response = PaymentServiceWorker.updateCardInfo(ServiceClient.getInstance(), token, year,
				month, cardType, getContext());
				
				EventBus.getDefault().post(response);

			} else if ( action.equals(ACTION_UPDATE_BILLING) ) {
				
				// Each billing field comes from its own extra key defined above, and none is
				// checked before the request.
				String firstName = intent.getStringExtra(EXTRA_FIRST_NAME);
				String lastName = intent.getStringExtra(EXTRA_LAST_NAME);
				String cardType = intent.getStringExtra(EXTRA_CARD_TYPE);
				String token = intent.getStringExtra(EXTRA_TOKEN);
				String month = intent.getStringExtra(EXTRA_MONTH);
				String year = intent.getStringExtra(EXTRA_YEAR);
				String country = intent.getStringExtra(EXTRA_COUNTRY);
				String street1 = intent.getStringExtra(EXTRA_STREET1);
				String street2 = intent.getStringExtra(EXTRA_STREET2);
				String city = intent.getStringExtra(EXTRA_CITY);
				String state = intent.getStringExtra(EXTRA_STATE);
				String zip = intent.getStringExtra(EXTRA_ZIPCODE);
				String phone = intent.getStringExtra(EXTRA_PHONE);
				String email = intent.getStringExtra(EXTRA_EMAIL);

				// The arguments are positional strings, so their order must match the constructor
				// exactly; here month comes before year.
				PaymentServiceWorker.BillingInfo info = new PaymentServiceWorker.BillingInfo(firstName, lastName, cardType, token, month, year, country, street1,
				street2, city, state, zip, phone, email);

				PaymentServiceWorker.UpdateBillingResponse response = PaymentServiceWorker.updateBilling(ServiceClient.getInstance(), info,
				getContext());
				
				EventBus.getDefault().post(response);
			}
		}
	}

}
