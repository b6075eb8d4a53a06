/*
 * Downloads one named backup file from the Dropbox folder /bWalletBackupData/Files/ into the app's
 * external files directory on a background thread, then reports the outcome through local
 * broadcasts. The image archive bWallet_Image.zip is saved directly under the app-name folder and,
 * after a successful download, is unzipped into its Images subfolder. Every other file is saved
 * into bWalletDownload/. A failure broadcasts dropbox_failed with an error message, and a success
 * broadcasts download_successed with the file name and size. Both broadcasts carry the caller's
 * activity code, so a receiver can tell which caller a result belongs to.
 */
package com.elnovel.bwallet.setting.backup;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.ZipUtils;
import com.dropbox.core.v2.DbxClientV2;
import com.dropbox.core.v2.files.FileMetadata;
import com.dropbox.core.v2.files.ListFolderResult;
import com.dropbox.core.v2.files.Metadata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class NewDropboxDownload extends AsyncTask<Void, Long, Boolean> {

    private Context mContext;
    private DbxClientV2 clientV2;

    private long fileLength = 0;
    /**
     * Caller-supplied code copied into each broadcast; this class does not interpret it.
     */
    private int activity;
    private String mErrorMsg;
    /**
     * Name of the file to fetch. It is also the local file name, and it decides which local folder
     * is used.
     */
    private String saveFile;

    public NewDropboxDownload(Context context, DbxClientV2 clientV2, String backupDir, String saveFile, int activity) {
        mContext = context;
        this.clientV2 = clientV2;
        this.activity = activity;
        this.saveFile = saveFile;

    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            File file = null;
            FileOutputStream outputStream;

            // The local file is opened before Dropbox is searched. A FileNotFoundException here
            // therefore ends the task with dropbox_error1 before any network call.
            if (saveFile.equals("bWallet_Image.zip")) {
                String localPath = mContext.getExternalFilesDir(null) + "/" + mContext.getResources().getString(R.string.app_name) + "/";
                File imageZipFile = new File(localPath);
                if (!imageZipFile.exists()) {
                    // The bWalletDownload/ branch creates its folder the same way.
                    imageZipFile.mkdirs();
                }
                file = new File(localPath + saveFile);
                outputStream = new FileOutputStream(file);
            } else {

                String localPath = mContext.getExternalFilesDir(null) + "/" + mContext.getResources().getString(R.string.app_name) + "/bWalletDownload/";
                new File(localPath).mkdirs();
                file = new File(localPath + saveFile);

                outputStream = new FileOutputStream(file);
            }

            try {

                ListFolderResult result = clientV2.files().listFolder("/bWalletBackupData/Files/");
                boolean found = false;
                // Every page of the folder listing is checked. If saveFile is not found,
                // nothing is downloaded and the task reports dropbox_error, except for the image
                // archive, which a backup without images does not have.
                while (true) {
                    List<Metadata> files = result.getEntries();
                    for (Metadata file1 : files) {

                        // A match streams the remote file into outputStream and records in
                        // fileLength the size that Dropbox reports.
                        if (file1.getName().equals(saveFile)) {
                            FileMetadata metadata = clientV2.files().downloadBuilder("/bWalletBackupData/Files/" + saveFile).download(outputStream);
                            fileLength = metadata.getSize();
                            found = true;

                        }
                    }
                    // The loop stops after the page that held the file or after the last page;
                    // otherwise the cursor fetches the next page. For example, with the file on
                    // the second page, the first pass finds nothing and getHasMore is true. The
                    // second pass then downloads the file and exits.
                    if (found || !result.getHasMore()) {
                        break;
                    }
                    result = clientV2.files().listFolderContinue(result.getCursor());
                }

                if (!found && !saveFile.equals("bWallet_Image.zip")) {
                    mErrorMsg = mContext.getResources().getString(R.string.dropbox_error);
                    return false;
                }
                // A missing image archive also reaches this return true, with fileLength still 0.
                return true;

            } catch (Exception e) {
                // Any Dropbox or I/O error during listing or download is reported as dropbox_error
                // and falls through to return false.
                mErrorMsg = mContext.getResources().getString(R.string.dropbox_error);
                e.printStackTrace();
                Log.e("TAg", " 1111NewDropboxUpload DbxException  mFile:" + e);
            } finally {
                // The stream is closed on every path, including after the success return above.
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mErrorMsg = mContext.getResources().getString(R.string.dropbox_error1);
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (!result) {
            Log.e("", "download error");
            Intent intent1 = new Intent("dropbox_failed");
            intent1.putExtra("errorMsg", mErrorMsg);
            intent1.putExtra("activity", activity);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent1);
        } else {
            Intent intent = new Intent("download_successed");
            intent.putExtra("fileName", saveFile);
            intent.putExtra("activity", activity);
            intent.putExtra("fileLength", fileLength);
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            if (saveFile.equals("bWallet_Image.zip")) {
                // Unzipping runs in onPostExecute, on the main thread, after the success broadcast
                // has already been sent. The archive path matches the one the image branch of
                // doInBackground wrote to.
                String destinationDir = mContext.getExternalFilesDir(null) + "/" + mContext.getResources().getString(R.string.app_name) + "/Images/";
                String zipFile1 = mContext.getExternalFilesDir(null) + "/" + mContext.getResources().getString(R.string.app_name) + "/bWallet_Image.zip";
                try {
                    File zipFile = new File(zipFile1);
                    ZipUtils.unzip(zipFile, destinationDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }
}
