package com.ixmeria.musicBox_adtouch;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a1=0x7f020000;
        public static final int a2=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int button_back=0x7f020003;
        public static final int button_sound=0x7f020004;
        public static final int button_sound_off=0x7f020005;
        public static final int icon=0x7f020006;
        public static final int logo_ixmeria=0x7f020007;
        public static final int logo_mm=0x7f020008;
        public static final int menu_1=0x7f020009;
        public static final int menu_2=0x7f02000a;
        public static final int menu_3=0x7f02000b;
        public static final int menu_4=0x7f02000c;
        public static final int menu_5_junior=0x7f02000d;
        public static final int menu_7_m=0x7f02000e;
        public static final int menu_7_more=0x7f02000f;
        public static final int menu_7_senior=0x7f020010;
        public static final int menu_jixu=0x7f020011;
        public static final int no=0x7f020012;
        public static final int number=0x7f020013;
        public static final int step=0x7f020014;
        public static final int texture=0x7f020015;
        public static final int yes=0x7f020016;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int give=0x7f040000;
        public static final int music_1=0x7f040001;
        public static final int music_2=0x7f040002;
        public static final int music_3=0x7f040003;
        public static final int music_4=0x7f040004;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
