/*
 * Lists files changed in the last seven days in a one-column grid, and opens a file when its row
 * is tapped. onCreate wraps fileList in a FileGridAdapter and starts LoadMediaTask. The task
 * gathers images, videos and audio from MediaStore, and through scanFiles it also collects
 * document-type files from a walk of external storage, then sorts the merged list. The task fills
 * a separate list off the UI thread and hands the rows to the adapter's list only in
 * onPostExecute. A native ad is requested only when the "Premium" preference is 0 and "isRemoveAd"
 * is false, and loadAd falls back through up to three ad units.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;

import files.FileGridAdapter;
import files.FileItem;
import files.FileThumbs;

public class N_RecentsFile extends AppCompatActivity {
    /**
     * Refers to the list the grid adapter wraps, except while LoadMediaTask runs, when it refers
     * to the task's working list that doInBackground and scanFiles append to.
     */
    public ArrayList<FileItem> fileList;
    /**
     * Chooses the ad unit in loadAd and is raised by one on each failed load; nothing resets it,
     * so the fallback chain runs once per instance of this screen.
     */
    public int adIndex = 1;

    public static final int baseIndex = 0;

    /**
     * Opens MainActivity instead of calling super, so the back key does not finish this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_n__recents_file);

        fileList = new ArrayList<FileItem>();

        // The on-screen back control does the same as the back key.
        View backBtn = findViewById(R.id.imageView6);
        backBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                }
        );

        // This adapter is set on the grid and then replaced by the FileGridAdapter below before
        // any layout pass, so only the FileGridAdapter draws rows.
        final ArrayAdapter<FileItem> filesAdapter = new ArrayAdapter<FileItem>(getApplicationContext(),
                android.R.layout.activity_list_item, fileList);
        GridView sourceGridView = findViewById(R.id.gridview_album);
        sourceGridView.setNumColumns(1);
        sourceGridView.setAdapter(filesAdapter);

        // The adapter wraps this fileList instance, into which LoadMediaTask hands its results
        // when it ends.
        final FileGridAdapter sourceAdapter = new FileGridAdapter(getApplicationContext(), fileList);
        sourceGridView.setAdapter(sourceAdapter);
        sourceAdapter.mode = 0;
        sourceAdapter.notifyDataSetChanged();

        sourceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                // The position is looked up in fileList; once onPostExecute points fileList back
                // at the adapter's list, it indexes the same rows the grid shows.
                FileItem item = fileList.get(position);
                File file = new File(item.path);
                FileThumbs.openFile(N_RecentsFile.this, file);
            }
        });

        // execute runs onPreExecute at once on this thread, so fileList is swapped and the
        // progress dialog is shown before the ad code below runs.
        new LoadMediaTask().execute();
        SharedPreferences settings = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int premium = settings.getInt("Premium", 0);
        // A nonzero Premium skips both branches, so no ad is requested and the template view is
        // left as the layout has it.
        if (premium == 0) {
            boolean isRemoveAd = settings.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {

                loadAd();

            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Picks an ad unit from adIndex: 1 gives the first id, 2 the second, and any other value the
     * third. On success the native template is styled and bound to the ad. On failure the listener
     * raises adIndex and calls loadAd again, so each retry builds a new AdLoader and calls
     * MobileAds.initialize again.
     */
    public void loadAd() {
        String adUnitIds = "";
        switch (adIndex) {
            case 1:
                adUnitIds = "ca-app-pub-0000000000000000/0000000001";
                break;
            case 2:
                adUnitIds = "ca-app-pub-0000000000000000/0000000002";
                break;
            default:
                adUnitIds = "ca-app-pub-0000000000000000/0000000003";
                break;
        }

        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitIds);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();

                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

                // try the next ad unit, up to three in total
                adIndex = adIndex + 1;
                // From the starting value of 1, failures move adIndex to 2 and then 3, and the
                // third failure makes it 4, which ends the chain.
                if (adIndex < 4) {
                    loadAd();
                }

            }

        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Recursively collects document-type files under root that were modified after cutoffTime,
     * which is given in seconds. Directories whose path ends in "/Android" are not entered. A
     * directory whose listFiles gives null, or any other error, ends in the catch for that level
     * and adds nothing.
     */
    public void scanFiles(File root, final long cutoffTime) {
        try {
            if (root.isDirectory()) {
                // The test is on the end of the path, so any folder named exactly Android is
                // skipped at any depth, not only the one at the storage root.
                if (!root.getPath().endsWith("/Android")) {
                    for (File file : root.listFiles()) {
                        scanFiles(file, cutoffTime);
                    }
                }
            } else {
                String lowerPath = root.getPath().toLowerCase();
                // The match is a substring test on the whole lowercased path, not only its
                // extension: "Report.PDF" matches as ".pdf", a name like notes.txt.bak is taken
                // too, and ".docx" and ".xlsx" are already caught by ".doc" and ".xls".
                if (lowerPath.contains(".apk")  || lowerPath.contains(".doc") ||
                        lowerPath.contains(".docx") || lowerPath.contains(".txt") ||
                        lowerPath.contains(".pdf") || lowerPath.contains(".xlsx")
                        || lowerPath.contains(".xls")) {

                    // cutoffTime is in seconds and lastModified in milliseconds, hence the factor
                    // of 1000: a cutoff of 500 s becomes 500,000 ms, and a file stamped 500,001 ms
                    // passes.
                    if (root.lastModified() > (cutoffTime * 1000)) {
                        Date lastModDate = new Date(root.lastModified());
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm");
                        String dateModified = formatter.format(lastModDate);

                        Bitmap thumbnail = FileThumbs.getThumbnail(N_RecentsFile.this, root.getPath());

                        fileList.add(new FileItem(1,
                                root.getName(),"",1,
                                thumbnail,0,0,root.length(),root.getPath(),dateModified));
                    }
                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * doInBackground fills fileList off the UI thread. The progress dialog is created in
     * onPreExecute and dismissed in onPostExecute, both on the UI thread. While the task runs,
     * fileList is a list of its own; the adapter's list gets the results in onPostExecute.
     */
    public final class LoadMediaTask extends AsyncTask<Void, String, Void> {
        public ProgressDialog progressDialog = null;
        /**
         * Holds the list the grid adapter wraps while fileList points at the working list;
         * onPostExecute appends into it and hands it back to fileList.
         */
        public ArrayList<FileItem> shownList;
        @Override
        public Void doInBackground(Void... params) {

            // cutoffTime is the Unix time in seconds seven days before now. MediaStore
            // DATE_MODIFIED is also in seconds, so it is compared directly.
            Date today = Calendar.getInstance().getTime();
            // Calendar.add steps by calendar days in the default time zone, so across a
            // daylight-saving change the gap is an hour off 604,800 seconds; with no such change,
            // a current time of 1,000,000 s gives a cutoff of 395,200 s.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(today);
            calendar.add(Calendar.DAY_OF_YEAR, -7);
            Date weekAgo = calendar.getTime();
            final long cutoffTime = (weekAgo.getTime()) / 1000;
            //Retrive images
            try {
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The cutoff number is written straight into the selection text, and the DESC
                // order lists the newest images first within this step only.
                String selection = MediaStore.Images.Media.DATE_MODIFIED + " > " + cutoffTime;
                Cursor cursor = getContentResolver().query(mediaUri, null, selection, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String imageLocation = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        File imageFile = new File(imageLocation);
                        long fileSize = imageFile.length();
                        // DATE_MODIFIED is in seconds, so it is multiplied by 1000 for Date, which
                        // takes milliseconds.
                        long modifiedSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        Date lastModDate = new Date(modifiedSeconds * 1000);
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                        String dateModified = formatter.format(lastModDate);

                        // File.length is 0 for a file that is missing or empty, so rows whose file
                        // no longer exists are left out.
                        if (fileSize > 0) {
                            Bitmap thumbnail = FileThumbs.getThumbnail(N_RecentsFile.this, imageFile.getPath());
                            fileList.add(new FileItem(1,
                                    imageFile.getName(),"",1,
                                    thumbnail,0,0,fileSize,imageFile.getPath(),dateModified));
                        }
                    } while (cursor.moveToNext());
                }

                // Any exception in this block ends the images step; rows added before it stay in
                // fileList, and the later steps run regardless.
                cursor.close();
            } catch (Exception ignored) {
            }

            //Retrive videos
            try {
                Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Images.Media.DATE_MODIFIED is the shared media column name, so it selects the
                // same column on the video table.
                String selection = MediaStore.Images.Media.DATE_MODIFIED + " > " + cutoffTime;
                Cursor cursor = getContentResolver().query(mediaUri, null, selection, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String videoLocation = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        File videoFile = new File(videoLocation);
                        long fileSize = videoFile.length();

                        long modifiedSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        Date lastModDate = new Date(modifiedSeconds * 1000);
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                        String dateModified = formatter.format(lastModDate);

                        if (fileSize > 0) {
                            Bitmap thumbnail = FileThumbs.getThumbnail(N_RecentsFile.this, videoFile.getPath());
                            fileList.add(new FileItem(1,
                                    videoFile.getName(),"",1,
                                    thumbnail,0,0,fileSize,videoFile.getPath(),dateModified));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception ignored) {
            }

            //Retrive Audio
            try {
                Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String selection = MediaStore.Images.Media.DATE_MODIFIED + " > " + cutoffTime;
                Cursor cursor = getContentResolver().query(mediaUri, null, selection, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Video.Media.DATA is likewise the shared data column name, so it reads
                        // the audio row's path.
                        String audioLocation = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        File audioFile = new File(audioLocation);
                        long fileSize = audioFile.length();

                        long modifiedSeconds = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        Date lastModDate = new Date(modifiedSeconds * 1000);
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                        String dateModified = formatter.format(lastModDate);

                        if (fileSize > 0) {
                            Bitmap thumbnail = FileThumbs.getThumbnail(N_RecentsFile.this, audioFile.getPath());
                            fileList.add(new FileItem(1,
                                    audioFile.getName(),"",1,
                                    thumbnail,0,0,fileSize,audioFile.getPath(),dateModified));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception ignored) {
            }

            //Retrive others docs
            try {
                // Walks all of external storage from its root on this background thread; scanFiles
                // appends document-type matches to the same working list as the media steps.
                File file = Environment.getExternalStorageDirectory();
                scanFiles(file, cutoffTime);
            } catch (Exception ignored) {
            }

            // All four sources are merged before this sort, so the order shown is what
            // FileItemComparator gives over the whole list.
            Collections.sort(fileList, new FileItemComparator());
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // progressDialog is assigned in onPreExecute, which always runs first, so it is set
            // here. A screen destroyed meanwhile has already lost the dialog's window.
            if (!isDestroyed()) progressDialog.dismiss();
            // Appending into the adapter's own list on the UI thread lets the existing
            // FileGridAdapter show the rows without being replaced, and handing that list back to
            // fileList keeps row clicks indexing it. The cast below relies on the grid still
            // holding the FileGridAdapter set in onCreate.
            shownList.addAll(fileList);
            fileList = shownList;
            ((FileGridAdapter) ((GridView) findViewById(R.id.gridview_album)).getAdapter()).notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            // Setting the adapter's list aside first means doInBackground never writes to the rows
            // the grid is drawing.
            shownList = fileList;
            fileList = new ArrayList<FileItem>();
            // The dialog needs this activity as its context, since it opens a window over this
            // screen.
            this.progressDialog = new ProgressDialog(N_RecentsFile.this);
            this.progressDialog.setMessage("Load data, please wait.");
            this.progressDialog.show();
        }
    }
}
