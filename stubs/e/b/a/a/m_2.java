package e.b.a.a;

import common.utils.ui.toast.ToastHelper;

/** Stand-in for the app's obfuscated toast helper: a short Toast. */
public class m_2 {
    public static void a(String text) {
        ToastHelper.show(text);
    }
}
