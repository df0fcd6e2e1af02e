package androidx.core.content;

import com.solrivo.android.main.ads.admob.NativeTemplateStyle;

/**
 * The app's classes that R8 merged under one name in this package (not part of AndroidX); the
 * constructor's tag picks the variant. The only one in use, 2, builds a native ad template style.
 */
public final class g_2 {

    private final int variant;

    public g_2(int variant) {
        this.variant = variant;
    }

    /** Builds the style; no option is set, so the template keeps its layout's look. */
    public NativeTemplateStyle c() {
        return new NativeTemplateStyle();
    }
}
