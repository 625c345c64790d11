package com.quanoto.pet.deps.player;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int ic_fullscreen_exit_white_24dp;
        public static int ic_fullscreen_white_24dp;
        public static int ic_pause_white_24dp;
        public static int ic_play_arrow_white_24dp;

        private drawable() {
        }

        static {
            ic_fullscreen_exit_white_24dp = 2131231148;
            ic_fullscreen_white_24dp = 2131231149;
            ic_pause_white_24dp = 2131231196;
            ic_play_arrow_white_24dp = 2131231214;
        }
    }
}
