package e.b.a.a;

/** Stand-in for the app's obfuscated build constants, matching the manifest. */
public class d_2 {
    public static String a() {
        return "Cleaner";
    }

    public static String b() {
        return "com.ylhg1.c8b9k.lpu";
    }

    public static int c() {
        return 9;
    }

    public static String d() {
        return "1.0.9";
    }
}
