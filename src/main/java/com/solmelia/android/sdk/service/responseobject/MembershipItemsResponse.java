/*
 * Gson model of a list of membership items carried under the key body.
 */
package com.solmelia.android.sdk.service.responseobject;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembershipItemsResponse {
	
	public class MembershipItem {
		public String sapProductId;
        public int    __v;
        public String category;
        /**
         * extends is a Java keyword, so the field is named extendsValue and mapped back to the
         * extends key.
         */
        @SerializedName("extends")
        public int    extendsValue;
        public boolean mainClubMembership;
        public String accountType;
        public String name;
        public String description;
        public boolean mainAccountMembership;

        /**
         * Fills userId from the item's _id key.
         */
        @SerializedName("_id")
        public String userId; 

        public double shippingPrice;
        public boolean physicalItem;
        public boolean renewalMembership;
        public double price;
	}
	
	public List<MembershipItem> body;
}
