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
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.l1_2;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.d30;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.tw;

import h5.j_2;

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

/**
 * Lists files modified in the last seven days. Images, videos and audio come from MediaStore, and
 * document types come from a walk of external storage. Everything is gathered into fileList and
 * sorted once at the end.
 */
public class N_RecentsFile extends AppCompatActivity {
    public ArrayList<FileItem> fileList;
    /**
     * Selects which of the three ad units loadAd requests. It starts at 1, and the failure
     * callback moves it on.
     */
    public int adIndex = 1;

    public static final int baseIndex = 0;

    @Override
    public void onBackPressed() {
        // Starts MainActivity without calling super, so back never finishes this activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_n__recents_file);

        fileList = new ArrayList<FileItem>();

        View backBtn = findViewById(R.id.imageView6);
        backBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    }
                }
        );

        final ArrayAdapter<FileItem> filesAdapter = new ArrayAdapter<FileItem>(getApplicationContext(),
                android.R.layout.activity_list_item, fileList);
        GridView sourceGridView = (GridView)findViewById(R.id.gridview_album);
        sourceGridView.setNumColumns(1);
        sourceGridView.setAdapter(filesAdapter);

        // The adapter wraps this fileList instance, into which LoadMediaTask hands its results
        // when it ends.
        final FileGridAdapter sourceAdapter = new FileGridAdapter(getApplicationContext(), fileList);
        sourceGridView.setAdapter(sourceAdapter);
        ((FileGridAdapter) sourceAdapter).mode = 0;
        ((FileGridAdapter) sourceAdapter).notifyDataSetChanged();

        sourceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3)
            {
                // Position indexes fileList directly, so the list order must match what the
                // adapter shows.
                FileItem mFileSource = fileList.get(position);
                File getSourceFile = new File(mFileSource.path);
                FileThumbs.openFile(N_RecentsFile.this, getSourceFile);
            }
        });

        // The scan runs in the background while the ad check below runs on the UI thread.
        new LoadMediaTask().execute();
        String PREFS_FILENAME = getString(R.string.app_name);
        SharedPreferences settings = getSharedPreferences(PREFS_FILENAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        // Ads load only when Premium is 0 and isRemoveAd is false. With isRemoveAd set, the native
        // template is hidden; a nonzero Premium leaves the template untouched.
        int premium = settings.getInt("Premium", 0);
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

    public void loadAd() {
        String adUnitIds = "";
        // adIndex 1 and 2 pick the first two units; any other value falls through to the third.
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

        MobileAds.a(this);
        h5.d_2.a_2 builder = new h5.d_2.a_2(this, adUnitIds);
        builder.b(new u5.b_2.c_2() {
            @Override
            public void a(tw nativeAd) {

                s4.a_2 styles = new s4.a_2();
                styles.a = new ColorDrawable(Color.parseColor("#f1f1f1"));

                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            }
        });
        builder.c(new h5.c_2() {
            @Override
            public void b(j_2 adError) {

                // try the next ad unit, up to three in total
                adIndex = adIndex + 1;
                // A failure at index 3 makes it 4 and stops the retries. adIndex is never reset,
                // so a later loadAd call uses the third unit.
                if (adIndex < 4) {
                    loadAd();
                }

            }

        });
        try {
            // Options must be set on the builder before a() builds the loader. A RemoteException
            // is only logged, and loading goes on without these options.
            builder.b.w0(new rm(4, false, -1, false, 1, null, true, 0, 0, false));
        } catch (RemoteException e) {
            d30.h("Failed to specify native ad options", e);
        }
        h5.d_2 adLoader = builder.a();
        l1_2.e(new h5.e_2.a_2(), adLoader);
    }

    /**
     * Recursively collects document-type files under root that were modified after ReportTime,
     * which is given in seconds. Directories whose path ends in "/Android" are not entered. A
     * directory whose listFiles gives null, or any other error, ends in the catch for that level
     * and adds nothing.
     */
    public void scanFiles(File root, final long ReportTime) {
        try {
            if (root.isDirectory()) {
                if (!root.getPath().endsWith("/Android")) {
                    for (File file : root.listFiles()) {
                        scanFiles(file, ReportTime);
                    }
                }
            } else {
                String file = root.getPath().toLowerCase();
                // The test uses contains, not endsWith, so a match anywhere in the path counts,
                // e.g. "report.pdf.bak". ".docx" and ".xlsx" are already covered by ".doc" and
                // ".xls".
                if (file.contains(".apk")  || file.contains(".doc") ||
                        file.contains(".docx") || file.contains(".txt") ||
                        file.contains(".pdf") || file.contains(".xlsx")
                        || file.contains(".xls")) {

                    // lastModified is in milliseconds, hence the factor of 1000. For example, a
                    // cutoff of 1,700,000,000 s is compared against 1,700,000,000,000 ms.
                    if (root.lastModified() > (ReportTime * 1000)) {
                        Date lastModDate = new Date(root.lastModified());
                        // This pattern uses 12-hour "hh" with no AM/PM field, while the media
                        // entries below use 24-hour "HH".
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm");
                        String date_modify = formatter.format(lastModDate);

                        Bitmap bmp = FileThumbs.getThumbnail(N_RecentsFile.this, root.getPath());

                        // Every entry, whether document or media, is added with type 1.
                        fileList.add(new FileItem(1,
                                root.getName(),"",1,
                                bmp,0,0,root.length(),root.getPath(),date_modify));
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
        public ArrayList<FileItem> shownList;
        @Override
        public Void doInBackground(Void... params) {

            // ReportTime is the Unix time in seconds seven days before now. MediaStore
            // DATE_MODIFIED is also in seconds, so it is compared directly.
            Date today = Calendar.getInstance().getTime();
            Calendar c_1 = Calendar.getInstance();
            c_1.setTime(today);
            c_1.add(Calendar.DAY_OF_YEAR, -7);
            Date dt_1 = c_1.getTime();
            final long ReportTime = (dt_1.getTime()) / 1000;
            //Retrive images
            try {
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // The cutoff is concatenated into the selection as a plain number rather than
                // passed as an argument.
                String mSelectionClause = MediaStore.Images.Media.DATE_MODIFIED + " > " + ReportTime;
                Cursor cursor = getContentResolver().query(mediaUri, null, mSelectionClause, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                // With a null cursor, close() throws and the catch ends only this section; the
                // later sections still run.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String imageLocation = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        File imageFile = new File(imageLocation);
                        long filesize = imageFile.length();
                        long mod_date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        Date lastModDate = new Date(mod_date * 1000);
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                        String date_modify = formatter.format(lastModDate);

                        // Zero-length entries are skipped. This includes paths that no longer
                        // exist, since File.length returns 0 for them.
                        if (filesize > 0) {
                            Bitmap b = FileThumbs.getThumbnail(N_RecentsFile.this, imageFile.getPath());
                            fileList.add(new FileItem(1,
                                    imageFile.getName(),"",1,
                                    b,0,0,filesize,imageFile.getPath(),date_modify));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception ignored) {
            }

            //Retrive videos
            try {
                Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // The Images DATE_MODIFIED constant is the shared MediaColumns name, so it also
                // fits the video and audio tables.
                String mSelectionClause = MediaStore.Images.Media.DATE_MODIFIED + " > " + ReportTime;
                Cursor cursor = getContentResolver().query(mediaUri, null, mSelectionClause, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String videoLocation = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        File videoFile = new File(videoLocation);
                        long filesize = videoFile.length();

                        long mod_date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        Date lastModDate = new Date(mod_date * 1000);
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                        String date_modify = formatter.format(lastModDate);

                        if (filesize > 0) {
                            Bitmap b = FileThumbs.getThumbnail(N_RecentsFile.this, videoFile.getPath());
                            fileList.add(new FileItem(1,
                                    videoFile.getName(),"",1,
                                    b,0,0,filesize,videoFile.getPath(),date_modify));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception ignored) {
            }

            //Retrive Audio
            try {
                Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                String mSelectionClause = MediaStore.Images.Media.DATE_MODIFIED + " > " + ReportTime;
                Cursor cursor = getContentResolver().query(mediaUri, null, mSelectionClause, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC ");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // The Video DATA constant is the shared "_data" column name, so it also
                        // fits the audio table.
                        String audioLocation = cursor.getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        File audioFile = new File(audioLocation);
                        long filesize = audioFile.length();

                        long mod_date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));
                        Date lastModDate = new Date(mod_date * 1000);
                        DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
                        String date_modify = formatter.format(lastModDate);

                        if (filesize > 0) {
                            Bitmap b = FileThumbs.getThumbnail(N_RecentsFile.this, audioFile.getPath());
                            fileList.add(new FileItem(1,
                                    audioFile.getName(),"",1,
                                    b,0,0,filesize,audioFile.getPath(),date_modify));
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            } catch (Exception ignored) {
            }

            //Retrive others docs
            try {
                // Documents are scanned after the media queries, so their entries are appended
                // last before the sort.
                File file = Environment.getExternalStorageDirectory();
                scanFiles(file, ReportTime);
            } catch (Exception ignored) {
            }

            // The sort runs on the background thread, before onPostExecute.
            Collections.sort(fileList, new FileItemComparator());
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // progressDialog is assigned in onPreExecute, which always runs first, so it is set
            // here. A screen destroyed meanwhile has already lost the dialog's window.
            if (!isDestroyed()) progressDialog.dismiss();
            shownList.addAll(fileList);
            fileList = shownList;
            ((FileGridAdapter) ((GridView) findViewById(R.id.gridview_album)).getAdapter()).notifyDataSetChanged();
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            shownList = fileList;
            fileList = new ArrayList<FileItem>();
            this.progressDialog = new ProgressDialog(N_RecentsFile.this);
            this.progressDialog.setMessage("Load data, please wait.");
            this.progressDialog.show();
        }
    }
}
