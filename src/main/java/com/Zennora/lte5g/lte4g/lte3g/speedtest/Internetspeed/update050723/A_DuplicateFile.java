/*
 * Finds media files whose names look like copies of a neighbouring file and lists them so the user
 * can delete them. onCreate wires the back and delete buttons, starts LoadFilesTask, and loads a
 * native ad depending on two preference flags. LoadFilesTask runs three passes (images, videos,
 * then audio) over MediaStore on a background thread, appends each run of matching names to the
 * shared files list, and then binds that list to the ListView. The delete button counts items with
 * checked == 1 and opens a confirm popup that hands that count to DeleteConfirmListener.
 * DeleteFilesTask later walks the same list and deletes the checked paths.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import files.FileItem;
import files.FileThumbs;

import filemanager.DismissClickListener;
import ui.FileItemClickListener;
import ui.FileListAdapter;

public class A_DuplicateFile extends AppCompatActivity {


    public static final int START_INDEX = 0;
    /**
     * Shared between threads: LoadFilesTask fills it in doInBackground, and the delete-button
     * count, the list adapters and DeleteFilesTask all read the same instance afterwards.
     */
    public ArrayList<FileItem> files;
    public TextView deleteButton;
    public TextView emptyView;



    /**
     * Chooses which ad unit loadNativeAd requests (1 picks the first, 2 the second, anything else
     * the third). Each failed load increments it, giving at most three requests per activity
     * instance: 1 fails to 2, 2 fails to 3, 3 fails to 4, and 4 stops.
     */
    public int adRetryCount = 1;

    /**
     * Starts MainActivity without calling super or finish, so this activity remains on the back
     * stack below it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }


    /**
     * Builds an AdLoader for the unit picked by adRetryCount. A loaded ad is styled and placed in
     * my_template. A failure re-enters this method with the next unit until the counter reaches 4.
     */
    public void loadNativeAd() {

        String adUnitId="";
        if (adRetryCount == 1) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_1";
        } else if (adRetryCount == 2) {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
        } else {
            adUnitId = "YOUR_NATIVE_AD_UNIT_ID_3";
        }
        MobileAds.initialize(this);

        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd nativeAd) {
                // Gives the template a light grey main background before the ad is attached.
                final NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                // The counter is incremented before the check, so the third failure takes it to 4
                // and ends the retries.
                adRetryCount++;
                if (adRetryCount < 4) {
                    loadNativeAd();
                }
            }
        };

        builder.withAdListener(adListener);
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aduplicate_file);

        // The on-screen back arrow goes through onBackPressed, so both back paths open
        // MainActivity in the same way.
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handles back button press

                onBackPressed();

            }
        });


        files = new ArrayList<>();

        deleteButton = findViewById(R.id.textView22);
        emptyView = findViewById(R.id.textView90);
        if (files != null && files.size() > 0) {
            files.clear();
        }

        // Counts items whose checked flag is exactly 1. The same count is shown in the popup and
        // passed to the confirm listener.
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count = 0;
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).checked == 1) {
                        count++;
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(A_DuplicateFile.this);
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The null root is acceptable here because the AlertDialog supplies the parent
                // once the view is passed to setView.
                @SuppressLint("InflateParams") View dialogLayout = inflater.inflate(R.layout.popup_delete, null);
                builder.create();
                builder.setView(dialogLayout);
                final AlertDialog mAlertDialog = builder.show();
                // Clears the dialog window's own background so that only the popup_delete layout's
                // drawing shows.
                mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView textView = dialogLayout.findViewById(R.id.textView83);
                // For example, with three checked items the popup reads "3 item ".
                textView.setText(count + " item ");

                // textView85 is the confirm button; its listener receives this activity, the open
                // dialog and the count computed above.
                dialogLayout.findViewById(R.id.textView85).setOnClickListener(new DeleteConfirmListener(A_DuplicateFile.this, mAlertDialog, count));

                // textView86 only closes the popup, leaving files and their checked flags
                // unchanged.
                dialogLayout.findViewById(R.id.textView86).setOnClickListener(new DismissClickListener(mAlertDialog));


            }


        });

        // The scan starts before the ad request, and its progress dialog covers the screen until
        // the list is bound.
        LoadFilesTask loadFilesTask = new LoadFilesTask();
        loadFilesTask.execute();

        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedPref.edit();
        // An ad is requested only when Premium is 0 (the default) and isRemoveAd is false. With
        // isRemoveAd true the template is hidden. A nonzero Premium skips both branches, so the
        // template is left as the layout declares it.
        int valuePro = sharedPref.getInt("Premium", 0);
        if (valuePro == 0) {
            if (!sharedPref.getBoolean("isRemoveAd", false)) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView templateView = findViewById(R.id.my_template);
                templateView.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Scans images, videos and audio in that order, adding suspected duplicates to files. It shows
     * a blocking progress dialog while it runs and fills the list view when done.
     */
    @SuppressLint("StaticFieldLeak")
    public final class LoadFilesTask extends AsyncTask<String, Void, Void> {
        public ProgressDialog progressDialog;


        @Override
        public void onPreExecute() {
            // The dialog cannot be cancelled, so the user cannot use the screen while files is
            // still being written from the background thread.
            progressDialog = new ProgressDialog(A_DuplicateFile.this);
            progressDialog.setMessage("Load file. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void voids) {
            // An empty scan hides the delete button and shows the empty-state text; otherwise the
            // reverse.
            if (files.size() == 0) {
                deleteButton.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            ArrayAdapter<FileItem> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.activity_list_item, files);
            ListView listView = findViewById(R.id.listview);
            listView.setAdapter(adapter);

            // FileListAdapter wraps the same files list, and FileItemClickListener is given this
            // activity and that adapter.
            FileListAdapter arrayAdapter = new FileListAdapter(getApplicationContext(), files);
            listView.setAdapter(arrayAdapter);
            arrayAdapter.notifyDataSetChanged();
            listView.setOnItemClickListener(new FileItemClickListener(A_DuplicateFile.this, arrayAdapter));

            // The dialog is dismissed only after the adapter and click listener are in place.
            progressDialog.dismiss();

            super.onPostExecute(voids);
        }

        @Override
        public Void doInBackground(String... strings) {

            @SuppressLint("Recycle") Cursor imageCursor;
            // The projection passed to the query is null, so every column comes back; this is why
            // SIZE can be read later even though imageColumns names only DATA and BUCKET_ID.
            Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String[] imageColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID};
            String imageOrderBy = MediaStore.MediaColumns.DISPLAY_NAME + " DESC";
            imageCursor = getContentResolver().query(imageUri, null, "", null, imageOrderBy);

            // Length of the current run of matching names. Zero means the earlier file of a new
            // pair has not yet been added.
            int imageCount = 0;
            // Holds the previous accepted image during this pass. The video and audio passes later
            // reuse it as their current file.
            File file = null;


            if (imageCursor != null && imageCursor.moveToFirst()) {
                File imageFile = null;
                do {
                    int pathColumn =
                            imageCursor.getColumnIndexOrThrow(imageColumns[0]);
                    int bucketIdColumn =
                            imageCursor.getColumnIndexOrThrow(imageColumns[1]);

                    String filePath = imageCursor.getString(pathColumn);
                    long bucketId = Long.parseLong(imageCursor.getString(bucketIdColumn));


                    // Paths containing "TrashFile" are skipped entirely and do not become the
                    // previous file, so the comparison continues from the last accepted row.
                    if (filePath.contains("TrashFile")) {

                    } else {
                        imageFile = new File(filePath);

                        // Rows whose file no longer exists on disk are likewise neither listed nor
                        // used for the comparison.
                        if (imageFile.exists()) {
                            String name = imageFile.getName();

                            // The current item's size comes from the MediaStore SIZE column, while
                            // a previous item added below uses File.length().
                            long size = Long.parseLong(imageCursor.getString(imageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));


                            String nameOfFile = "";


                            // When there is no previous file yet, the fixed text "00000@" is the
                            // comparison target, so the first row matches only if its base name
                            // contains that text.
                            if (file == null) {
                                nameOfFile = "00000@";
                            } else {
                                nameOfFile = file.getName();
                                // A split with limit 2 keeps the text before the first dot, so
                                // "a.b.jpg" gives "a".
                                nameOfFile = nameOfFile.split("\\.", 2)[0];
                            }

                            // Rows are sorted by name, so a base name containing the previous file's base name marks a duplicate
                            if (name.split("\\.", 2)[0].contains(nameOfFile)) {


                                SimpleDateFormat dateFormat;

                                dateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");


                                // Trace, if rows arrive as photo.jpg, photo (1).jpg, tree.jpg. At
                                // photo (1), the base "photo (1)" contains "photo" and the count
                                // is 0, so photo.jpg is added first, then photo (1).jpg, and the
                                // count becomes 1. At tree, "tree" does not contain "photo (1)",
                                // so the count resets to 0. Each row is compared only with the row
                                // just before it.
                                if (imageCount == 0) {
                                    Date previousModified = new Date(file.lastModified());

                                    String previousDate = dateFormat.format(previousModified);

                                    FileItem previousItem = new FileItem(1, file.getName(), "", 1, null, 0, 1, file.length(), file.getPath(), previousDate);
                                    files.add(previousItem);
                                }

                                Date currentModified = new Date(imageFile.lastModified());

                                String currentDate = dateFormat.format(currentModified);

                                FileItem item = new FileItem(1, imageFile.getName(), "", 1, null, 0, 1, size, imageFile.getPath(), currentDate);
                                files.add(item);
                                imageCount++;

                            } else {
                                // A non-matching name ends the run, so the next match adds its
                                // earlier file again as the start of a new group.
                                imageCount = 0;
                            }
                            // The previous file advances on every existing, non-trash row, whether
                            // or not it matched.
                            file = imageFile;
                        }

                    }


                } while (imageCursor.moveToNext());
            }

            if (imageCursor != null) imageCursor.close();

            // previousVideo starts as null, so the first video is compared with "00000@" and not
            // with the last image.
            Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String videoOrderBy = MediaStore.MediaColumns.DISPLAY_NAME + " DESC";
            // Same grouping as the image pass, with previousVideo as the previous file and file as
            // the current one.
            Cursor videoCursor = getContentResolver().query(videoUri, null, "", null, videoOrderBy);
            // These Images.Media constants hold the same column names as the shared MediaColumns
            // DATA and SIZE, so they resolve on the video cursor as well.
            String[] videoColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
            int videoCount = 0;
            File previousVideo = null;
            if (videoCursor != null && videoCursor.moveToFirst()) {
                do {
                    int pathColumn =
                            videoCursor.getColumnIndexOrThrow(videoColumns[0]);
                    String filePath = videoCursor.getString(pathColumn);

                    if (filePath.contains("TrashFile")) {

                    } else {
                        file = new File(filePath);

                        if (file.exists()) {
                            String name = file.getName();
                            long size = Long.parseLong(videoCursor.getString(videoCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));

                            String nameOfFile = "";

                            if (previousVideo == null) {
                                nameOfFile = "00000@";
                            } else {
                                nameOfFile = previousVideo.getName();
                                nameOfFile = nameOfFile.split("\\.", 2)[0];
                            }

                            if (name.split("\\.", 2)[0].contains(nameOfFile)) {
                                SimpleDateFormat dateFormat;

                                dateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");

                                // As in the image pass, the first match of a run also adds the
                                // previous video, using File.length() for its size.
                                if (videoCount == 0) {
                                    Date previousModified = new Date(previousVideo.lastModified());
                                    String previousDate = dateFormat.format(previousModified);
                                    FileItem previousItem = new FileItem(1, previousVideo.getName(), "", 1, null, 0, 1, previousVideo.length(), previousVideo.getPath(), previousDate);
                                    files.add(previousItem);
                                }


                                Date currentModified = new Date(file.lastModified());
                                String currentDate = dateFormat.format(currentModified);
                                FileItem item = new FileItem(1, file.getName(), "", 1, null, 0, 1, size, file.getPath(), currentDate);
                                files.add(item);
                                videoCount++;
                            } else {
                                videoCount = 0;
                            }
                            // Set for every existing, non-trash video, whether or not it matched.
                            previousVideo = file;
                        }

                    }

                } while (videoCursor.moveToNext());
            }

            if (videoCursor != null) videoCursor.close();


            ArrayList<FileItem> audioFiles = new ArrayList<FileItem>();
            int audioCount = 0;
            File previousAudio = null;


            String selection = "";

            Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] audioColumns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE};
            String audioOrderBy = MediaStore.MediaColumns.DISPLAY_NAME + " DESC";

            // Any exception thrown during the audio pass (query, column lookup or size parsing) is
            // caught and ignored. Items added before the exception stay in files, and the image
            // and video results are kept.
            try {
                Cursor audioCursor = getContentResolver().query(audioUri, null, selection, null, audioOrderBy);

                if (audioCursor != null && audioCursor.moveToFirst()) {
                    do {
                        int pathColumn = audioCursor.getColumnIndexOrThrow(audioColumns[0]);
                        String filePath = audioCursor.getString(pathColumn);

                        if (filePath.contains("TrashFile")) {

                        } else {
                            file = new File(filePath);

                            if (file.exists()) {

                                String name = file.getName();

                                // Audio size is read through audioColumns[1], which is the
                                // Audio.Media SIZE column.
                                long size = Long.parseLong(audioCursor.getString(audioCursor.getColumnIndexOrThrow(audioColumns[1])));


                                String nameOfFile = "";

                                if (previousAudio == null) {
                                    nameOfFile = "00000@";
                                } else {
                                    nameOfFile = previousAudio.getName();
                                    nameOfFile = nameOfFile.split("\\.", 2)[0];
                                }

                                if (name.split("\\.", 2)[0].contains(nameOfFile)) {
                                    SimpleDateFormat dateFormat;

                                    dateFormat = new SimpleDateFormat("MMM d yyyy HH:mm");

                                    // Same grouping as the other passes, with previousAudio as the
                                    // earlier file and audioCount as the run length.
                                    if (audioCount == 0) {
                                        Date previousModified = new Date(previousAudio.lastModified());
                                        String previousDate = dateFormat.format(previousModified);
                                        FileItem previousItem = new FileItem(1, previousAudio.getName(), "", 1, null, 0, 1, previousAudio.length(), previousAudio.getPath(), previousDate);
                                        files.add(previousItem);
                                    }


                                    Date currentModified = new Date(file.lastModified());
                                    String currentDate = dateFormat.format(currentModified);
                                    FileItem item = new FileItem(1, file.getName(), "", 1, null, 0, 1, size, file.getPath(), currentDate);
                                    files.add(item);
                                    audioCount++;
                                } else {
                                    audioCount = 0;
                                }
                                previousAudio = file;
                            }

                        }


                    } while (audioCursor.moveToNext());
                }


                audioCursor.close();
            } catch (Exception e) {
            }


            // There is no return value; results reach onPostExecute only through the shared files
            // list, which is then read on the main thread.
            return null;
        }
    }


    /**
     * Deletes every item flagged checked == 1, then returns to MainActivity.
     */
    @SuppressLint("StaticFieldLeak")
    public final class DeleteFilesTask extends AsyncTask<String, Void, Void> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, so it stays visible for the
         * whole deletion.
         */
        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(A_DuplicateFile.this);
            progressDialog.setMessage("Delete file. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void voids) {
            progressDialog.dismiss();
            // After deletion the screen moves to MainActivity and does not rescan the list.
            Intent mainIntent = new Intent(A_DuplicateFile.this, MainActivity.class);
            startActivity(mainIntent);
            super.onPostExecute(voids);
        }


        @Override
        public Void doInBackground(String... strings) {
            try {
                // The two-second pause keeps the progress dialog visible for at least that long.
                // An interruption is rethrown as a RuntimeException.
                Thread.sleep(2000);
            } catch (InterruptedException ex) {
                throw new RuntimeException(ex);
            }

            if (files != null && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    if (files.get(i).checked == 1) {
                        // Each checked item is deleted by its stored path through
                        // FileThumbs.deleteFile. Unchecked items and the list itself are left as
                        // they are.
                        File file = new File(files.get(i).path);
                        FileThumbs.deleteFile(file);
                    }
                }
            }
            return null;
        }
    }
}
