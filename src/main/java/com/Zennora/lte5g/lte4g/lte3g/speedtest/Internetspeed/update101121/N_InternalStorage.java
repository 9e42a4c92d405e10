/*
 * Activity that browses device storage in a grid of one or three columns, starting at the external
 * storage root. loadFiles refills the shared files list that gridAdapter displays and records
 * currentPath. pathStack holds the breadcrumb trail shown by fileAdapter; the back key loads the
 * previous trail entry and pops the last. When selectionMode is 1, a bottom bar offers detail,
 * share, delete, rename, copy and move through separate listener classes. checkPasteOption reads
 * pending source paths from the "Mypress" preferences and pastes them into currentPath, and a
 * native ad loads unless the stored flags turn it off.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.MainActivity;
import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.LoadAdError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import base.BaseActivity;
import filemanager.CopyClickListener;
import files.DeleteClickListener;
import files.DetailClickListener;
import filemanager.DismissClickListener;
import files.ItemClickListener;
import files.FileItem;
import files.LongClickListener;
import files.FileThumbs;
import filemanager.MoveClickListener;
import files.PathItem;
import filemanager.RenameClickListener;
import filemanager.RenameConfirmListener;
import files.ShareClickListener;
import filemanager.StorageMenuListener;
import files.FileEntryAdapter;

public class N_InternalStorage extends BaseActivity {
    /**
     * Used as the start offset in substring and write calls, and as the first index into the
     * pending paths.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Path of the directory last loaded. Paste writes into it, and copyFileOrDirectory compares
     * against it to decide when to rename on a clash.
     */
    public String currentPath = "";
    /**
     * Entries of the loaded directory. loadFiles clears and refills this list in place rather than
     * replacing it, and callers notify gridAdapter after each reload.
     */
    public ArrayList<FileItem> files;
    /**
     * Breadcrumb trail. Index 0 is the storage root added in onCreate, and onBackPressed treats
     * the last entry as the folder on screen.
     */
    public ArrayList<PathItem> pathStack;
    public GridView gridView;
    public ImageView searchButton,viewToggleButton,moreButton;
    public ImageView backButton;
    public FileEntryAdapter gridAdapter;
    public CheckBox selectAllBox;
    public int viewMode = 0 ; //  0 : ListView, 1 : GridView
    public com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.FileAdapter fileAdapter;
    public int selectionMode = 0; // 0: none | 1: selection
    public TextView selectedCountText,emptyView;
    /**
     * Number of checked items, shown by updateSelectedCount.
     */
    public int selectedCount = 0;
    public RelativeLayout bottomBar ,pasteBar,deleteLayout,renameLayout,shareLayout,detailLayout,copyLayout,moveLayout;
	/**
	 * Writes, for example, "3 selected". Callers set selectedCount first.
	 */
	public static void updateSelectedCount(N_InternalStorage activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }
    /**
     * Resets both checked and checkVisible to 0 on every loaded item. It does not refresh the grid, so
     * callers must call notifyDataSetChanged, as onBackPressed does.
     */
    public final void clearSelection() {
        try {
            for (int i = 0; i < files.size(); i++) {
                FileItem item = files.get(i);
                item.checked = 0;
                item.checkVisible = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Deletes children depth first, so each directory is already empty when its own delete runs. A
     * directory that cannot be listed (listFiles gives null) or that is empty is deleted directly.
     * Failures are ignored and nothing is returned, so callers cannot tell whether anything was
     * removed.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        try {
            if (fileOrDirectory.isDirectory()) {
                File[] files = fileOrDirectory.listFiles();
                if (files != null && files.length > 0) {
                    for (int i = 0; i < files.length; i++) {
                        deleteRecursively(files[i]);
                    }
                    fileOrDirectory.delete();
                } else {
                    fileOrDirectory.delete();
                }
            } else {
                fileOrDirectory.delete();
            }
        } catch (Exception e) { }
    }

    /**
     * The rename field starts with the current name. textView21 only dismisses the dialog.
     * textView24 passes the edited text, the item and its index to RenameConfirmListener.
     */
    public static void showRenameDialog(N_InternalStorage activity,FileItem fileItem, int index) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.pop_up_rename, null);
        dialogBuilder.setView(dialogView);

        AlertDialog alertDialog = dialogBuilder.show();
        // The window background is made transparent so only the inflated layout is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final EditText editText = dialogView.findViewById(R.id.editText);
        editText.setText(fileItem.name);

        (dialogView.findViewById(R.id.textView21)).setOnClickListener(new DismissClickListener(alertDialog));
        (dialogView.findViewById(R.id.textView24)).setOnClickListener(new RenameConfirmListener(activity, editText, fileItem, index, alertDialog));
    }

    /**
     * Returns true only for a non-empty name that no loaded entry already uses. Each failure shows
     * a toast and returns false. The comparison is exact and case-sensitive, and it only covers
     * the folder on screen, so "a.txt" passes next to "A.txt".
     */
    public static boolean isNameValid(N_InternalStorage activity, String name) {
        boolean valid = false;
        if(name.length() != 0){
            for (int i = 0; i < activity.files.size(); i++) {
                if (name.equals(activity.files.get(i).name)) {
                    Toast.makeText(activity, "Name exists", Toast.LENGTH_SHORT).show();
                    return valid;
                }
            }
            valid =true;
        }else {
            Toast.makeText(activity, "Name do not empty", Toast.LENGTH_SHORT).show();
            return valid;
        }
        return valid;
    }
    /**
     * Fills files with the entries of dir and records dir as currentPath. Folders get type 0 and
     * their child count; files get type 1, a count of 1, a thumbnail and their byte length.
     * Modified times use hh, a 12-hour clock with no AM/PM marker. Any exception, such as the null
     * that listFiles gives for an unreadable dir, stops the fill but keeps the entries already
     * added.
     */
    public final void loadFiles(File dir) {
        this.currentPath = dir.getPath();
        if(this.files != null && this.files.size() >0){
            this.files.clear();
        }
        try {
            if (dir.isDirectory()) {

                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        // An unreadable subfolder lists as null and is shown with no items.
                        File[] children = file.listFiles();
                        Date lastModified = new Date(file.lastModified());
                        // A new formatter is built per entry. SimpleDateFormat is not thread-safe,
                        // so sharing one instance would need care.
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateModified = formatter.format(lastModified);
                        files.add(new FileItem(0L,file.getName(),"",children == null ? 0 : children.length,null,0,0,0, file.getPath(),dateModified));
                    } else {
                        Date lastModified = new Date(file.lastModified());
                        SimpleDateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateModified = formatter.format(lastModified);
                        files.add(new FileItem(1L,file.getName(),"",1, FileThumbs.getThumbnail(this,file.getPath()),0,0, file.length(),file.getPath(),dateModified));

                    }
                }
            }else {
                // When dir is a single file, it is listed only if its path contains ".apk" in any
                // letter case. Otherwise the list stays empty and the empty label shows.
                if (dir.getPath().toLowerCase().contains(".apk")) {
                    Date lastModified = new Date(dir.lastModified());
                    SimpleDateFormat formatter = new SimpleDateFormat("MMM d yyyy hh:mm");
                    String dateModified = formatter.format(lastModified);
                    files.add(new FileItem(1L,dir.getName(),"",1,FileThumbs.getThumbnail(this,dir.getPath()),0,0,dir.length(), dir.getPath(),dateModified));
                }
            }
            if (files.size() > 0){
                // Puts folders before files, each group in name order.
                Collections.sort(files, new FileComparator());
            }
        } catch (Exception e) { }

        // This sits outside the try, so the empty label matches the list even after a failed
        // listing.
        if (files.size() == 0) {
           emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }

    }


    @Override
    public final void onBackPressed() {
        if (this.selectionMode == 1) {
            this.selectionMode = 0;
            clearSelection();
            this.gridAdapter.notifyDataSetChanged();
            backButton.setVisibility(View.VISIBLE);
            viewToggleButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            this.selectedCount = 0;
        } else {
            if (pathStack.size() > 1) {
                // Loading comes before the pop, so the index size - 2 still points at the parent
                // entry.
                loadFiles(new File(pathStack.get(pathStack.size() - 2).path));
                this.gridAdapter.notifyDataSetChanged();
                pathStack.remove(pathStack.size() - 1);
                fileAdapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);

            }
        }
    }
    /**
     * Called when the activity is first created.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__internal_storage);
        searchButton = findViewById(R.id.imageView151);
        backButton = findViewById(R.id.imageView6);

        selectAllBox = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);

        viewToggleButton = findViewById(R.id.imageView7);
        moreButton = findViewById(R.id.imageView15);

        bottomBar = findViewById(R.id.re_bottom);
        detailLayout = findViewById(R.id.re_detail);
        shareLayout = findViewById(R.id.re_share);
        deleteLayout = findViewById(R.id.re_delete);
        renameLayout = findViewById(R.id.re_rename);
        copyLayout = findViewById(R.id.re_copy);

        pasteBar = findViewById(R.id.re_copy_show);
        pasteBar.setVisibility(View.GONE);
        moveLayout = findViewById(R.id.re_move);
        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        emptyView = findViewById(R.id.textView47);
        emptyView.setVisibility(View.GONE);

        pathStack = new ArrayList<>();
        // The trail starts with exactly one entry, the storage root, so a back press at the root
        // goes to MainActivity.
        pathStack.add(new PathItem("Internal Storage", Environment.getExternalStorageDirectory().getPath()));
        files = new ArrayList();

        // This arrow always returns to MainActivity, unlike the system back key, which walks up
        // pathStack first.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);


            }
        });
        (findViewById(R.id.imageView20)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),MainActivity.class);
                startActivity(intent);

            }
        });
        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(N_InternalStorage.this, moreButton);
                popup.getMenuInflater().inflate(R.menu.popup_menu_storage, popup.getMenu());
                popup.setOnMenuItemClickListener(new StorageMenuListener(N_InternalStorage.this));
                popup.show();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),N_Search_Storage.class);
                startActivity(intent);
            }
        });

        this.viewToggleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Switches between one column (viewMode 0) and three columns (viewMode 1) and
                // swaps the icon. The mode is then copied into gridAdapter.
                if (N_InternalStorage.this.viewMode == 0) {
                    N_InternalStorage.this.viewToggleButton.setImageDrawable(N_InternalStorage.this.getResources().getDrawable(R.drawable.ic_gridview));
                    N_InternalStorage.this.gridView.setNumColumns(3);
                    N_InternalStorage.this.viewMode = 1;
                } else {
                    N_InternalStorage.this.viewToggleButton.setImageDrawable(N_InternalStorage.this.getResources().getDrawable(R.drawable.ic_listview));
                    N_InternalStorage.this.gridView.setNumColumns(1);
                    N_InternalStorage.this.viewMode = 0;
                }
                N_InternalStorage.this.gridAdapter.viewMode = N_InternalStorage.this.viewMode;
            }
        });
        selectAllBox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // When checked, every loaded item is marked and the count is set to files.size().
                // Share, rename and move are hidden, leaving detail, delete and copy. When
                // unchecked, all marks are cleared, the count returns to 0 and the bottom bar
                // hides.
                boolean checked = selectAllBox.isChecked();
               if(checked == true){
                   selectedCount = files.size();
                   updateSelectedCount(N_InternalStorage.this);
                   bottomBar.setVisibility(View.VISIBLE);
                   pasteBar.setIgnoreGravity(View.GONE);
                   for (int i = 0; i < files.size(); i++) {
                       files.get(i).checked = 1;
                   }
                  shareLayout.setVisibility(View.GONE);
                  renameLayout.setVisibility(View.GONE);
                  moveLayout.setVisibility(View.GONE);
               }else {
                   selectedCount = 0;
                   updateSelectedCount(N_InternalStorage.this);
                   bottomBar.setVisibility(View.GONE);
                   for (int i = 0; i < files.size(); i++) {
                       files.get(i).checked = 0;
                   }

               }
                gridAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview1);
        // The breadcrumb row scrolls horizontally. PathClickListener receives taps on its entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        fileAdapter = new com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.FileAdapter(this, pathStack);
        recyclerView.setAdapter(fileAdapter);
        fileAdapter.notifyDataSetChanged();
        fileAdapter.listener = new PathClickListener(this);
        ArrayAdapter adapter = new ArrayAdapter(this.getApplicationContext(), android.R.layout.activity_list_item,files);
        this.gridView = findViewById(R.id.gridview_album);
        this.gridView.setNumColumns(1);
        gridView.setAdapter(adapter);
        gridAdapter = new FileEntryAdapter(getApplicationContext(),files);
        gridView.setAdapter(gridAdapter);
        gridAdapter.viewMode = viewMode;
        gridAdapter.notifyDataSetChanged();
        // Long presses and taps on entries go to LongClickListener and ItemClickListener, and each
        // receives this activity.
        gridView.setOnItemLongClickListener(new LongClickListener(this));
        gridView.setOnItemClickListener(new ItemClickListener(this));
        // The first listing is the storage root, matching the single pathStack entry.
        loadFiles(Environment.getExternalStorageDirectory());
        gridAdapter.notifyDataSetChanged();

        detailLayout.setOnClickListener(new DetailClickListener(this));
        renameLayout.setOnClickListener(new RenameClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        deleteLayout.setOnClickListener(new DeleteClickListener(this));
        copyLayout.setOnClickListener(new CopyClickListener(this));
        moveLayout.setOnClickListener(new MoveClickListener(this));

        // Shows the paste bar again if a copy or move was left pending.
        checkPasteOption();
        SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // The ad loads only when "Premium" is 0 and "isRemoveAd" is false. If "isRemoveAd" is
        // true, the ad view is hidden. If "Premium" is nonzero, nothing happens here.
        if (sharedPreferences.getInt("Premium", 0) == 0) {
            if (!sharedPreferences.getBoolean("isRemoveAd", false)) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }

    }
    /**
     * If name matches a name in files, "(1)" is inserted before the last dot: "photo.jpg" becomes
     * "photo(1).jpg", "notes" becomes "notes(1)" and ".bashrc" becomes "(1).bashrc". Names are
     * compared only against the loaded directory.
     */
    public final String resolveDuplicateName(String name){
        String result = name;
        for (int i = 0; i < files.size(); i++) {
            if (name.equals(files.get(i).name)) {
                // Using lastIndexOf splits at the final dot, so "a.tar.gz" becomes "a.tar(1).gz".
                int dotIndex = name.lastIndexOf(".");
                if (dotIndex < 0) {
                    // no extension: the suffix goes at the end
                    dotIndex = name.length();
                }
                String baseName = name.substring(DEFAULT_INDEX, dotIndex);
                String extension = name.substring(dotIndex);
                result = baseName + "(1)" + extension;
            }
        }
        return result;
    }
    /**
     * Copies recursively. A directory is recreated inside dstDir under a resolved name, and each
     * child is then copied into it. list() returning null throws, and checkPasteOption catches
     * that. Returns false when a file could not be copied, or when dstDir lies inside the folder
     * srcDir, which would copy the copy into itself without end.
     */
    public final boolean copyFileOrDirectory(String srcDir, String dstDir) {
        boolean copied = true;
        File src = new File(srcDir);
        if (src.isDirectory()) {
            // A separator is added to both paths, so a sibling that shares a prefix is still
            // allowed. Copying /s/A into /s/AB passes, while copying it into /s/A/x is refused.
            if ((dstDir + File.separator).startsWith(srcDir + File.separator)) {
                return false;
            }

            // Only the top level pasted into the folder on screen is renamed on a clash.
            File dst = new File(dstDir, dstDir.equals(currentPath) ? resolveDuplicateName(src.getName()) : src.getName());
            // If a folder with the chosen name already exists, it is reused, and the copied
            // contents merge into it.
            if(!dst.exists()){dst.mkdirs();}
            String[] children = src.list();
            for (int i = 0; i < children.length; i++) {
                // Every child is attempted even after one fails, and the && keeps copied false
                // once any child has failed.
                copied = copyFileOrDirectory(new File(src, children[i]).getPath(), dst.getPath()) && copied;

            }
        } else {
            File dst = new File(dstDir, dstDir.equals(currentPath) ? resolveDuplicateName(src.getName()) : src.getName());
            try {
               // API 29 and later use FileUtils.copy. Earlier versions copy through a 1 KB buffer.
               if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.Q){
                   FileUtils.copy(new FileInputStream(src), new FileOutputStream(dst));
               }
                else {
                    try {
                        OutputStream out =new FileOutputStream(dst);
                        InputStream in = new FileInputStream(new File(srcDir));
                        byte[] buf = new byte[1024];
                        int len;
                        // read returns -1 at end of stream, which ends the loop. A 0-byte read
                        // would also end it.
                        while ((len = in.read(buf)) > 0) {
                            out.write(buf, DEFAULT_INDEX, len);
                        }
                        in.close();
                        out.close();
                    } catch (Exception e) {e.printStackTrace(); copied = false;}
               }

            } catch (Exception e) {
                e.printStackTrace();
                copied = false;
            }
        }
        return copied;
    }
    /**
     * Selects which of three unit IDs is requested. Each load failure advances it and retries, so
     * a chain starting at 1 makes at most three requests.
     */
    public int adId=1;
    public final void loadNativeAd(){
        String adUnitId = adId == 1?"YOUR_NATIVE_AD_UNIT_ID_1":(adId ==2? "YOUR_NATIVE_AD_UNIT_ID_2":"YOUR_NATIVE_AD_UNIT_ID_3");
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Styles the ad template with a light grey background before the ad is attached.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

            }
        });
        builder.withAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adId++;
                // Retries only while adId is 2 or 3; once it reaches 4, no ad is shown.
                if (adId < 4) {
                    loadNativeAd();
                }
            }
        });
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * In "Mypress", "is_showcopy" set to "0" hides the paste bar. Any other value shows it, and
     * "2" also deletes each source once it is copied whole. "STR_PATH" holds the source paths.
     */
    public final void checkPasteOption() {
        RelativeLayout layout = findViewById(R.id.re_copy_show);
        SharedPreferences preferences = getSharedPreferences("Mypress", Context.MODE_PRIVATE);
        String copyMode = preferences.getString("is_showcopy", "0");
        if (copyMode.equals("0")) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            TextView hideButton = findViewById(R.id.textView50);
            hideButton.setOnClickListener(new HideCopyClickListener(preferences, layout));
            Set<String> storedPaths = preferences.getStringSet("STR_PATH", null);
            // The set is copied into a list so the click handler can index it in a fixed order.
            final ArrayList<String> paths = new ArrayList<String>(storedPaths);

            final TextView pathsText = findViewById(R.id.textView49);
            // A single path is shown in full; otherwise the count is shown, for example "3 item".
            if (paths.size() == 1) {
                pathsText.setText(paths.get(DEFAULT_INDEX));
            } else {
                pathsText.setText(paths.size() + " item");
            }
            TextView pasteButton = findViewById(R.id.textView51);
            pasteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Sources are copied into currentPath as it stands when Paste is tapped, so
                    // browsing to another folder first changes the target. An exception during
                    // copying leaves copied false, so that source is kept.
                    for (int i = 0; i < paths.size(); i++) {
                        String path = paths.get(i);
                        File source = new File(path);
                        String name =source.getName();
                         // The returned name is not used here; copyFileOrDirectory resolves
                         // clashes itself.
                         resolveDuplicateName(name);
                        boolean copied = false;
                        try {
                            copied = copyFileOrDirectory(path, currentPath);
                        } catch (Exception e) {
                        }
                        // copyMode is the value read when the bar was shown, not when Paste is
                        // tapped. A move removes only a source that was copied whole.
                        if (copied && copyMode.equals("2")) {
                            deleteRecursively(source);
                        }
                    }
                    // After all sources are handled, the pending flag is cleared, the bar hides
                    // and the folder reloads so the pasted entries appear.
                    SharedPreferences.Editor editor = getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit();
                    editor.putString("is_showcopy", "0");
                    editor.commit();
                    layout.setVisibility(View.GONE);
                    loadFiles(new File(currentPath));
                    gridAdapter.notifyDataSetChanged();
                    Toast.makeText(N_InternalStorage.this, "Paste", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
