/*
 * Scans external storage for junk files, shows them grouped in an expandable list with their total
 * size, and deletes the ones that are checked. onCreate wires the list to a FileAdapter that
 * shares the groupTitles list and junkGroups map, then starts ScanJunkTask. That task walks
 * storage off the UI thread through scanFile into five category lists, then rebuilds the groups
 * and the size readout on the UI thread. DeleteJunkTask removes each item whose checked flag is 1
 * and opens A_JunkFile_Finish. Non-premium users get a native ad that retries across three units.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update050723;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import junklist.ChildClickListener;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.GroupClickListener;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.GroupExpandListener;
import files.FileAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import files.FileItem;
import files.FileThumbs;
import androidx.appcompat.app.AppCompatActivity;

public class A_Cleanjunkfile extends AppCompatActivity {
    public TextView emptyText;
    public ArrayList<String> groupTitles = new ArrayList<>();
    public ArrayList<FileItem> apkFiles, cacheFiles, emptyFiles, logFiles, tempFiles;
    /**
     * Static and reassigned in every onCreate, so it refers to the adapter of the most recently
     * created screen.
     */
    public static FileAdapter junkAdapter;
    /**
     * Maps each title in groupTitles to its file list. Both are shared by reference with
     * junkAdapter, so after onCreate they are changed in place, never reassigned.
     */
    public HashMap<String, List<FileItem>> junkGroups;
    public static ExpandableListView junkListView;
    public RelativeLayout loadingLayout;
    /**
     * Byte total of every categorised file, accumulated by scanFile. Nothing in this class resets
     * it.
     */
    public long totalSize = 0;

    @Override
    public final void onBackPressed() {
          // Back starts MainActivity instead of finishing this screen.
          Intent intent = new Intent(getApplicationContext(), MainActivity.class);
          startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acleanjunkfile);
         emptyText = findViewById(R.id.textView91);
        emptyText.setVisibility(View.GONE);
          findViewById(R.id.imageView18).setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  onBackPressed();
              }
          });

        loadingLayout = findViewById(R.id.re_loadfile);
        junkListView = findViewById(R.id.simple_expandable_listview);
        junkListView.setGroupIndicator(null);
        groupTitles = new ArrayList<>();
        junkGroups = new HashMap<>();
        // The adapter receives the same list and map objects that onPostExecute later fills.
        junkAdapter = new FileAdapter(A_Cleanjunkfile.this, groupTitles, junkGroups);
        junkAdapter.notifyDataSetChanged();
        junkListView.setAdapter(junkAdapter);
        junkListView.setOnGroupClickListener(new GroupClickListener());
        junkListView.setOnGroupExpandListener(new GroupExpandListener(junkListView));
        junkListView.setOnChildClickListener(new ChildClickListener(this));
        RelativeLayout clearSection = findViewById(R.id.re_clear);
        // The map was just created empty, so the clear section always starts hidden here.
        // onPostExecute shows it once groups exist.
        if (junkGroups.size() > 0) {
            clearSection.setVisibility(View.VISIBLE);
        } else {
            clearSection.setVisibility(View.GONE);
        }
        try {
            // The scan runs on a background thread, so onCreate returns before any results exist.
            new ScanJunkTask().execute();
        } catch (Exception e){
            e.toString();
             }

        SharedPreferences sh = getSharedPreferences(this.getString(R.string.app_name),MODE_PRIVATE);
        SharedPreferences.Editor editor = sh.edit();
        // The native ad loads only when Premium is 0 and isRemoveAd is false. With the remove-ads
        // flag the template is hidden; for premium users it is left as laid out.
        int check_premium = sh.getInt("Premium", 0);
        if (check_premium == 0) {
            if (!sh.getBoolean("isRemoveAd", false)) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "" + "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Which of the three native ad units loadNativeAd requests; each failed load increments it.
     */
    public int adAttempt = 1;

    /**
     * Uses the same three-unit fallback as the interstitial: adAttempt picks the unit, and each
     * failure increments it and reloads, so at most three requests are made. A loaded ad is styled
     * with a fixed background colour and bound to my_template.
     */
    public final void loadNativeAd() {

        String unit = "";
        if (adAttempt == 1) {
            unit = "ca-app-pub-0000000000000000/0000000004";
        } else if (adAttempt == 2) {
            unit = "ca-app-pub-0000000000000000/0000000005";
        } else {
            unit = "ca-app-pub-0000000000000000/0000000006";
        }

        MobileAds.initialize(this);
        AdLoader.Builder adLoader = new AdLoader.Builder(A_Cleanjunkfile.this, unit);
        adLoader.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();

                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);
            }
        });
        adLoader.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                if (++adAttempt < 4) loadNativeAd();
            }
        });
        adLoader.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader nativeLoader = adLoader.build();
        nativeLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Depth-first walk that puts each regular file into one category. It tests the whole path,
     * lowercased, for a substring in the order cache, apk, log, temp, empty; the first match wins
     * and unmatched files are ignored. For example, /storage/Download/apk_cache/a.txt contains
     * both "cache" and "apk" and is filed only as cache. Because the whole path is tested, a
     * matching directory name places every file beneath it.
     */
    public final void scanFile(final File file) {
        if (file.isDirectory()) {
            try {
                // listFiles returns null for an unreadable directory. The loop then throws inside
                // this try, and only that directory is skipped.
                File[] children = file.listFiles();

                for (File child : children) {
                    scanFile(child);
                }
            } catch (Exception e){}
        } else {
            if (file.getPath().toLowerCase().contains("cache")) {
                // Each category adds the file's length to totalSize and records a FileItem whose
                // first argument tags the category: 1 apk, 2 log, 3 temp, 4 cache, 5 empty.
                totalSize += file.length();
                cacheFiles.add(new FileItem(4L, file.getPath(), file.getName(), 1, null, 0, 1, file.length(), file.getPath(), ""));
            } else if (file.getPath().toLowerCase().contains("apk")) {
                totalSize += file.length();
                apkFiles.add(new FileItem(1L, file.getPath(), file.getName(), 1, null, 0, 1, file.length(), file.getPath(), ""));
            } else if (file.getPath().toLowerCase().contains("log")) {
                totalSize += file.length();
                logFiles.add(new FileItem(2L, file.getPath(), file.getName(), 1, null, 0, 1, file.length(), file.getPath(), ""));
            } else if (file.getPath().toLowerCase().contains("temp")) {
                totalSize += file.length();
                tempFiles.add(new FileItem(3L, file.getPath(), file.getName(), 1, null, 0, 1, file.length(), file.getPath(), ""));
            } else if (file.getPath().toLowerCase().contains("empty")) {
                totalSize += file.length();
                emptyFiles.add(new FileItem(5L, file.getPath(), file.getName(), 1, null, 0, 1, file.length(), file.getPath(), ""));
            }
        }
    }


    /**
     * Shows the loading overlay, scans on a worker thread, then publishes the results on the UI
     * thread.
     */
    public final class ScanJunkTask extends AsyncTask<String, String, Void> {
        @Override
        public final void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(String... strings) {
            // Fresh lists for each scan. onPostExecute then adds the groups in the fixed order apk,
            // log, temp, cache, empty, and only when non-empty, so no empty group ever appears.
            apkFiles = new ArrayList<>();
            logFiles = new ArrayList<>();
            tempFiles = new ArrayList<>();
            cacheFiles = new ArrayList<>();
            emptyFiles = new ArrayList<>();
            // scanFile writes only to the five fresh lists and to totalSize; the shared title list
            // and map are left for onPostExecute.
            scanFile(Environment.getExternalStorageDirectory());
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // The title list and map are cleared and filled here on the UI thread, in place rather
            // than replaced, so the adapter keeps seeing the same objects and is notified below.
            if (groupTitles != null && groupTitles.size() > 0) {
                groupTitles.clear();
            }
            if (groupTitles != null && junkGroups.size() > 0) {
                junkGroups.clear();
            }
            if (apkFiles != null && apkFiles.size() > 0) {
                groupTitles.add("Obsolete apks");
                junkGroups.put("Obsolete apks", apkFiles);
            }
            if (logFiles != null && logFiles.size() > 0) {
                groupTitles.add("Log files");
                junkGroups.put("Log files", logFiles);
            }
            if (tempFiles != null && tempFiles.size() > 0) {
                groupTitles.add("Temp file");
                junkGroups.put("Temp file", tempFiles);
            }
            if (cacheFiles != null && cacheFiles.size() > 0) {
                groupTitles.add("Cache file");
                junkGroups.put("Cache file", cacheFiles);
            }
            if (emptyFiles != null && emptyFiles.size() > 0) {
                groupTitles.add("Empty file");
                junkGroups.put("Empty file", emptyFiles);
            }
            // Notified only after both structures are rebuilt, so the adapter sees matching titles
            // and map entries.
            junkAdapter.notifyDataSetChanged();
            RelativeLayout clearSection = findViewById(R.id.re_clear);
            if (junkGroups.size() > 0) {
                clearSection.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
            } else {
                clearSection.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
            // The delete handler is attached only after a scan completes, so deletion reads lists
            // that are already filled.
            findViewById(R.id.textView22).setOnClickListener(new DeleteClickListener(A_Cleanjunkfile.this));
            TextView tvSize = findViewById(R.id.textView65);
            TextView tvUnit = findViewById(R.id.textView69);
            String totalText = FileThumbs.formatSize(totalSize);
            // Expects the formatted size as a number and a unit separated by one space, for
            // example "12.5 MB" giving "12.5" and "MB". Output without a space would make
            // sizeParts[1] throw.
            String[] sizeParts = totalText.split(" ");
            tvSize.setText(sizeParts[0]);
            tvUnit.setText(sizeParts[1]);
            loadingLayout.setVisibility(View.GONE);
            super.onPostExecute(result);
        }
    }

    /**
     * Blocks input with a non-cancelable dialog, deletes checked items across the five lists on a
     * worker thread, then opens the finish screen. It reads the category lists from the last scan,
     * and each item's checked flag is set outside this class.
     */
    public final class DeleteJunkTask extends AsyncTask<String, String, Void> {
        public ProgressDialog progressDialog;

        @Override
        public final void onPreExecute() {
            progressDialog = new ProgressDialog(A_Cleanjunkfile.this);
            progressDialog.setMessage("Delete file. Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public final Void doInBackground(String... strArr) {
            try {
                // A fixed two-second pause keeps the dialog up at least that long. An interrupt is
                // rethrown unchecked, ending the task before anything is deleted.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (apkFiles != null && apkFiles.size() > 0) {
                for (int i = 0; i < apkFiles.size(); i++) {
                    // Only items with checked equal to 1 are deleted, using each FileItem's path
                    // field.
                    if (apkFiles.get(i).checked == 1) {
                        FileThumbs.deleteFile(new File(apkFiles.get(i).path));
                    }
                }
            }
            if (logFiles != null && logFiles.size() > 0) {
                for (int i1 = 0; i1 < logFiles.size(); i1++) {
                    if (logFiles.get(i1).checked == 1) {
                        FileThumbs.deleteFile(new File(logFiles.get(i1).path));
                    }
                }
            }
            if (tempFiles != null && tempFiles.size() > 0) {
                for (int i2 = 0; i2 < tempFiles.size(); i2++) {
                    if (tempFiles.get(i2).checked == 1) {
                        FileThumbs.deleteFile(new File(tempFiles.get(i2).path));
                    }
                }
            }
            if (cacheFiles != null && cacheFiles.size() > 0) {
                for (int i3 = 0; i3 < cacheFiles.size(); i3++) {
                    if (cacheFiles.get(i3).checked == 1) {
                        FileThumbs.deleteFile(new File(cacheFiles.get(i3).path));
                    }
                }
            }
            if (emptyFiles != null && emptyFiles.size() > 0) {
                for (int i4 = 0; i4 < emptyFiles.size(); i4++) {
                    if (emptyFiles.get(i4).checked == 1) {
                        FileThumbs.deleteFile(new File(emptyFiles.get(i4).path));
                    }
                }
            }
            return null;
        }

        @Override
        public final void onPostExecute(Void result) {
            // Runs on the UI thread. No finish() is called, so this screen stays in the back stack
            // behind A_JunkFile_Finish.
            progressDialog.dismiss();
            startActivity(new Intent(A_Cleanjunkfile.this, A_JunkFile_Finish.class));
            super.onPostExecute(result);
        }
    }
}
