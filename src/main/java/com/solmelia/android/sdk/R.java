package com.solmelia.android.sdk;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020068;
    }
    public static final class string {
        public static final int app_name=0x7f0b0004;
        public static final int delete_workout_error=0x7f0b0039;
        public static final int featured=0x7f0b004a;
        public static final int promo_code_err=0x7f0b00a3;
        public static final int registration_error=0x7f0b00a9;
        public static final int retrofit_payment_err=0x7f0b00af;
        public static final int something_went_wrong=0x7f0b00c0;
        public static final int ssl_cert_error=0x7f0b00c4;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0c0001;
        public static final int AppTheme=0x7f0c0002;
    }
}
