package com.brirebex.guessvoice;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int tip_getcoins=0x7f020001;
        public static final int tip_sure_click=0x7f020002;
        public static final int tip_sure_nor=0x7f020003;
        public static final int tip_sure_sel=0x7f020004;
    }
    public static final class id {
        public static final int login=0x7f050004;
        public static final int notificationPercent=0x7f050001;
        public static final int notificationProgress=0x7f050002;
        public static final int notificationTitle=0x7f050000;
        public static final int payment=0x7f050005;
        public static final int tip_btn_sure=0x7f050007;
        public static final int tip_text=0x7f050006;
        public static final int user=0x7f050003;
    }
    public static final class layout {
        public static final int notification_item=0x7f030000;
        public static final int qihoo=0x7f030001;
        public static final int tip_dialog=0x7f030002;
    }
    public static final class string {
        public static final int anti_addiction_query_exception=0x7f04000a;
        public static final int anti_addiction_query_result_0=0x7f040007;
        public static final int anti_addiction_query_result_1=0x7f040008;
        public static final int anti_addiction_query_result_2=0x7f040009;
        public static final int app_name=0x7f040000;
        public static final int data_format_error=0x7f040005;
        public static final int download_faile=0x7f040004;
        public static final int downloadedsecess=0x7f040002;
        public static final int downloading=0x7f040003;
        public static final int pay_callback_toast=0x7f040006;
        public static final int start_download=0x7f040001;
    }
    
}
