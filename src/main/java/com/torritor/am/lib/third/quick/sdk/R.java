package com.torritor.am.lib.third.quick.sdk;

/**
 * 收集的资源文件id
 */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int qk_game_load01 = 2131099747;
        public static final int qk_game_load02 = 2131099748;
        public static final int qk_game_load03 = 2131099749;
        public static final int qk_game_load04 = 2131099750;
        public static final int qk_game_load05 = 2131099751;
        public static final int qk_game_load06 = 2131099752;
        public static final int qk_game_load07 = 2131099753;
        public static final int qk_game_load08 = 2131099754;
        public static final int qk_game_loadbg = 2131099755;
        public static final int qk_game_loading = 2131099756;

        private drawable() {
        }
    }

    public static final class id {
        public static final int qk_img_loading = 2131165333;

        private id() {
        }
    }

    public static final class layout {
        public static final int qk_game_view_loading = 2131296292;

        private layout() {
        }
    }

    public static final class style {
        public static final int qk_game_style_loading = 2131493214;

        private style() {
        }
    }

    public static final class xml {
        public static final int filepaths = 2131623936;

        private xml() {
        }
    }
}
