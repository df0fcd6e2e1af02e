// Stands in for Google Sign-In's account picker (play-services-auth's SignInHubActivity), which
// needs Google Play services: without them (as under Robolectric) it finishes at once, cancelled.
// signedIn(email) is the answer that screen gives when the user picks that Google account: the
// RESULT_OK data holding the signed-in GoogleSignInAccount and a success Status, under the extra
// names the sign-in result is read by. A test hands it back to the activity that asked, e.g.
// shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
// LocalGoogleSignIn.signedIn(email)).
package signin;

import android.accounts.Account;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public final class LocalGoogleSignIn {

    private LocalGoogleSignIn() {
    }

    /** The sign-in screen's result data for the Google account email. */
    public static Intent signedIn(String email) {
        return new Intent()
                .putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(new Account(email, "com.google")))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }
}
