package com.google.a.a.b;

import android.content.Context;

/**
 * Stand-in for an obfuscated outside library that LogoView starts as {@code a_2.a(this).a()}; no
 * registry serves it under a known name, so starting it does nothing.
 */
public class a_2 {

    public static a_2 a(Context context) {
        return new a_2();
    }

    public void a() {
    }
}
