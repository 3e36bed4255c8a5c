package com.brarinix;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int black = 2130837506;
        public static int ic_launcher_background = 2130837509;
        public static int purple_200 = 2130837512;
        public static int purple_500 = 2130837513;
        public static int purple_700 = 2130837514;
        public static int teal_200 = 2130837515;
        public static int teal_700 = 2130837516;
        public static int white = 2130837519;
    }

    public static final class drawable {
        private drawable() {}

        public static int baseline_home_mini_24 = 2130968590;
        public static int gmail = 2130968591;
        public static int hdfc_bank_credit_card = 2130968592;
        public static int ic_launcher_background = 2130968599;
        public static int ic_launcher_foreground = 2130968600;
        public static int logo = 2130968601;
        public static int phone = 2130968615;
        public static int whatsapp = 2130968616;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131230720;
        public static int ic_launcher_foreground = 2131230721;
        public static int ic_launcher_round = 2131230722;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131296259;
    }

    public static final class style {
        private style() {}

        public static int Theme_BrariNix = 2131361801;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2131492864;
        public static int data_extraction_rules = 2131492865;
        public static int file_paths = 2131492866;
    }
}
