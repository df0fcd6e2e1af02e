/*
 * Base for screens that need Google Drive: loading the backup list starts sign-in, and subclasses
 * get onDriveReady once driveHelper is set. startDriveSignIn first tries to build a helper from
 * the account name that l_2.z returns for "b47". Only when that gives null does it launch Google
 * sign-in, asking for email and the drive.file scope. onActivityResult rebuilds the result from
 * the returned intent's extras. On success it passes the account to GoogleSignInCallback mode 2,
 * which sets driveHelper and calls onDriveReady.
 */
package com.solrivo.android.module_bckup.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public abstract class GDriveTestActivity extends ActivityBackupListBase {

    /**
     * Request code that marks the sign-in result in onActivityResult.
     */
    private static final int defaultCode = 1;
    protected DriveBackupLoader driveHelper;

    @Override
    protected void loadBackupFiles() {
        startDriveSignIn();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected abstract void onDriveReady();

    protected final void startDriveSignIn() {
        String acc = com.google.android.gms.internal.consent_sdk.l_2.z(this, "b47", null);
        driveHelper = cloud.DriveAccountUtils.getDriveHelper(this, acc);
        if (driveHelper == null) {
            GoogleSignInOptions.Builder b = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            b.requestEmail();
            // The drive.file scope limits access to files this app creates or opens.
            b.requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"));
            startActivityForResult(GoogleSignIn.getClient(this, b.build()).getSignInIntent(), defaultCode);
        } else {
            onDriveReady();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled sign-ins, missing data and other request codes go straight to super.
        if (requestCode == defaultCode && resultCode == RESULT_OK && data != null) {
            // Build the sign-in result from the extras of the returned intent
            Status status = (Status) data.getParcelableExtra("googleSignInStatus");
            GoogleSignInAccount extraAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
            GoogleSignInResult result;
            if (extraAccount == null) {
                // With no account extra, the status extra is used, or an internal error if it is
                // missing. An account extra counts as success whatever its status.
                result = new GoogleSignInResult(null, status != null ? status : Status.RESULT_INTERNAL_ERROR);
            } else {
                result = new GoogleSignInResult(extraAccount, Status.RESULT_SUCCESS);
            }
            GoogleSignInAccount account = result.getSignInAccount();
            // Only a success listener is attached, so a failed sign-in ends here with no callback.
            Task task = result.getStatus().isSuccess() && account != null
                    ? Tasks.forResult(account)
                    : Tasks.forException(ApiExceptionUtil.fromStatus(result.getStatus()));
            task.addOnSuccessListener(new GoogleSignInCallback(this, 2));
        }
        // Always called, so the base class sees every result, including sign-in ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
