/*
 * Backs up wallet data to Google Drive and runs a two-step rating poll that ends in a feedback
 * email. googleDriveSync starts a worker thread that lists Drive files. When mAction is 0, it
 * rebuilds the local exports through CreateFiles, makes sure a bWalletBackupData folder exists,
 * and uploads or updates every file in fileNameArray plus a zip of the Images folder. It reports
 * outcomes to handler as message codes. showPollDialog shows ten score views whose focus listener
 * writes the shared score field and enables confirm; confirm opens a second dialog for a reason,
 * which sendPollScore joins with device details into an email. activity, sp, drive and
 * filesUplodName must be assigned before either flow runs.
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.utils.MyEventHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.utils.ZipUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.FileList;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Implementing the listener interfaces lets the activity pass itself as the callback for calendar,
 * bill, navigation, click and purchase events.
 */
public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface, OnCalendarDateClick, View.OnClickListener, OnCheckBillInterface , NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {
    /**
     * Used as the Context for resources, colors, the package manager and the external files
     * directory, so it must be non-null before any dialog or sync starts.
     */
    public Activity activity;
    private Intent intent;
    /**
     * Preferences shared by both flows, such as isVisibleLogOut_google, poll_cancle_two and
     * tooltipWindow; every write here uses commit, which writes synchronously.
     */
    private SharedPreferences sp;
    /**
     * Report text for the feedback email; sendPollScore resets it to empty before appending, so
     * nothing carries over between sends.
     */
    private String info;
    /**
     * Drive client dereferenced on the worker thread; it must be set before googleDriveSync runs,
     * or the thread fails on its first line.
     */
    private Drive drive;
    /**
     * Local directory used as the parent of every name in fileNameArray when the upload loop looks
     * for files.
     */
    private String filesUplodName;
    /**
     * Only the value 0 triggers the export and upload and the final message 13; with the default
     * -1 the thread only lists Drive files.
     */
    private int mAction = -1;
    /**
     * Used both as the local zip file name in the app folder and as the file name searched for and
     * created on Drive.
     */
    private String bWallet_Image = "bWallet_Image.zip";
    /**
     * Each name is looked up under filesUplodName and uploaded under the same name; a name with no
     * local file posts message 15 and the loop moves on to the next name.
     */
    public String[] fileNameArray = {"data.txt", "Accounts.txt", "AccountType.txt", "Category.txt", "Payee.txt",
            "Transaction.txt", "BudgetItem.txt", "EP_BillItem.txt", "EP_BillRule.txt", "Setting.txt"};
    /**
     * Text of the last score view that gained focus; it stays "0" until one does, and the second
     * dialog sends whatever value it holds when confirmed.
     */
    private String score="0";

    /**
     * Clears isVisibleLogOut_google first, then does all Drive calls on a new thread, because
     * execute blocks on the network and Android forbids network access on the main thread.
     */
    private void googleDriveSync() {
        sp.edit().putBoolean("isVisibleLogOut_google", false).commit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drive.Files driveFiles = drive.files();
                Drive.Files.List request;
                // Each pass builds a fresh list request; the loop condition reads the page token
                // of that request object.
                do {
                    try {
                        // fileList holds the response to this single request, and both lookup
                        // helpers below search only that response.
                        request = driveFiles.list();
                        request.setQ("trashed=false");
                        request.setSpaces("drive");
                        FileList fileList = request.execute();
                        // Export and upload happen only when mAction is 0; any other value skips
                        // straight to the loop condition.
                        if (mAction == 0) {
                                // Each Create call has its own try, so one failing export only
                                // prints its IOException and the remaining exports still run.
                                CreateFiles createFiles = new CreateFiles();
                                try {
                                    createFiles.CreateAccount(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateAccountType(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateCategory(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreatePayee(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateTransaction(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateBudgetItem(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateEP_BillIteme(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateEP_BillRule(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateSetting(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateData();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The print calls run only after every Create call has been
                                // attempted, using the same 0 argument except for printData.
                                createFiles.printAccount(0);
                                createFiles.printAccountType(0);
                                createFiles.printCategory(0);
                                createFiles.printPayee(0);
                                createFiles.printTransaction(0);
                                createFiles.printBudgetItem(0);
                                createFiles.printEP_BillItem(0);
                                createFiles.printEP_BillRule(0);
                                createFiles.printSetting(0);
                                createFiles.printData();
                                // The folder is found by exact name and folder MIME type; when
                                // absent, it is created asking only for the id field, and that new
                                // id becomes the parent for every upload below.
                                String isFolderExist = isFolderExist(fileList, "bWalletBackupData");
                                //如果文件夹不存在就创建新文件夹
                                if (isFolderExist == null) {
                                    //创建文件夹
                                    com.google.api.services.drive.model.File folder = new com.google.api.services.drive.model.File();
                                    folder.setName("bWalletBackupData");
                                    //mimeType=application/vnd.google-apps.folder说明文件夹
                                    folder.setMimeType("application/vnd.google-apps.folder");
                                    //创建文件夹
                                    com.google.api.services.drive.model.File myfder = drive.files().create(folder).setFields("id").execute();
                                    //获取文件夹ID
                                    isFolderExist = myfder.getId();
                                }
                                //遍历本地文件文件。上传至集合循环体中
                                for (int i = 0; i < fileNameArray.length; i++) {
                                    //查询该文件是否已经存在
                                    String fileId = isFileExist(fileList, fileNameArray[i], isFolderExist);
                                    // filesUplodName is treated as a directory, so each export is
                                    // resolved as filesUplodName/name, for example
                                    // filesUplodName/Payee.txt.
                                    File file = new File(filesUplodName);
                                    File uploadFile = new File(file, fileNameArray[i]);
                                    if (uploadFile.exists()) {
                                        // A known Drive id means an update: the empty metadata
                                        // object changes only the content and keeps the remote
                                        // name and parents.
                                        if (fileId != null) {
                                            FileContent content = new FileContent(null, uploadFile);
                                            //不用进行修改内容。所以创建一个对象即可
                                            com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                            //更新内容
                                            drive.files().update(fileId, file2, content).execute();
                                        } else {
                                            // New files are placed in the backup folder when its
                                            // id is known, otherwise in the Drive root.
                                            List<String> root;
                                            if (isFolderExist == null) {
                                                root = Collections.singletonList("root");
                                            } else {
                                                root = Collections.singletonList(isFolderExist);
                                            }
                                            FileContent content = new FileContent(null, uploadFile);
                                            com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                            //设置文件的名称
                                            file2.setName(uploadFile.getName());
                                            //设置文件的路径
                                            file2.setParents(root);
                                            // isFileExist matches on a MIME type containing
                                            // "bwallet", so this custom type is what lets the next
                                            // sync find this file and update it instead of
                                            // creating another copy.
                                            file2.setMimeType("file/bwallet");
                                            //创建文件
                                            drive.files().create(file2, content).execute();
                                        }
                                    }else {
                                        // A missing export posts message 15 once per missing name;
                                        // the other files are still uploaded.
                                        handler.sendEmptyMessage(15);
                                    }
                                }

                                //查询该文件是否已经存在
                                String exitfileId = isFileExist(fileList, bWallet_Image, isFolderExist);
                                // For external dir E and app name A, images are read from
                                // E/A/Images/ and the zip is written to E/A/bWallet_Image.zip.
                                String Zippath = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name)+"/Images/";
                                String uploadFilePth = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name)+"/";
                                // The zip is rebuilt on every sync before the lookup, so the
                                // upload carries the current images. If no zip exists afterwards,
                                // the image upload is skipped without any handler message.
                                ZipUtils.zipByFolder(Zippath, uploadFilePth+bWallet_Image);
                                File fileImages = new File(uploadFilePth);
                                File uploadFile = new File(fileImages, bWallet_Image);
                                if (uploadFile.exists()) {
                                    // Same update-or-create rule as the text exports, keyed on the
                                    // id found for bWallet_Image.
                                    if (exitfileId != null) {
                                        FileContent content = new FileContent(null, uploadFile);
                                        //不用进行修改内容。所以创建一个对象即可
                                        com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                        //更新内容
                                        drive.files().update(exitfileId, file2, content).execute();
                                    } else {
                                        List<String> root;
                                        if (isFolderExist == null) {
                                            root = Collections.singletonList("root");
                                        } else {
                                            root = Collections.singletonList(isFolderExist);
                                        }
                                        FileContent content = new FileContent(null, uploadFile);
                                        com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                        //设置文件的名称
                                        file2.setName(uploadFile.getName());
                                        //设置文件的路径
                                        file2.setParents(root);
                                        file2.setMimeType("file/bwallet");
                                        //创建文件
                                        drive.files().create(file2, content).execute();
                                    }
                                }
                        }
                    } catch (UserRecoverableAuthIOException e) {
                        // This exception carries an Intent for user consent. Its catch must come
                        // before IOException, because Java rejects a subclass catch placed after
                        // its superclass. After launching the consent screen with request code
                        // 102, it posts -1 and ends the thread.
                        e.printStackTrace();
                        Log.e("Tag", "HHHHHH UserRecoverableAuthIOException" + e.getIntent());
                        startActivityForResult(e.getIntent(), 102);
                        handler.sendEmptyMessage(-1);
                        return;
                    } catch (IOException e) {
                        // Any other Drive or file error posts 12 and ends the thread, so files
                        // after the failing one are not uploaded in this run.
                        e.printStackTrace();
                        Log.e("Tag", "IOException:" + e);
                        handler.sendEmptyMessage(12);
                        return;
                    }
                } while (request.getPageToken() != null && request.getPageToken().length() > 0);
                // Message 13 is posted only when the loop ends without an exception and mAction is
                // 0.
                if (mAction == 0) {
                    handler.sendEmptyMessage(13);
                }
            }
        }).start();
    }
    //判断文件夹是否存在集合中
    private String isFolderExist(FileList fileList, String folderName) {
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
            //也是文件夹类型的。名称和folderName一样。
            if (file.getMimeType().equals("application/vnd.google-apps.folder") && file.getName().equals(folderName)) {
                return file.getId();
            }
        }
        return null;
    }
    /**
     * Returns the id of the first listed entry whose MIME type contains "bwallet" and whose name
     * matches exactly; when there are duplicates, the first one in the listing wins.
     */
    private String isFileExist(FileList fileList, String fileName, String folderId) {
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {

            if (file.getMimeType().contains("bwallet") && file.getName().equals(fileName)) {
                Boolean checkFlg = false;
                return file.getId();

            }
        }
        return null;
    }
    //判断文件是否上传完整
    private Boolean isUploadFileComplete(String fileName, long fileBytesSize) {
        File uploadFile = new File(filesUplodName + fileName);

        //判断该文件是否存在。
        if (uploadFile.exists()) {
            //如果该文件存在则判断该文件是否和原文件相同。如果相同则说明该文件已上传完成
            if (fileBytesSize >= uploadFile.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks its colors and drawables from the light or dark theme, then builds step 1 of 2 of the
     * poll as a bottom dialog half the screen wide.
     */
    private void showPollDialog() {
        // The zero and null defaults are always replaced, since both branches assign every one of
        // these variables.
        int cGray3=0, cGray5=0, cGray6=0, backgroundColor=0, cWhite2=0;Drawable editDrawable = null;Drawable drawableSubmit = null;Drawable cancle = null;
        if (Utils.isLightMode(activity)) {
            backgroundColor = ContextCompat.getColor(activity, R.color.white);
            cWhite2=ContextCompat.getColor(activity, R.color.text_black7);
            cGray3=ContextCompat.getColor(activity, R.color.text_black2);
            cGray5 = ContextCompat.getColor(activity, R.color.text_black);
            cGray6 = ContextCompat.getColor(activity, R.color.text_black12);
            editDrawable = ContextCompat.getDrawable(activity, R.drawable.poll_edit_backgound);
            drawableSubmit = ContextCompat.getDrawable(activity, R.drawable.ripple_agree_gary);
            cancle= ContextCompat.getDrawable(activity,R.drawable.cancel);
        } else {
            backgroundColor = ContextCompat.getColor(activity, R.color.text_black13);
            cWhite2 = ContextCompat.getColor(activity, R.color.white);
            cGray3 =  ContextCompat.getColor(activity, R.color.white4);
            cGray5 = ContextCompat.getColor(activity, R.color.white);
            cGray6 = ContextCompat.getColor(activity, R.color.white);
            editDrawable = ContextCompat.getDrawable(activity, R.drawable.poll_edit_backgound_dark);
            drawableSubmit = ContextCompat.getDrawable(activity, R.drawable.ripple_agree_gary_dark);
            cancle= ContextCompat.getDrawable(activity,R.drawable.cancel_white);
        }

 // Neither poll dialog can be dismissed by back or an outside tap, so the close icon and the
 // buttons are the only ways out.
 final     Dialog dialog = new Dialog(MainLargeActivty.this,R.style.BottomDialog);

        /** 得到加载view */
      final   View view = LayoutInflater.from(MainLargeActivty.this).inflate(R.layout.poll_bottom_dialog_view,null);

        TextView textView31=view.findViewById(R.id.textView31);
        TextView textView32=view.findViewById(R.id.textView32);
        TextView textView46=view.findViewById(R.id.textView46);
        TextView textView101=view.findViewById(R.id.textView101);

        // The two text views together show the step counter as "1" and "/2".
        textView31.setText("1");
        textView31.setTextColor(cWhite2);
        textView32.setText("/2");
        textView32.setTextColor(cGray3);
        textView46.setTextColor(cGray5);
        textView101.setTextColor(cGray6);


        RelativeLayout re2=view.findViewById(R.id.re2);
        LinearLayout li1=view.findViewById(R.id.li1);
        LinearLayout li_score=view.findViewById(R.id.li_score);
        // Top and bottom parts get rounded drawables in the same background color, so the dialog
        // reads as one card.
        re2.setBackground(Utils.myTopDrawable(activity,backgroundColor));
        li1.setBackground(Utils.myBottomDrawable(activity,backgroundColor));
        li_score.setBackgroundColor(backgroundColor);
        RelativeLayout re_confirm=view.findViewById(R.id.re_confirm);
        re_confirm.setBackground(drawableSubmit);
        // Confirm stays disabled until one of the score views gains focus, which is the only place
        // it is enabled.
        re_confirm.setEnabled(false);///这里要要设置false
        ImageView img =view.findViewById(R.id.imageView23);
        img.setImageDrawable(cancle);
        dialog.setContentView(view);

        final TextView s1=view.findViewById(R.id.s1);
        final TextView s2=view.findViewById(R.id.s2);
        final TextView s3=view.findViewById(R.id.s3);
        final TextView s4=view.findViewById(R.id.s4);
        final TextView s5=view.findViewById(R.id.s5);
        final TextView s6=view.findViewById(R.id.s6);
        final TextView s7=view.findViewById(R.id.s7);
        final TextView s8=view.findViewById(R.id.s8);
        final TextView s9=view.findViewById(R.id.s9);
        final TextView s10=view.findViewById(R.id.s10);
        // Each score view gets the same listener, which copies that view's own text into score;
        // the chosen score is whatever s1 to s10 display.
        onMyFocusChangeListener(s1,re_confirm);
        onMyFocusChangeListener(s2,re_confirm);
        onMyFocusChangeListener(s3,re_confirm);
        onMyFocusChangeListener(s4,re_confirm);
        onMyFocusChangeListener(s5,re_confirm);
        onMyFocusChangeListener(s6,re_confirm);
        onMyFocusChangeListener(s7,re_confirm);
        onMyFocusChangeListener(s8,re_confirm);
        onMyFocusChangeListener(s9,re_confirm);
        onMyFocusChangeListener(s10,re_confirm);

 img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts a dismissal in poll_cancle_two, starting at 1 when absent and
                // adding 1 otherwise (a stored 1 becomes 2), before inintMenuPoll runs.
                if (sp.contains("poll_cancle_two")) {
                    int pcanc = sp.getInt("poll_cancle_two",0)+1;
                    sp.edit().putInt("poll_cancle_two",pcanc).commit();
                }else {
                    sp.edit().putInt("poll_cancle_two",1).commit();
                }
                inintMenuPoll();
                dialog.dismiss();
            }
        });
         // These final copies exist because lambdas may capture only effectively final locals, and
         // the originals are reassigned in the theme branches.
         final Drawable finalCancle = cancle;
         final Drawable finalDrawableSubmit = drawableSubmit;
         final Drawable finalEditDrawable = editDrawable;
        final int finalBackgroundColor = backgroundColor;
        final int finalCWhite2 = cWhite2;
        final int finalCGray1 = cGray3;
        final int finalCGray4 = cGray5;
        final int finalCGray2 = cGray6;re_confirm.setOnClickListener(v->{
            // Before step 2, checks that some app can handle a plain/text ACTION_SEND; if none
            // can, the poll just closes, with no second step and no message.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            final PackageManager pm = activity.getPackageManager();
            final List matches = pm.queryIntentActivities(emailIntent, 0);
            boolean isIntentSafe = matches.size() > 0;
            if (!isIntentSafe) {

                dialog.dismiss();

                return;
            }


            // The second layout reuses the same view ids as the first, so the same theme colors
            // apply to matching parts.
            Dialog dialog2 = new Dialog(activity,R.style.BottomDialog);

            /** 得到加载view */
                final View view2 = LayoutInflater.from(activity).inflate(R.layout.feed_bottom_dialog_view,null);
            ImageView img2 =view2.findViewById(R.id.imageView23);
            img2.setImageDrawable(finalCancle);
                dialog2.setContentView(view2);

                // The close icon on step 2 counts a dismissal the same way as on step 1.
                img2.setOnClickListener(view23 -> {
                    if (sp.contains("poll_cancle_two")) {
                        int pcanc = sp.getInt("poll_cancle_two",0)+1;
                        sp.edit().putInt("poll_cancle_two",pcanc).commit();
                    }else {
                        sp.edit().putInt("poll_cancle_two",1).commit();
                    }
                    inintMenuPoll();
                    dialog2.dismiss();
                });
                TextView   tv_title2x= (TextView)dialog2.findViewById(R.id.textView31);
                TextView   textView32x= (TextView) dialog2.findViewById(R.id.textView32);
                TextView  textView49x = (TextView) dialog2.findViewById(R.id.textView46);
                TextView   textView52x= (TextView) dialog2.findViewById(R.id.textView101);
                // The counter now reads "2" and "/2".
                tv_title2x.setText("2");
                tv_title2x.setTextColor(finalCWhite2);
                textView32x.setText("/2");
                textView32x.setTextColor(finalCGray1);
                textView49x.setTextColor(finalCGray4);
                textView52x.setTextColor(finalCGray2);
                RelativeLayout re2x=dialog2.findViewById(R.id.re2);
                LinearLayout li1x=dialog2.findViewById(R.id.li1);
                re2x.setBackgroundColor(finalBackgroundColor);
                li1x.setBackgroundColor(finalBackgroundColor);
                RelativeLayout re_editx=dialog2.findViewById(R.id.re_edit);
                re_editx.setBackground(finalEditDrawable);
                final  EditText editx=dialog2.findViewById(R.id.edit);
                final RelativeLayout re_confirmx=dialog2.findViewById(R.id.re_confirm);
                final RelativeLayout re_laterx=dialog2.findViewById(R.id.re_later);
                re_confirmx.setBackground(finalDrawableSubmit);
                // Sending stays disabled until the reason field holds text that is not only
                // whitespace.
                re_confirmx.setEnabled(false);///这里要要设置false

                re_laterx.setOnClickListener(view22 -> {
                    dialog2.dismiss();
                });

                // Sends the score stored when a score view last gained focus, together with the
                // typed reason.
                re_confirmx.setOnClickListener(view24 -> {

                    sendPollScore(score,editx.getText().toString());
                    dialog2.dismiss();
                });

                // The keyboard send action obeys the same rule as the button: it does nothing
                // while confirm is disabled. Returning false leaves the default editor handling in
                // place.
                editx.setOnEditorActionListener((v2, actionId, event) -> {

                    if(actionId == EditorInfo.IME_ACTION_SEND) {

                        if (re_confirmx.isEnabled()){
                            sendPollScore(score,editx.getText().toString());
                            dialog2.dismiss();
                        }
                    }
                    return false;
                });

                editx.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // Trimming keeps whitespace-only input, such as "   ", from enabling
                        // confirm.
                        if(editable.toString().trim().length() > 0){

                            re_confirmx.setBackground(  ContextCompat.getDrawable(activity,R.drawable.ripple_agree));
                            re_confirmx.setEnabled(true);
                        }else{

                            re_confirmx.setBackground(finalDrawableSubmit);
                            re_confirmx.setEnabled(false);
                        }

                    }
                });

                // Width is half the screen in pixels, so a 1600 px wide display gives an 800 px
                // dialog.
                ViewGroup.LayoutParams params2 = view2.getLayoutParams();
                //params2用于设置dialog的所占的屏幕宽度。这里设置的width是屏幕宽度的0.5
                params2.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);

                view2.setLayoutParams(params2);
                dialog2.getWindow().setGravity(Gravity.BOTTOM);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.setCancelable(false);

                dialog2.getWindow().setWindowAnimations(R.style.bottomDialog_Animation); // 添加动画
                dialog2.show();
            // The first dialog closes only after the second one is shown.
            dialog.dismiss();
       });

        // Same half-width sizing as the second dialog, for example 1200 px wide giving 600 px.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //params用于设置dialog的所占的屏幕宽度。这里设置的width是屏幕宽度的0.5
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);

        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation); // 添加动画
        dialog.show();
    }
    /**
     * paramView must be a TextView, or the cast below throws ClassCastException when the listener
     * is registered.
     */
    @SuppressLint("NewApi")
    public void onMyFocusChangeListener(View paramView,RelativeLayout relativeLayout){
        TextView paramView1=(TextView)paramView;
        paramView.setOnFocusChangeListener((view, b) -> {
            // On focus gain, the view is filled, its text turns white, confirm is enabled and
            // score takes the view's text. On focus loss, only the look reverts, so confirm stays
            // enabled and score keeps the last value.
            if (b){
                view.setBackground(ContextCompat.getDrawable(activity,R.drawable.poll_score_fill));
                paramView1.setTextColor(ContextCompat.getColor(activity,R.color.white));
                relativeLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.ripple_agree));
                score=paramView1.getText().toString();
                relativeLayout.setEnabled(true);
            }else {
                view.setBackground(ContextCompat.getDrawable(activity,R.drawable.poll_score_stroke));
                paramView1.setTextColor(ContextCompat.getColor(activity,R.color.text_blue));
            }

        });

    }
    /**
     * Runs the analytics event and writes tooltipWindow true and poll_cancle_two 3 before checking
     * for a mail app, so these flags are saved even when no email can be sent.
     */
    public void sendPollScore(String score,String inputReason){
        MyEventHelper.pollEvent(score,activity);
        sp.edit().putBoolean("tooltipWindow",true).commit();
        sp.edit().putInt("poll_cancle_two",3).commit();
        // For score "8" and reason "slow", the body is Score : 8, Model, Release and App lines, a
        // blank line, then slow.
        info="";
        //app信息
        info+="Score : " + score + "\n";
        info+="Model : " + Build.MODEL + "\n";
        info+="Release : " + Build.VERSION.RELEASE + "\n";
        info+="App : " + Utils.getVersion(activity) + "\n";
        info+="\n";
        info+=inputReason;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Starts the mail app in a new task that clears any existing task for it.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        emailIntent.setType("plain/text");
        // The message goes to one fixed recipient, with a fixed subject and info as the body.
        String[]  recipients =new String[]{"feedback@app.example"};
        String finalInfo = info;
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent .putExtra(android.content.Intent.EXTRA_SUBJECT, "bWallet Feedback");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, finalInfo);
        // Resolving the intent first avoids ActivityNotFoundException from startActivity; when
        // nothing matches, a toast is shown instead.
        final PackageManager pm = activity.getPackageManager();
        final List matches = pm.queryIntentActivities(emailIntent, 0);
        boolean isIntentSafe = matches.size() > 0;
        if (isIntentSafe) {

            startActivity(emailIntent);

        }else  Toast.makeText(activity, getResources().getString(R.string.find_mail_application), Toast.LENGTH_LONG).show();

    }


}
