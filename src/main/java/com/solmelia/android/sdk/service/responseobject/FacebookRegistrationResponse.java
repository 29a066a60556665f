/*
 * Gson-mapped model of a registration response: success and error plus a User whose nested objects
 * hold account, calendar, login, privacy, personal and health sections.
 */
package com.solmelia.android.sdk.service.responseobject;

import com.google.gson.annotations.SerializedName;

public class FacebookRegistrationResponse {
	public boolean success;
	public String error;
	public User user;
	
	public class User {
		@SerializedName("es_lusername")
		public String lusername;
		
		@SerializedName("_id")
		public String userId;
		
		@SerializedName("es_username")
		public String username;
		
		@SerializedName("es_firstname")
		public String firstname;
		
		@SerializedName("es_lastname")
		public String lastname;
		
		/**
		 * These are declared as String here, where RegistrationResponse.User types imported and
		 * secondaryUser as boolean; any field absent from the JSON stays null.
		 */
		public String imported;
		public String lastLoginIP;
		public Account account;
		public String[] linkedUsers;
		public Calendar calendar;
		public String hash;
		public String userLandingPageViews;
		public Login login;
		public String lastSaved;
		public Privacy privacy;
		public String[] followRequests;
		public String[] pendingFollowing;
		public String logsState;
		public String crmUpdate;
		public String tourComplete;
		public String[] acl;
		public String[] following;
		public String[] followers;
		public String extendedFall2012;
		public String secondaryUser;
		public String created;
		public String[] accountHistory;
		public String[] equipment;
		public Personal personal;
		public Health health;
	}
	
	public class Account {
		public String paymentType;
		public String subscriptionType;	
		public String downgradeAccount;
	}
	
	public class Calendar {
		public String[] workoutDays;
		public String missedWorkout;
	}
	
	public class Health {
		public String activityLevel;
	}
	
	public class Login {
		public Ifit ifit;
		public String type;
		public Facebook facebook;
	}

	public class Ifit {
		public String email;
		/**
		 * Unlike User.lusername this has no annotation, so it reads the plain lusername key.
		 */
		public String lusername;
		public String username;
	}
	
	public class Facebook {
		public String username;
		public String userId;
		public String authToken;
		public String link;
	}

	public class Personal {
		public String[] geo;
		public String locale;
		public String gender;
		public String lastname;
		public String unitSystem;
		public String firstname;
		public String timeZone;
		public String location;
		public String birthday;
		public String image;
	}
	
	/**
	 * Both booleans stay false when their keys are missing.
	 */
	public class Privacy {
		public boolean missedWorkout;
		public boolean approveFollowers;
	}
}
