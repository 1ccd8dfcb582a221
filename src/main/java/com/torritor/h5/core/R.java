package com.torritor.h5.core;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2130968606;
        public static final int purple_500 = 2130968651;
        public static final int purple_700 = 2130968652;
        public static final int teal_200 = 2130968674;
        public static final int teal_700 = 2130968675;
        public static final int purple_200 = 2130968650;
        public static final int white = 2130968678;
        public static final int wx_web_style_default_transparency_color = 2130968682;

    }

    public static final class id {
        private id() {
        }

        public static final int main_web_container = 2131165310;

    }

    public static final class layout {
        private layout() {
        }

        public static final int sy_h5_activity_main = 2131296306;
    }

    public static final class style {

        private style() {
        }

        public static final int h5_sdk_style = 2131493213;
    }

}
