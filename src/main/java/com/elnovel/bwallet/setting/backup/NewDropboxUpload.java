/*
 * Uploads one local file to Dropbox on a background thread, replacing any file at the same remote
 * path, and reports the result through local broadcasts. The remote path is the given folder
 * prefix followed by the file's name. On success, upload_successed carries the file name, the size
 * Dropbox reports and the account e-mail. On failure, dropbox_failed carries an error message.
 * Both broadcasts include the caller's activity code.
 */
package com.elnovel.bwallet.setting.backup;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.R;
import com.dropbox.core.DbxException;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.WriteMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class NewDropboxUpload extends AsyncTask<Void, Long, Boolean> {
    private Context mContext;
    private DbxClientV2 clientV2;
    private File mFile;
    private long fileLength = 0;
    private int activity;
    private String mPath;
    private String mErrorMsg;
    /**
     * Starts empty and stays empty if the account lookup fails, so a successful upload then
     * reports an empty account_name.
     */
    private String accountName = "";

    public NewDropboxUpload(Context context, DbxClientV2 CLIENT, String path, File file, int activity) {
        // Only the application context is kept, so the task holds no reference to the calling
        // screen.
        mContext = context.getApplicationContext();
        clientV2 = CLIENT;
        mPath = path;
        mFile = file;
        this.activity = activity;
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // A failed lookup only sets mErrorMsg; the upload below still runs, and if it succeeds
            // that message is not used.
            accountName = clientV2.users().getCurrentAccount().getEmail();
        } catch (DbxException e) {
            e.printStackTrace();
            mErrorMsg = mContext.getResources().getString(R.string.dropbox_error);
            Log.e("TAg", " 1111NewDropboxUpload DbxException  mFile: e;" + e);

        }
        try {
            try {
                FileInputStream fis = new FileInputStream(mFile);

                // mPath is concatenated as given, so it must end with a slash. For example,
                // "/bWalletBackupData/Files/" and a file named data.zip give
                // "/bWalletBackupData/Files/data.zip".
                String deleteAllFileZipPath = mPath + mFile.getName();

                try {
                    // WriteMode.OVERWRITE replaces an existing file at that path instead of
                    // failing or adding a renamed copy.
                    FileMetadata metadata = clientV2.files().uploadBuilder(deleteAllFileZipPath)
                            .withMode(WriteMode.OVERWRITE)
                            .uploadAndFinish(fis);
                    fileLength = metadata.getSize();

                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    mErrorMsg = mContext.getResources().getString(R.string.dropbox_error);
                    Log.e("TAg", " 222NewDropboxUpload DbxException  mFile:" + mFile + " e;" + e);
                } finally {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                mErrorMsg = mContext.getResources().getString(R.string.dropbox_error1);
            }
        } catch (DbxException e) {
            // A DbxException from the upload call passes the inner handlers, lands here and is
            // reported as dropbox_error.
            e.printStackTrace();
            Log.e("TAg", " 3333NewDropboxUpload DbxException  mFile:" + mFile + " e;" + e);
            mErrorMsg = mContext.getResources().getString(R.string.dropbox_error);
        }


        // Reached only when a step failed; the success path returns from inside the try.
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {
            Intent intent = new Intent("dropbox_failed");
            intent.putExtra("activity", activity);
            intent.putExtra("errorMsg", mErrorMsg);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        } else {
            Intent intent = new Intent("upload_successed");
            intent.putExtra("activity", activity);
            intent.putExtra("fileName", mFile.getName());
            intent.putExtra("fileLength", fileLength);
            intent.putExtra("account_name", accountName);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }


}
