/*
 * Searches the device's media store for images, videos and audio whose display name contains the
 * submitted query, and shows the matches grouped in an expandable list. Each submit installs a
 * fresh adapter over new empty collections, then runs SearchTask, which queries off the UI thread
 * and, once done, copies its results into those same collection objects and notifies the adapter.
 * The static adapter and list are shared with the child-click handler and with
 * GroupExpandListener. A banner ad is added unless the stored preferences turn it off.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import base.BaseActivity;
import files.DeleteClickListener;
import files.DetailClickListener;
import files.FileAdapter;
import files.FileItem;
import files.FileThumbs;
import files.ShareClickListener;

public class N_Search_Storage extends BaseActivity
{
    /**
     * Replaced by every initAdapter call; the child-click handler reads it at click time, so
     * clicks always resolve against the adapter of the latest search.
     */
    public static FileAdapter adapter;
    public static ExpandableListView expandableListView;
    public AdView adView;
    public TextView emptyView;
    /**
     * Keys are the group labels "Images", "Video" and "Audio"; after a search its keys match the
     * contents of groupNames.
     */
    public HashMap<String, List<FileItem>> resultsByGroup;
    public SearchView searchView;
    public String searchQuery = "";
    public ArrayList<String> groupNames = new ArrayList();

    /**
     * Walks every group's list and collects the items whose checked flag is 1. For example, Images
     * [a checked, b] and Video [c checked] give a and c. Groups are visited in HashMap order, so
     * that order is not fixed. It needs resultsByGroup to be set, which onCreate does through
     * initAdapter.
     */
    public static ArrayList getSelectedItems(N_Search_Storage activity)
    {
        ArrayList selectedItems = new ArrayList();

        Iterator iterator = activity.resultsByGroup.keySet().iterator();
        while (iterator.hasNext()) {
            ArrayList fileItems = (ArrayList)activity.resultsByGroup.get(iterator.next());
            for (int i = 0; i < fileItems.size(); i++)
                if (((FileItem)fileItems.get(i)).checked == 1)
                    selectedItems.add(fileItems.get(i));
        }

        return selectedItems;
    }

    /**
     * Starts MainActivity with a new intent; super is not called, so this activity is not finished
     * by the back key.
     */
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__search__storage);
        emptyView = findViewById(R.id.textView39);
        searchView = findViewById(R.id.searchView);
        expandableListView = findViewById(R.id.simple_expandable_listview);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Returning false without acting means typing alone starts no search; only a submit
            // does.
            public boolean onQueryTextChange(String query) {
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                // The task hands its results to the collection fields when it ends, so the new
                // collections are installed before it starts.
                N_Search_Storage.this.searchQuery = query;
                N_Search_Storage.this.initAdapter();
                N_Search_Storage.this.setClickListeners();
                // A failure to start the task is caught and dropped, leaving the new empty adapter
                // on screen.
                try {
                    (new SearchTask()).execute(new String[] { query });
                } catch (Exception exception) {
                    exception.toString();
                }
                // Returning false lets the SearchView carry out its default submit action as well.
                return false;
            }
        });
        // Removes the default expand arrow beside each group row.
        expandableListView.setGroupIndicator(null);
        findViewById(R.id.imageView6).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                N_Search_Storage.this.onBackPressed();
            }
        });
        initAdapter();
        setClickListeners();
        RelativeLayout bottomBar = findViewById(R.id.re_bottom);
        // initAdapter has just installed an empty map, so the bar always starts hidden;
        // onPostExecute repeats this check after each search.
        if (resultsByGroup.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        RelativeLayout reDetail = findViewById(R.id.re_detail);
        RelativeLayout reShare = findViewById(R.id.re_share);
        RelativeLayout reDelete = findViewById(R.id.re_delete);
        reDetail.setOnClickListener(new DetailClickListener(this));
        reShare.setOnClickListener(new ShareClickListener(this));
        reDelete.setOnClickListener(new DeleteClickListener(this));
        // The banner is built only when "Premium" is 0 and "isRemoveAd" is false in the
        // preferences file named after the app.
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        int premium = sharedPreferences.getInt("Premium", 0);
        if (premium == 0) {
            boolean isRemoveAd = sharedPreferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                adView = new AdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                // Converts the screen width to dp for the adaptive banner; for example, 1080 px at
                // density 2.75 gives 392.7, truncated to 392.
                int adWidth = (int) (widthPixels / density);
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
                adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        ViewGroup layout = findViewById(R.id.re_ads);
                        if (layout != null) {
                            // The container is emptied first so it holds only this banner, and it
                            // is filled only after an ad has loaded.
                            layout.removeAllViews();
                            layout.addView(adView);

                        }
                    }
                });
            }
            else {
                Log.d("RemoveAds","Remove ads On");
            }
        }

    }

    public void onDestroy() {
                // adView exists only when the banner branch in onCreate ran, so each lifecycle
                // hook checks for null.
                if(adView != null) {
            adView.destroy();

        }
        super.onDestroy();
    }

    public void onPause() {
                if(adView != null) {
            // The banner is paused before super.onPause, and in onResume it is resumed after
            // super.onResume.
            adView.pause();

        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
                if(adView != null) {

            adView.resume();

        }
    }

    /**
     * Creates new collection instances instead of clearing the old ones; the adapter keeps these
     * references, and onPostExecute later fills these same objects.
     */
    public void initAdapter() {
        groupNames = new ArrayList();
        resultsByGroup = new HashMap();
        adapter = new FileAdapter(this, groupNames, resultsByGroup);
        adapter.notifyDataSetChanged();
        expandableListView.setAdapter(adapter);
    }

    /**
     * A fresh GroupExpandListener is made on every call, so its remembered group goes back to -1
     * after each submit.
     */
    public void setClickListeners() {
        expandableListView.setOnGroupClickListener(new GroupClickListener());
        expandableListView.setOnGroupExpandListener(new GroupExpandListener());
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {


            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The row's item comes from the static adapter and is opened from its stored path;
                // returning false leaves the click to the list as well.
                FileItem item = (FileItem) adapter.getChild(groupPosition, childPosition);
                File file = new File(item.path);
                FileThumbs.openFile(N_Search_Storage.this, file);
                return false;
            }
        });
    }

    /**
     * Runs as a modal sequence: onPreExecute shows a dialog, doInBackground runs three media
     * queries, and onPostExecute publishes the results and closes the dialog.
     */
    public class SearchTask extends AsyncTask<String, Integer, Void> {
        public ProgressDialog progressDialog;
        public String searchText = "";
        // Filled off the UI thread and handed to the shown collections in onPostExecute, so the
        // list never holds rows it was not told about.
        public final ArrayList foundNames = new ArrayList();
        public final HashMap foundResults = new HashMap();

        public Void doInBackground(String[] params) {
            // Kept so onPostExecute can hand the same text to the adapter as its query.
            this.searchText = params[0];
            ArrayList items = new ArrayList();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            String selection = "_display_name LIKE ?";
            // Wrapping the text in % makes it a substring match, so "cat" matches "my_cat.jpg".
            // The text is bound as an argument, but any % or _ it contains still acts as a LIKE
            // wildcard.
            String[] selectionArgs = { "%" + params[0] + "%" };

            try {
                // A null projection returns every column; the lookups below read only _data, _id
                // and _display_name.
                Cursor cursor = N_Search_Storage.this.getContentResolver().query(uri, null, selection, selectionArgs, "");
                if (cursor != null && cursor.moveToFirst()) {
                    do {

                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // The _id column is read as text and parsed into a long.
                        long id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                        File file = new File(path);
                        long length = file.length();
                        String fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        Date lastModDate = new Date(file.lastModified());
                        // The modification time is formatted in the default locale with a 24-hour
                        // clock.
                        String dateFormat = (new SimpleDateFormat("MMM d yyyy HH:mm")).format(lastModDate);
                        // Files of length zero are skipped; File.length also gives 0 for a missing
                        // or unreadable file, so those rows are dropped too.
                        if (length > 0L) {
                            // Image rows carry no bitmap, unlike the video and audio rows below.
                            FileItem item = new FileItem(id, fileName, "", 1, null, 0, 0, length, file.getPath(), dateFormat);
                            items.add(item);
                        }

                    } while (cursor.moveToNext());

                }
                cursor.close();
            } catch (Exception exception) {
                exception.toString();
            }
            // A group is added only when it has matches; foundNames is filled in the order Images,
            // Video, Audio, which is the order the groups are shown in.
            if (items.size() > 0) {
                this.foundNames.add("Images");
                this.foundResults.put("Images", items);
            }


            items = new ArrayList();
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            selection = "_display_name LIKE ?";
            selectionArgs = new String[] { "%" + this.searchText + "%" };
            try {
                Cursor cursor = N_Search_Storage.this.getContentResolver().query(uri, null, selection, selectionArgs, "");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        long id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                        File file = new File(path);
                        long length = file.length();
                        String fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        Date lastModDate = new Date(file.lastModified());
                        String dateFormat = (new SimpleDateFormat("MMM d yyyy HH:mm")).format(lastModDate);

                        Bitmap bitmap;

                        // A failed thumbnail gives a null bitmap, but the row is still kept.
                        try {
                          bitmap =  ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        } catch (Exception exception) {
                            bitmap = null;
                        }

                        if (length > 0L) {
                            FileItem item = new FileItem(id, fileName, "", 1, bitmap, 0, 0, length, file.getPath(), dateFormat);
                            items.add(item);
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception exception) {
                exception.toString();
            }
            if (items.size() > 0) {
                this.foundNames.add("Video");
                this.foundResults.put("Video", items);
            }

            // Audio is searched with the same pattern and built the same way as video.
            items = new ArrayList();
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            selection = "_display_name LIKE ?";
            selectionArgs = new String[] { "%" + this.searchText + "%" };
            try {
                Cursor cursor = N_Search_Storage.this.getContentResolver().query(uri, null, selection, selectionArgs, "");
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        long id = Long.parseLong(cursor.getString(cursor.getColumnIndex("_id")));
                        File file = new File(path);
                        long length = file.length();
                        String fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        Date lastModDate = new Date(file.lastModified());
                        String dateFormat = (new SimpleDateFormat("MMM d yyyy HH:mm")).format(lastModDate);

                        Bitmap bitmap;

                        try {
                            bitmap =  ThumbnailUtils.createVideoThumbnail(file.getAbsolutePath(), MediaStore.Video.Thumbnails.MINI_KIND);
                        } catch (Exception exception) {
                            bitmap = null;
                        }

                        if (length > 0L) {
                            FileItem item = new FileItem(id, fileName, "", 1, bitmap, 0, 0, length, file.getPath(), dateFormat);
                            items.add(item);
                        }

                    } while (cursor.moveToNext());
                }
                cursor.close();
            } catch (Exception exception) {
                exception.toString();
            }
            if (items.size() > 0) {
                this.foundNames.add("Audio");
                this.foundResults.put("Audio", items);
            }

            return null;
        }

        public void onPostExecute(Void result) {
            // Clears the shared collections, on the UI thread, so a repeated search does not
            // append to earlier results.
            if (N_Search_Storage.this.groupNames != null && N_Search_Storage.this.groupNames.size() > 0)
                N_Search_Storage.this.groupNames.clear();
            if (N_Search_Storage.this.groupNames != null && N_Search_Storage.this.resultsByGroup.size() > 0)
                N_Search_Storage.this.resultsByGroup.clear();
            // These are the same objects the adapter was built over, so filling them is enough and
            // no new adapter is needed.
            N_Search_Storage.this.groupNames.addAll(this.foundNames);
            N_Search_Storage.this.resultsByGroup.putAll(this.foundResults);
            // The empty-state text shows only when no group found a match.
            if (N_Search_Storage.this.resultsByGroup != null && N_Search_Storage.this.resultsByGroup.size() > 0) {
                N_Search_Storage.this.emptyView.setVisibility(View.GONE);
            } else {
                N_Search_Storage.this.emptyView.setVisibility(View.VISIBLE);
            }
            // The query is set before notifyDataSetChanged so the refreshed rows see the current
            // search text.
            N_Search_Storage.adapter.query = this.searchText;
            N_Search_Storage.adapter.notifyDataSetChanged();

            RelativeLayout bottomBar = N_Search_Storage.this.findViewById(R.id.re_bottom);
            if (N_Search_Storage.this.resultsByGroup.size() > 0) {
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
            // Closes the dialog opened in onPreExecute; it cannot be cancelled, so the screen
            // stays blocked until this runs.
            this.progressDialog.dismiss();
            super.onPostExecute(result);
        }

        public void onPreExecute() {
            this.progressDialog = new ProgressDialog(N_Search_Storage.this);
            this.progressDialog.setMessage("Please wait..");
            this.progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot act on the list while it is being repopulated.
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            super.onPreExecute();
        }
    }

}
