/*
 * Searches the device's images, videos or audio by file name and lists the hits. The kind is
 * chosen by the "_style" extra: 1 for images, 2 for videos, 3 for audio, and 1 when the extra is
 * absent. Submitting the search box runs the matching MediaStore query, replaces results with a
 * new list, and calls refreshList. refreshList binds a fresh FileEntryAdapter to that list and
 * shows the detail, share and delete bar only when there are hits, and tapping a row opens its
 * file. When "Premium" is 0 and "isRemoveAd" is false, an adaptive banner is requested and then
 * paused, resumed and destroyed along with the screen.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import files.DeleteClickListener;
import files.DetailClickListener;
import files.FileItem;
import files.FileEntryAdapter;
import files.FileThumbs;
import files.ShareClickListener;

public class N_Search_Folder extends AppCompatActivity {
    public TextView emptyView;
    /**
     * Replaced by a new list on every submit, so any adapter built over an earlier list must be
     * rebuilt, which refreshList does.
     */
    public ArrayList<FileItem> results;
    public ListView resultList;
    /**
     * Rebuilt in each refreshList call over the current results list.
     */
    public FileEntryAdapter resultAdapter;
    /**
     * 1 is images, 2 videos, 3 audio; any other value leaves the title and back control unset and
     * makes each search show no hits.
     */
    public int mediaType = 1;
    /**
     * Stays null unless a banner is requested, which is why the lifecycle methods check it.
     */
    public AdView adView;

    public static final int baseIndex = 0;

    /**
     * Returns a new list holding every item of results, which are the same objects. The
     * search methods here put each row's media id in type, so type is not checked.
     */
    public static ArrayList<FileItem> collectResults(N_Search_Folder activity) {
        ArrayList<FileItem> items = new ArrayList<FileItem>();

        for (int i = 0; i < activity.results.size(); i++) {
                items.add(activity.results.get(i));
        }
        return items;
    }

    /**
     * Returns to the list screen for mediaType without calling super, so for any other value the
     * back key does nothing.
     */
    @Override
    public void onBackPressed() {

        if (mediaType == 1) {
            startActivity(new Intent(getApplicationContext(), N_Images.class));
        } else if (mediaType == 2) {
            startActivity(new Intent(getApplicationContext(), N_Videos.class));
        } else if (mediaType == 3) {
            startActivity(new Intent(getApplicationContext(), N_Audio.class));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_n__search__folder);

        // Without extras, or without the "_style" key, mediaType stays 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mediaType = extras.getInt("_style", 1);
        }

        TextView titleView = findViewById(R.id.textView63);
        if (mediaType == 1) {

            titleView.setText(getResources().getString(R.string.n_images));

            View backBtn = findViewById(R.id.imageView6);
            backBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getApplicationContext(), N_Images.class));
                        }
                    }
            );

        } else if (mediaType == 2) {
            titleView.setText(getResources().getString(R.string.n_video));

            View backBtn = findViewById(R.id.imageView6);
            backBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getApplicationContext(), N_Videos.class));
                        }
                    }
            );

        } else if (mediaType == 3) {
            titleView.setText(getResources().getString(R.string.n_audio));

            View backBtn = findViewById(R.id.imageView6);
            backBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getApplicationContext(), N_Audio.class));
                        }
                    }
            );

        }

        emptyView = findViewById(R.id.textView39);

        // Starts empty, so the first refreshList binds an empty list and hides the bottom bar.
        results = new ArrayList<FileItem>();

        refreshList();

        SearchView searchView = findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Returning false leaves text changes to SearchView; typing alone starts no search.
            public boolean onQueryTextChange(String newText) {
                return false;
            }

            public boolean onQueryTextSubmit(String query) {

                try {
                    // Clearing empties the list the current adapter holds. The search then assigns
                    // a new list, so the notify below redraws that old adapter as empty, and
                    // refreshList is what binds the new results.
                    if (results.size() > 0) {
                        results.clear();
                    }
                    if (mediaType == 1) {
                        results = searchImages(query);
                    } else if (mediaType == 2) {
                        results = searchVideos(query);
                    } else if (mediaType == 3) {
                        results = searchAudio(query);
                    }

                    if (results.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    resultAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // An exception here is swallowed and refreshList still runs, binding whatever
                    // results refers to at that point.
                    e.toString();
                }

                refreshList();
                // Returning false leaves the SearchView's default submit handling in place.
                return false;
            }

        });

        // results is still empty here, so the bar starts hidden until a search finds something.
        RelativeLayout bottomBar = findViewById(R.id.re_bottom);
        if (results.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        RelativeLayout detailBtn = findViewById(R.id.re_detail);
        RelativeLayout shareBtn = findViewById(R.id.re_share);
        RelativeLayout deleteBtn = findViewById(R.id.re_delete);

        detailBtn.setOnClickListener(new DetailClickListener(this));
        shareBtn.setOnClickListener(new ShareClickListener(this));
        deleteBtn.setOnClickListener(new DeleteClickListener(this));


        SharedPreferences settings = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int premium = settings.getInt("Premium", 0);
        if (premium == 0) {
            boolean isRemoveAd = settings.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                adView = new AdView(this);
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                float density = outMetrics.density;
                float adWidthPixels = outMetrics.widthPixels;
                // Width in dp is pixel width over density: 1080 px at density 2.75 gives 392.7,
                // cast to 392, which sizes the adaptive banner for the current orientation.
                int adWidth = (int) (adWidthPixels / density);
                adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth));
                adView.setAdUnitId("ca-app-pub-0000000000000000/0000000004");
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // The banner is put into re_ads only once an ad has loaded, replacing whatever
                // that container held; if the layout lacks re_ads, the ad is not shown.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                        ViewGroup layout = findViewById(R.id.re_ads);
                        if (layout != null) {
                            layout.removeAllViews();
                            layout.addView(adView);
                        }

                    }

                });

            } else {
                Log.d("RemoveAds", "Remove ads On");
            }
        }

    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed only after super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }

    }

    @Override
    public void onDestroy() {
        // The null check covers screens where no banner was made.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }

    /**
     * Finds images whose display name contains query, with the text bound as a LIKE argument
     * between % signs. For example, "cat" matches "Cat.jpg" and "bobcat.png", since SQLite LIKE
     * ignores ASCII case, and a % or _ typed by the user acts as a wildcard. Rows whose file is
     * empty or missing are dropped, the date comes from the file's own timestamp, and no thumbnail
     * is set. An exception on any row ends the search, which returns the rows found so far.
     */
    public ArrayList<FileItem> searchImages(String query) {

        ArrayList<FileItem> results = new ArrayList<FileItem>();
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Images.Media.DISPLAY_NAME + " LIKE ?";
        String[] whereArgs = new String[]{"%" + query + "%"};
        Cursor cursor = null;
        try {
            cursor = getContentResolver()
                    .query(mediaUri, null, where, whereArgs, "");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String data = cursor.getString(cursor.
                            getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    long mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    File mediaFile = new File(data);
                    long fileSize = mediaFile.length();
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    Date lastModDate = new Date(new File(data).lastModified());
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String dateModified = formatter.format(lastModDate);

                    if (fileSize > 0)
                        results.add(new FileItem(mediaId, fileName, "", 1, null, 0, 0, fileSize, mediaFile.getPath(), dateModified));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
            // A row that throws skips the close above, so the cursor is released here.
            if (cursor != null) cursor.close();
        }

        return results;
    }

    /**
     * Same as searchImages but on the video table, with the same matching, filtering and partial
     * result on error.
     */
    public ArrayList<FileItem> searchVideos(String query) {

        ArrayList<FileItem> results = new ArrayList<FileItem>();
        Uri mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Video.Media.DISPLAY_NAME + " LIKE ?";
        String[] whereArgs = new String[]{"%" + query + "%"};
        Cursor cursor = null;
        try {
            cursor = getContentResolver()
                    .query(mediaUri, null, where, whereArgs, "");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String data = cursor.getString(cursor.
                            getColumnIndexOrThrow(MediaStore.Video.Media.DATA));

                    // Images.Media._ID is the shared id column name, so it reads the video row's
                    // id.
                    long mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID)));

                    File mediaFile = new File(data);
                    long fileSize = mediaFile.length();
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    Date lastModDate = new Date(new File(data).lastModified());
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String dateModified = formatter.format(lastModDate);

                    if (fileSize > 0)
                        results.add(new FileItem(mediaId, fileName, "", 1, null, 0, 0, fileSize, mediaFile.getPath(), dateModified));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
            // A row that throws skips the close above, so the cursor is released here.
            if (cursor != null) cursor.close();
        }

        return results;
    }

    /**
     * Same search on the audio table; unlike the other two, it also tries to build a thumbnail for
     * every row, even one the size check then drops.
     */
    public ArrayList<FileItem> searchAudio(String query) {

        ArrayList<FileItem> results = new ArrayList<FileItem>();
        Uri mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String where = MediaStore.Audio.Media.DISPLAY_NAME + " LIKE ?";
        String[] whereArgs = new String[]{"%" + query + "%"};
        Cursor cursor = null;
        try {
            cursor = getContentResolver()
                    .query(mediaUri, null, where, whereArgs, "");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String data = cursor.getString(cursor.
                            getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));

                    long mediaId = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)));

                    File mediaFile = new File(data);
                    long fileSize = mediaFile.length();
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    Date lastModDate = new Date(new File(data).lastModified());
                    DateFormat formatter = new SimpleDateFormat("MMM d yyyy HH:mm");
                    String dateModified = formatter.format(lastModDate);
                    Bitmap thumbnail = null;
                    // Any exception leaves thumbnail null, and the entry is still added.
                    try {
                        thumbnail = ThumbnailUtils.createVideoThumbnail(mediaFile.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
                    } catch (Exception ignored) {
                    }

                    if (fileSize > 0)
                        results.add(new FileItem(mediaId, fileName, "", 1, thumbnail, 0, 0, fileSize, mediaFile.getPath(), dateModified));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ignored) {
            // A row that throws skips the close above, so the cursor is released here.
            if (cursor != null) cursor.close();
        }

        return results;
    }


    /**
     * Binds the list view to the current results on each call, since a search may have replaced
     * results with a new list. A plain ArrayAdapter is set and then replaced by a new
     * FileEntryAdapter, which is what draws the rows. The click handler reads results at tap time,
     * which is the list this adapter was built on.
     */
    public void refreshList() {

        ArrayAdapter<FileItem> filesAdapter = new ArrayAdapter<FileItem>(getApplicationContext(),
                android.R.layout.activity_list_item, results);
        resultList = findViewById(R.id.listsearch);
        resultList.setAdapter(filesAdapter);

        resultAdapter = new FileEntryAdapter(this, results);
        resultAdapter.notifyDataSetChanged();
        resultList.setAdapter(resultAdapter);
        // The long-click handler returns false, so a long press is not consumed.
        resultList.setOnItemLongClickListener(new NoOpItemLongClickListener());
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                FileItem item = results.get(position);
                // item.path is the full file path taken from the row's DATA column.
                File file = new File(item.path);
                FileThumbs.openFile(N_Search_Folder.this, file);
            }
        });

        // Shows the detail, share and delete bar only when there is at least one result.
        RelativeLayout bottomBar = findViewById(R.id.re_bottom);
        if (results.size() > 0) {
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }
}
