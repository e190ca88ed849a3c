package com.alnemex;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a00000=0x7f020000;
        public static final int a00001=0x7f020001;
        public static final int a00002=0x7f020002;
        public static final int a00003=0x7f020003;
        public static final int a00004=0x7f020004;
        public static final int a00005=0x7f020005;
        public static final int a00006=0x7f020006;
        public static final int a00007=0x7f020007;
        public static final int a00008=0x7f020008;
        public static final int a00009=0x7f020009;
        public static final int a00010=0x7f02000a;
        public static final int a00011=0x7f02000b;
        public static final int a00012=0x7f02000c;
        public static final int a00013=0x7f02000d;
        public static final int a00014=0x7f02000e;
        public static final int a00015=0x7f02000f;
        public static final int a00016=0x7f020010;
        public static final int a00017=0x7f020011;
        public static final int a00018=0x7f020012;
        public static final int a00019=0x7f020013;
        public static final int a00020=0x7f020014;
        public static final int a00021=0x7f020015;
        public static final int a00022=0x7f020016;
        public static final int a00023=0x7f020017;
        public static final int a00024=0x7f020018;
        public static final int a00025=0x7f020019;
        public static final int a00026=0x7f02001a;
        public static final int a00027=0x7f02001b;
        public static final int a00028=0x7f02001c;
        public static final int a00029=0x7f02001d;
        public static final int a00030=0x7f02001e;
        public static final int a00031=0x7f02001f;
        public static final int a00032=0x7f020020;
        public static final int a00033=0x7f020021;
        public static final int a00034=0x7f020022;
        public static final int a00035=0x7f020023;
        public static final int a00036=0x7f020024;
        public static final int a00037=0x7f020025;
        public static final int a00038=0x7f020026;
        public static final int a00039=0x7f020027;
        public static final int a00040=0x7f020028;
        public static final int a00041=0x7f020029;
        public static final int a00042=0x7f02002a;
        public static final int a00043=0x7f02002b;
        public static final int a00044=0x7f02002c;
        public static final int a00045=0x7f02002d;
        public static final int a00046=0x7f02002e;
        public static final int a00047=0x7f02002f;
        public static final int a00048=0x7f020030;
        public static final int a00049=0x7f020031;
        public static final int a00050=0x7f020032;
        public static final int a00051=0x7f020033;
        public static final int a00052=0x7f020034;
        public static final int a00053=0x7f020035;
        public static final int a00054=0x7f020036;
        public static final int a00055=0x7f020037;
        public static final int a00056=0x7f020038;
        public static final int a00057=0x7f020039;
        public static final int a00058=0x7f02003a;
        public static final int a00059=0x7f02003b;
        public static final int a00060=0x7f02003c;
        public static final int a00061=0x7f02003d;
        public static final int a00062=0x7f02003e;
        public static final int a00063=0x7f02003f;
        public static final int a00064=0x7f020040;
        public static final int a00065=0x7f020041;
        public static final int a00066=0x7f020042;
        public static final int a00067=0x7f020043;
        public static final int a00068=0x7f020044;
        public static final int a00069=0x7f020045;
        public static final int a00070=0x7f020046;
        public static final int a00071=0x7f020047;
        public static final int a00072=0x7f020048;
        public static final int a00073=0x7f020049;
        public static final int a00074=0x7f02004a;
        public static final int a00075=0x7f02004b;
        public static final int a00076=0x7f02004c;
        public static final int a00077=0x7f02004d;
        public static final int a00078=0x7f02004e;
        public static final int a00079=0x7f02004f;
        public static final int a00080=0x7f020050;
        public static final int a00081=0x7f020051;
        public static final int a00082=0x7f020052;
        public static final int a00083=0x7f020053;
        public static final int a00084=0x7f020054;
        public static final int a00085=0x7f020055;
        public static final int a00086=0x7f020056;
        public static final int a00087=0x7f020057;
        public static final int a00088=0x7f020058;
        public static final int a00089=0x7f020059;
        public static final int a00090=0x7f02005a;
        public static final int a00091=0x7f02005b;
        public static final int a00092=0x7f02005c;
        public static final int a00093=0x7f02005d;
        public static final int a00094=0x7f02005e;
        public static final int a00095=0x7f02005f;
        public static final int a00096=0x7f020060;
        public static final int a00097=0x7f020061;
        public static final int a00098=0x7f020062;
        public static final int a00099=0x7f020063;
        public static final int ding=0x7f020064;
        public static final int icon=0x7f020065;
        public static final int open=0x7f020066;
        public static final int win=0x7f020067;
    }
    public static final class id {
        public static final int Buy=0x7f050000;
        public static final int Buy2=0x7f050003;
        public static final int Exit=0x7f050002;
        public static final int Try=0x7f050001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int main3=0x7f030001;
        public static final int maintwo=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}
