/*
 * Two identical null guards: each throws a NullPointerException without a message when given null,
 * and otherwise returns at once.
 */
package com.google.android.gms.internal.auth;

/** The app's null checks that R8 outlined into this package (not part of the auth library). */
public final class u_2 {

    private u_2() {
    }

    public static void i(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void j(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
