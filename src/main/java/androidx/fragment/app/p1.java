package androidx.fragment.app;

/** String concatenation that R8 outlined into this package (not part of AndroidX). */
public final class p1 {

    private p1() {
    }

    public static String e(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
