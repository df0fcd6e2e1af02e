package model;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.l_2;

/** The MCQ test's question count, as set by the user ("k51", 20 by default). */
public class McqDataSource extends QuizConfig {

    public McqDataSource(Context context) {
        super(l_2.t(context, 20, "k51"));
    }
}
