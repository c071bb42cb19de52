package com.lansaren.opensdk.common;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int native_ad_bg_layout = 2131099718;

        public static final int native_ad_call_btn = 2131099719;

        public static final int native_ad_choices_framelayout = 2131099720;

        public static final int native_ad_close_btn = 2131099721;

        public static final int native_ad_desc = 2131099722;

        public static final int native_ad_icon = 2131099723;

        public static final int native_ad_media_layout = 2131099724;

        public static final int native_ad_title = 2131099725;

        private id() {
        }
    }


    public static final class string {
        public static final int ad_failed_to_load = 2131427328;

        public static final int app_name = 2131427329;

        private string() {
        }
    }


    public static final class style {
        public static final int loadDialog = 2131492878;

        private style() {
        }
    }
}
