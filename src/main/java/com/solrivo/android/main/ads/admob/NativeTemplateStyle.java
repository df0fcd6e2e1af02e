package com.solrivo.android.main.ads.admob;

/**
 * Style of a native ad template. The app sets none of its options, so a template keeps the look
 * of its layout.
 */
public final class NativeTemplateStyle {
}
