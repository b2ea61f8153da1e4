package com.garlerex.gsmremote;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060000;
        public static final int white=0x7f060001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int console=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int screen1=0x7f020002;
    }
    public static final class id {
        public static final int action_settings=0x7f09003e;
        public static final int btnBackFromConfig=0x7f090006;
        public static final int btnBackFromRead=0x7f090016;
        public static final int btnBackFromSetSIM=0x7f090019;
        public static final int btnBackFromWarning=0x7f090035;
        public static final int btnBackFromWrite=0x7f09003c;
        public static final int btnCancel=0x7f09000a;
        public static final int btnCancelWarning=0x7f090033;
        public static final int btnConfigHW=0x7f090010;
        public static final int btnConfigWarning=0x7f090011;
        public static final int btnReadConfigHW=0x7f090014;
        public static final int btnReadStatus=0x7f090015;
        public static final int btnReadVersion=0x7f090013;
        public static final int btnSaveConfig=0x7f090007;
        public static final int btnSaveSIMno=0x7f090018;
        public static final int btnSaveWarning=0x7f090032;
        public static final int btnSend=0x7f09003b;
        public static final int btnSendCmd=0x7f09000b;
        public static final int btnSendReport=0x7f09000f;
        public static final int btnSetSIM=0x7f09000e;
        public static final int imageView1=0x7f09000d;
        public static final int imageView2=0x7f090036;
        public static final int imageView3=0x7f090012;
        public static final int menu_settings=0x7f09003d;
        public static final int scrollView1=0x7f09001a;
        public static final int spnACIN1=0x7f090024;
        public static final int spnDCIN1=0x7f09001b;
        public static final int spnDCIN2=0x7f09001d;
        public static final int spnDCIN3=0x7f09001f;
        public static final int spnDCIN4=0x7f090022;
        public static final int spnPhoneNo=0x7f090005;
        public static final int spnRELAY1=0x7f090027;
        public static final int spnRELAY2=0x7f09002a;
        public static final int spnRELAY3=0x7f09002d;
        public static final int spnRELAY4=0x7f090030;
        public static final int spnWarningNo=0x7f090000;
        public static final int tableRow1=0x7f090001;
        public static final int tableRow10=0x7f090034;
        public static final int tableRow11=0x7f090020;
        public static final int tableRow2=0x7f090002;
        public static final int tableRow3=0x7f090003;
        public static final int tableRow4=0x7f090004;
        public static final int tableRow5=0x7f090025;
        public static final int tableRow6=0x7f090028;
        public static final int tableRow7=0x7f09002b;
        public static final int tableRow8=0x7f09002e;
        public static final int tableRow9=0x7f090031;
        public static final int textView0=0x7f09000c;
        public static final int textView1=0x7f090009;
        public static final int textView2=0x7f09001c;
        public static final int textView3=0x7f09001e;
        public static final int textView4=0x7f090023;
        public static final int textView5=0x7f090026;
        public static final int textView6=0x7f090029;
        public static final int textView7=0x7f09002c;
        public static final int textView8=0x7f09002f;
        public static final int textView9=0x7f090021;
        public static final int tglRelay1=0x7f090038;
        public static final int tglRelay2=0x7f090037;
        public static final int tglRelay3=0x7f090039;
        public static final int tglRelay4=0x7f09003a;
        public static final int txPhoneNo=0x7f090008;
        public static final int txSIMno=0x7f090017;
    }
    public static final class layout {
        public static final int activity_config_item=0x7f030000;
        public static final int activity_configuration=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int activity_read=0x7f030003;
        public static final int activity_set_sim=0x7f030004;
        public static final int activity_warning=0x7f030005;
        public static final int activity_write=0x7f030006;
    }
    public static final class menu {
        public static final int activity_config_item=0x7f080000;
        public static final int activity_configuration=0x7f080001;
        public static final int activity_main=0x7f080002;
        public static final int activity_read=0x7f080003;
        public static final int activity_warning=0x7f080004;
        public static final int activity_write=0x7f080005;
        public static final int set_sim=0x7f080006;
    }
    public static final class string {
        public static final int action_settings=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_config_item=0x7f050007;
        public static final int title_activity_configuration=0x7f050005;
        public static final int title_activity_read=0x7f050004;
        public static final int title_activity_set_sim=0x7f050008;
        public static final int title_activity_warning=0x7f050006;
        public static final int title_activity_write=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
