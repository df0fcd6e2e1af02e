/*
 * Shows a terms-acceptance screen where the agree button works only after the checkbox is ticked,
 * and the button's background drawable follows the checkbox state. Tapping agree with the box
 * checked calls l_2.U with key "k76", finishes this screen and relaunches the app through its own
 * launcher intent. The remaining click handlers open ShowTermsAndCondition, either for the policy
 * or for the terms.
 */
package com.solrivo.android.main.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.solrivo.android.main.utility.DictionaryUtils;
import com.tithi.android.kannada.R;

public class DemoActivity extends AppCompatActivity {

    View welcomeScreenBackground;
    TextView agreeButton;

    CompoundButton agreeCheckBox;
    View bottomLayout, dividerView;


    /**
     * Switches between the enabled and disabled border drawables. It only changes the look, so
     * onAgreeClick still checks the checkbox itself before doing anything.
     */
    private void updateAgreeButtonBackground(boolean selected) {

        byte[] ignore = DictionaryUtils.KEY_BYTES;
        if (selected) {

            agreeButton.setBackground(getResources()
                    .getDrawable(R.drawable.round_button_background_boarder_enable_welcome_screen_tithi));
        } else {

            agreeButton.setBackground(getResources()
                    .getDrawable(R.drawable.round_button_background_boarder_enable_welcome_screen_disable));
        }
    }


    /**
     * Flips the checkbox when the surrounding view is clicked, then reads the new state back, so
     * the button background matches what the box now shows.
     */
    public void onCheckClick(View view) {

        agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
        updateAgreeButtonBackground(agreeCheckBox.isChecked());
    }


    /**
     * Gate for leaving the screen: nothing is called and nothing is launched until the box is
     * checked.
     */
    public void onAgreeClick(View view) {

        if (!agreeCheckBox.isChecked()) {

            Toast.makeText(this, "Please Check Terms and Condition", Toast.LENGTH_LONG).show();

            return;
        }

        // Reached only on the checked path, before finish() and the relaunch.
        com.google.android.gms.internal.consent_sdk.l_2.U(this, "k76", true);
        finish();

        // The launch intent for this app's own package starts it again from its launcher entry
        // after this screen has been finished.
        PackageManager pm = getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(getPackageName());
        startActivity(intent);

    }


    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate so the views inflated later use it.
        DictionaryUtils.applyTheme(this);

        // set no title
        try {
            // Window features must be requested before setContentView. getSupportActionBar() can
            // return null, and the empty catch swallows that and any other failure so setup
            // continues.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getSupportActionBar().hide();
        } catch (Exception ignored) {
        }

        super.onCreate(savedInstanceState);

        final byte[] ignore = DictionaryUtils.KEY_BYTES;

        setContentView(R.layout.demo_activity_tithi);

        //region ui components
        welcomeScreenBackground = findViewById(R.id.welcome_screen_bac);
        dividerView = findViewById(R.id.divider);
        agreeButton = findViewById(R.id.agree_id);
        TextView versionCode = findViewById(R.id.version_code);
        TextView versionName = findViewById(R.id.version_name);


        agreeCheckBox = findViewById(R.id.cb_agree_terms_cond);


        bottomLayout = findViewById(R.id.bottom_layout);


        TextView chars1 = findViewById(R.id.terms_and_condition3);
        TextView chars2 = findViewById(R.id.tap);
        TextView chars3 = findViewById(R.id.accept);
        TextView chars4 = findViewById(R.id.app_name_2);
        TextView chars5 = findViewById(R.id.terms_and_service);
        TextView chars6 = findViewById(R.id.terms_and_condition1);
        //endregion

        updateAgreeButtonBackground(true);
    }


    public void onPrivacyPolicyClick(View view) {

        // The "for_policy" extra set to true is what separates this from onTosClick, which opens
        // the same screen without it.
        Intent intent = new Intent(this, ShowTermsAndCondition.class);
        intent.putExtra("for_policy", true);
        startActivity(intent);
    }

    public void onTosClick(View view) {

        Intent intent = new Intent(this, ShowTermsAndCondition.class);
        startActivity(intent);
    }


    /**
     * Same target as onTosClick, with no extras.
     */
    public void onClickShowTermsAndCondition(View view) {

        Intent intent = new Intent(this, ShowTermsAndCondition.class);
        startActivity(intent);
    }


}
