package model;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

/** The spelling test's question count, as set by the user ("a25", 20 by default). */
public class PrefQuizConfig extends QuizConfig {

    public PrefQuizConfig(Context context) {
        super(l_2.t(context, 20, "a25"));
    }
}
