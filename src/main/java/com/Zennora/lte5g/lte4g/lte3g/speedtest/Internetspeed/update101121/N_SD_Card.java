/*
 * Browses a removable storage volume: it lists folders through java.io.File and shows them in a
 * grid that switches between one and three columns. It keeps a breadcrumb of visited folders and
 * lets the user select, rename, share, delete, copy and paste entries. Reading uses plain file
 * paths, while pasting writes through the document tree the user grants, whose URI is stored in
 * the "Mypress" preferences as dataUri. The files list is shared by reference with fileAdapter,
 * and pathStack with pathAdapter, so code that changes either must notify the matching adapter
 * afterwards. The click listeners receive this activity and work on its public fields and static
 * helpers.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

import documentfile.DocumentFile;
import documentfile.TreeDocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;

import filemanager.CopyClickListener;
import files.DeleteClickListener;
import files.DetailClickListener;
import filemanager.DismissClickListener;
import files.FileItem;
import files.FileThumbs;
import files.ItemClickListener;
import files.LongClickListener;
import files.PathItem;
import filemanager.PermissionOkListener;
import filemanager.RenameClickListener;
import filemanager.RenameConfirmListener;
import files.ShareClickListener;
import filemanager.StorageMenuListener;
import files.FileEntryAdapter;

public class N_SD_Card extends AppCompatActivity {
    /**
     * Breadcrumb adapter over pathStack, shown in the horizontal list; crumb clicks go to the
     * PathClickListener set in onCreate.
     */
    public FileAdapter pathAdapter;
    /**
     * Path of the folder last passed to loadFiles; it is set even when the listing fails, and the
     * paste button copies into it.
     */
    public String currentPath = "";
    /**
     * 0 shows one column, 1 shows three columns; the toggle copies the value into
     * fileAdapter.viewMode.
     */
    public int viewMode = DEFAULT_MODE;
    public ImageView homeButton;
    public CheckBox selectAllBox;
    public TextView selectedCountText;
    public ImageView viewToggle;
    public ImageView menuButton;
    public RelativeLayout bottomBar;
    public RelativeLayout detailLayout;
    public RelativeLayout shareLayout;
    public RelativeLayout deleteLayout;
    public RelativeLayout renameLayout;
    public RelativeLayout copyLayout;
    public RelativeLayout copyShowLayout;
    public TextView emptyText;
    /**
     * Draws the entries of files; it holds the same list object, so changes made by loadFiles show
     * up once notifyDataSetChanged runs.
     */
    public FileEntryAdapter fileAdapter;
    public GridView fileGrid;
    /**
     * Breadcrumb entries from the card root to the folder on screen; the last entry is the current
     * folder, and Back pops it.
     */
    public ArrayList<PathItem> pathStack;
    /**
     * Entries of the current folder, refilled in place by loadFiles and sorted with
     * FileComparator.
     */
    public ArrayList<FileItem> files;
    /**
     * 1 while the selection toolbar is shown; Back treats 1 as selection mode and resets it to 0.
     */
    public int selectionMode = 0;
    /**
     * Number of checked entries shown by updateSelectedText; callers keep it in step with the
     * checked flags.
     */
    public int selectedCount = 0;

    /**
     * Accepts a new name only if it is non-empty and differs from every entry name in the current
     * listing, showing a toast on rejection. The match is exact and case-sensitive, so with
     * "a.txt" listed, "A.txt" passes and "a.txt" fails. name must not be null, since length() is
     * called on it.
     */
    public static boolean isValidName(N_SD_Card activity, String name) {
        if (name.length() == 0) {
            Toast.makeText(activity, "Name do not empty", Toast.LENGTH_SHORT).show();
            return false;
        }
        for (int i = 0; i < activity.files.size(); i++) {
            if (name.equals(activity.files.get(i).name)) {
                Toast.makeText(activity, "Name exists", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the count as, for example, "3 selected"; set selectedCount before calling it.
     */
    public static void updateSelectedText(N_SD_Card activity) {
        activity.selectedCountText.setText(activity.selectedCount + " selected");
    }

    /**
     * Shows the dialog at once, with the field prefilled with the entry's current name. textView21
     * closes it through DismissClickListener, and textView24 passes the field, the entry, its
     * position and the dialog to RenameConfirmListener.
     */
    public static void showRenameDialog(N_SD_Card activity, FileItem item, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View v = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_up_rename, null);
        builder.setView(v);
        AlertDialog dialog = builder.show();
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        EditText editText = v.findViewById(R.id.editText);
        editText.setText(item.name);
        v.findViewById(R.id.textView21).setOnClickListener(new DismissClickListener(dialog));
        v.findViewById(R.id.textView24).setOnClickListener(new RenameConfirmListener(activity, editText, item, position, dialog));
    }

    /**
     * Starting value of viewMode: the one-column list.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Replaces the listing with the contents of targetDir. Each child folder becomes an entry
     * whose first argument is 0, holding its child count and no thumbnail. Each file becomes an
     * entry whose first argument is 1, holding its byte length and a thumbnail. A path that is not
     * a folder yields a single entry only when it names an APK. Callers must notify the adapter
     * afterwards.
     */
    public final void loadFiles(File targetDir) {
        currentPath = targetDir.getPath();
        // Cleared in place rather than replaced, because fileAdapter holds this list object.
        if (files != null && files.size() > 0) files.clear();
        try {
            if (targetDir.isDirectory()) {
                // listFiles returns null for a folder it cannot read; the loop then throws, the
                // catch below swallows the exception, and the already cleared list shows as empty.
                File[] fileList = targetDir.listFiles();
                for (File file : fileList) {
                    if (file.isDirectory()) {
                        File[] children = file.listFiles();
                        // The folder entry stores its direct child count. An unreadable child
                        // folder lists as null and counts 0.
                        int childCount = children == null ? 0 : children.length;
                        Date lastModified = new Date(file.lastModified());
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateTime = sdf.format(lastModified);
                        files.add(new FileItem(0, file.getName(), "", childCount, null, 0, 0, 0, file.getPath(), dateTime));
                    } else {
                        Date lastModified = new Date(file.lastModified());
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy hh:mm");
                        String dateTime = sdf.format(lastModified);
                        // The fourth argument is 1 for files, where folders store their child
                        // count.
                        files.add(new FileItem(1, file.getName(), "", 1, FileThumbs.getThumbnail(this, file.getPath()), 0, 0, file.length(), file.getPath(), dateTime));
                    }
                }

            } else {
                // Only a case-insensitive ".apk" substring in the path lets a non-folder through;
                // for example, "/x/App.APK" gives one entry and "/x/a.txt" gives none.
                if (targetDir.getPath().toLowerCase().contains(".apk")) {
                    Date lastModified = new Date(targetDir.lastModified());
                    SimpleDateFormat sdf = new SimpleDateFormat("MMM d yyyy hh:mm");
                    String dateTime = sdf.format(lastModified);
                    files.add(new FileItem(1, targetDir.getName(), "", 1, FileThumbs.getThumbnail(this, targetDir.getPath()), 0, 0, targetDir.length(), targetDir.getPath(), dateTime));

                }
            }
            // Sorting runs only on a non-empty list.
            if (files.size() > 0)
                Collections.sort(files, new FileComparator());
        } catch (Exception exception) {
        }
        // Runs after the catch, so the empty text also appears when the listing failed.
        if (files.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }

    }

    /**
     * Document tree URI string read from "Mypress"; empty until the user has granted a tree.
     */
    public String dataUri;
    /**
     * Root of the removable volume from findRemovable, or null when none was found;
     * findDocumentFile strips it from paths.
     */
    public File sdRoot;

    /**
     * The removable volume, picked as MainActivity.updateSdCardInfo does: the first entry of the
     * storage folder (/storage) that is removable; null if there is none.
     */
    public static File findRemovable() {
        // From API 30 the storage folder comes from Environment.getStorageDirectory; earlier it is
        // /storage/. If that folder cannot be listed, the method returns null.
        File[] storages = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.getStorageDirectory() : new File("/storage/")).listFiles();
        if (storages != null) {
            for (File storage : storages) {
                // Entries that are not storage volumes make isExternalStorageRemovable throw, and
                // they are skipped.
                try {
                    if (Environment.isExternalStorageRemovable(storage)) return storage;
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
    /**
     * Content URIs ask the ContentResolver; anything else is looked up by the lowercased extension
     * of the URI string, so "/x/Song.MP3" maps to audio/mpeg. An unknown or missing extension
     * gives null.
     */
    public final String getMimeType(Uri uri) {
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = getApplicationContext().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Copies a plain file path into the folder path to, which must lie under sdRoot, writing
     * through the granted document tree. A folder is created as a directory document in the
     * destination, and its children are copied recursively into new File(to, name), which
     * findDocumentFile can then resolve. A file is created as a document with its extension's MIME
     * type and filled from a FileInputStream.
     */
    public final void copyTo(String from, String to) {
        File fileOrDirectory = new File(from);

        if (fileOrDirectory.isDirectory()) {
            File[] children = fileOrDirectory.listFiles();
            File sourceFile = new File(from);
            String mimeType = getMimeType(Uri.parse(from));
            DocumentFile documentFile = findDocumentFile(to);
            String displayName = sourceFile.getName();
            TreeDocumentFile treeFile = (TreeDocumentFile) documentFile;
            Uri parentUri = treeFile.getUri();
            Context context = treeFile.getContext();
            try {
                // A failed create is ignored; the recursion still targets the child path, which
                // resolves only if a folder of that name exists there.
                DocumentsContract.createDocument(context.getContentResolver(), parentUri, "vnd.android.document/directory", displayName);
            } catch (Exception x) {

            }
            File targetDirectory = new File(to, fileOrDirectory.getName());
            // An unreadable source folder lists as null, and this loop then throws to the caller.
            for (int i = 0; i < children.length; i++) {
                copyTo(children[i].getPath(), targetDirectory.getPath());
            }
        } else {

            File sourceFile = new File(from);
            String mimeType = getMimeType(Uri.parse(from));
            DocumentFile documentFile = findDocumentFile(to);
            String displayName = sourceFile.getName();
            TreeDocumentFile treeFile = (TreeDocumentFile) documentFile;
            Uri parentUri = treeFile.getUri();
            Context context = treeFile.getContext();
            try {
                DocumentsContract.createDocument(context.getContentResolver(), parentUri, mimeType, displayName);
            } catch (Exception x) {
            }
            // The new document is looked up by the source name. If creation failed but a document
            // with that name exists, the bytes go into that one; if none exists, the null result
            // throws inside the try below and the exception is printed.
            DocumentFile createdFile = documentFile.findFile(sourceFile.getName());
            try {
                OutputStream out = getContentResolver().openOutputStream(createdFile.getUri());
                InputStream in = new FileInputStream(sourceFile);
                // Copies in 1024-byte chunks until read returns -1 at end of file.
                byte[] buffer = new byte[1024];
                int read = in.read(buffer);
                while (read > 0) {
                    out.write(buffer, 0, read);
                    read = in.read(buffer);
                }
                in.close();
                out.close();
            } catch (Exception io) {
                io.printStackTrace();
            }

        }
    }

    /**
     * Maps a filesystem path to a document under the granted tree in dataUri. It assumes the path
     * starts with sdRoot, the same root onCreate lists. For example, <root>/a/b
     * walks down to a and then b.
     */
    public final DocumentFile findDocumentFile(String path) {

        // Strips the card root, so a path equal to sdRoot leaves an empty string and the else
        // branch returns the tree root itself.
        String relativePath = path.replace(sdRoot.getPath(), "");
        DocumentFile returnFile = null;
        if (relativePath.length() > 0) {
            // Drops the leading slash so split does not produce an empty first segment.
            String trimmedPath = relativePath.substring(1);
            final Uri treeUri = Uri.parse(this.dataUri);
            // The tree's own root document, built from the tree URI and its tree document id; the
            // walk starts here.
            returnFile = new TreeDocumentFile(this, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
            String[] segments = trimmedPath.split("/");
            // walk down the granted tree along the path relative to the card root
            for (int i = 0; i < segments.length; i++) {
                // A path of exactly "otg:/" stops before any step, leaving the tree root.
                if (trimmedPath.equals("otg:/")) break;
                // Skips "otg:" and empty segments, such as those from a doubled slash. findFile
                // returns null for a missing name: a later segment then throws, and a missing last
                // segment makes the method return null.
                if (!segments[i].equals("otg:") && !segments[i].equals(""))
                    returnFile = returnFile.findFile(segments[i]);
            }
        } else {
            final Uri treeUri = Uri.parse(this.dataUri);
            returnFile = new TreeDocumentFile(this, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
        }

        return returnFile;
    }

    /**
     * Unchecks every entry and hides its checkbox; the caller must notify the adapter. Exceptions
     * are swallowed.
     */
    public final void clearSelection() {
        try {
            for (int i = 0; i < files.size(); i++) {
                FileItem file = files.get(i);
                file.checked = 0;
                file.checkVisible = 0;
            }
        } catch (Exception exception) {
        }
    }


    /**
     * Back first leaves selection mode. Otherwise it goes up one breadcrumb level, and at the root
     * it starts MainActivity without finishing this activity or calling the default back handling.
     */
    @Override
    public final void onBackPressed() {

        if (selectionMode == 1) {
            selectionMode = 0;
            clearSelection();
            fileAdapter.notifyDataSetChanged();

            // Restores the normal toolbar and hides the selection widgets, mirroring the state
            // onCreate sets up.
            homeButton.setVisibility(View.VISIBLE);
            viewToggle.setVisibility(View.VISIBLE);
            menuButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.GONE);
            selectAllBox.setVisibility(View.GONE);
            selectedCountText.setVisibility(View.GONE);
            selectedCount = 0;
        } else {
            if (pathStack.size() > 1) {
                // Loads the parent before removing the last crumb, so index size - 2 still names
                // the parent; with [SD Card, Music, Rock] it loads Music and leaves [SD Card,
                // Music].
                loadFiles(new File(pathStack.get(pathStack.size() - 2).path));
                fileAdapter.notifyDataSetChanged();
                pathStack.remove(pathStack.size() - 1);
                pathAdapter.notifyDataSetChanged();

            } else {
                // Reached with one crumb or none, as when no card was found.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n__sd__card);
        // Runs before the views are bound, so dataUri is read, and the grant dialog shown if
        // needed, as the screen opens.
        checkStoragePermission();
        homeButton = findViewById(R.id.imageView6);
        selectAllBox = findViewById(R.id.checkBox2);
        selectedCountText = findViewById(R.id.textView30);
        viewToggle = findViewById(R.id.imageView7);
        menuButton = findViewById(R.id.imageView15);
        bottomBar = findViewById(R.id.re_bottom);
        detailLayout = findViewById(R.id.re_detail);
        shareLayout = findViewById(R.id.re_share);
        deleteLayout = findViewById(R.id.re_delete);
        renameLayout = findViewById(R.id.re_rename);
        copyLayout = findViewById(R.id.re_copy);
        copyShowLayout = findViewById(R.id.re_copy_show);
        // The paste bar and the selection widgets start hidden; setupCopyBar decides on the paste
        // bar later.
        copyShowLayout.setVisibility(View.GONE);
        selectAllBox.setVisibility(View.GONE);
        selectedCountText.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);
        emptyText = findViewById(R.id.textView47);
        emptyText.setVisibility(View.GONE);
        // Both lists must exist before the adapters below are built, since the adapters keep these
        // objects.
        pathStack = new ArrayList<PathItem>();
        files = new ArrayList<FileItem>();

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        findViewById(R.id.imageView20).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popup = new PopupMenu(N_SD_Card.this, menuButton);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_menu_storage, popup.getMenu());
                // With an empty folder, menu items 1 to 4 are disabled; item 0 stays enabled in
                // both cases.
                if (files.size() == 0) {
                    popup.getMenu().getItem(1).setEnabled(false);
                    popup.getMenu().getItem(2).setEnabled(false);
                    popup.getMenu().getItem(3).setEnabled(false);
                    popup.getMenu().getItem(4).setEnabled(false);
                } else {
                    popup.getMenu().getItem(1).setEnabled(true);
                    popup.getMenu().getItem(2).setEnabled(true);
                    popup.getMenu().getItem(3).setEnabled(true);
                    popup.getMenu().getItem(4).setEnabled(true);
                }
                popup.setOnMenuItemClickListener(new StorageMenuListener(N_SD_Card.this));

                popup.show();
            }
        });

        viewToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips between mode 0 (one column) and mode 1 (three columns) and sets the icon
                // for the new mode.
                if (viewMode == 0) {
                    viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_gridview));
                    fileGrid.setNumColumns(3);
                    viewMode = 1;
                } else {
                    viewToggle.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                    fileGrid.setNumColumns(1);
                    viewMode = 0;
                }
                fileAdapter.viewMode = viewMode;
            }
        });

        selectAllBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking selects every entry and hides the share and rename actions; unchecking
                // clears every flag and hides the action bar. selectedCount is set before
                // updateSelectedText so the label shows the new number.
                if (selectAllBox.isChecked()) {

                    selectedCount = files.size();
                    updateSelectedText(N_SD_Card.this);
                    bottomBar.setVisibility(View.VISIBLE);
                    copyShowLayout.setIgnoreGravity(View.GONE);
                    for (int i = 0; i < files.size(); i++) {
                        files.get(i).checked = 1;
                    }
                    shareLayout.setVisibility(View.GONE);
                    renameLayout.setVisibility(View.GONE);


                } else {
                    selectedCount = 0;
                    updateSelectedText(N_SD_Card.this);
                    bottomBar.setVisibility(View.GONE);
                    for (int i = 0; i < files.size(); i++) {
                        files.get(i).checked = 0;
                    }
                }
                fileAdapter.notifyDataSetChanged();
            }
        });

        // Breadcrumb bar: a horizontal RecyclerView over pathStack, with the PathClickListener
        // attached as the adapter's listener field.
        RecyclerView recyclerView = findViewById(R.id.recyclerview1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pathAdapter = new FileAdapter(this, pathStack);
        recyclerView.setAdapter(pathAdapter);
        pathAdapter.notifyDataSetChanged();
        pathAdapter.listener = new PathClickListener(this);

        ArrayAdapter<FileItem> adapter = new ArrayAdapter<FileItem>(getApplicationContext(),
                android.R.layout.activity_list_item, files);

        fileGrid = findViewById(R.id.gridview_album);
        // One column matches the starting viewMode of 0.
        fileGrid.setNumColumns(1);
        fileGrid.setAdapter(adapter);

        fileAdapter = new FileEntryAdapter(getApplicationContext(), files);

        fileGrid.setAdapter(fileAdapter);
        fileAdapter.viewMode = viewMode;
        fileAdapter.notifyDataSetChanged();
        // The long-press and tap handlers both receive this activity.
        fileGrid.setOnItemLongClickListener(new LongClickListener(this));

        fileGrid.setOnItemClickListener(new ItemClickListener(this));
        // load initial files
        try {
            // If no removable volume is found, loadFiles throws and the catch leaves pathStack empty,
            // so Back then goes to MainActivity. findDocumentFile relies on this same root.
            sdRoot = findRemovable();
            loadFiles(sdRoot);
            // The root crumb is added only after loadFiles succeeds. Back does not pop it, because
            // Back pops only when more than one crumb exists.
            pathStack.add(new PathItem("SD Card", sdRoot.getAbsolutePath()));
        } catch (Exception exception) {
        }

        fileAdapter.notifyDataSetChanged();
        detailLayout.setOnClickListener(new DetailClickListener(this));

        renameLayout.setOnClickListener(new RenameClickListener(this));

        shareLayout.setOnClickListener(new ShareClickListener(this));


        deleteLayout.setOnClickListener(new DeleteClickListener(this));

        copyLayout.setOnClickListener(new CopyClickListener(this));

        // Needs the views bound above, and reads the pending copy state from "Mypress".
        setupCopyBar();

        SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // Ads load only when Premium is 0 and isRemoveAd is false. With isRemoveAd true the
        // template is hidden; with Premium nonzero neither branch runs, and the template is left
        // as laid out.
        if (preferences.getInt("Premium", 0) == 0) {
            boolean isRemoveAd = preferences.getBoolean("isRemoveAd", false);
            if (!isRemoveAd) {
                loadNativeAd();
            } else {
                Log.d("RemoveAds", "Remove ads On");
                TemplateView template = findViewById(R.id.my_template);
                template.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the stored tree URI into dataUri. With none stored, it shows a dialog that a touch
     * outside does not close: textView58 dismisses it and textView59 goes to PermissionOkListener.
     * Returns true only when a URI was already stored.
     */
    public final Boolean checkStoragePermission() {
        final SharedPreferences share = getSharedPreferences("Mypress", MODE_PRIVATE);
        this.dataUri = share.getString("dataUri", "");
        if (this.dataUri.length() == 0) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            final View dialogView = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_permissionsdcard, null);
            dialogBuilder.setView(dialogView);
            AlertDialog dialog = dialogBuilder.show();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
            dialogView.findViewById(R.id.textView58).setOnClickListener(new DismissClickListener(dialog));

            dialogView.findViewById(R.id.textView59).setOnClickListener(new PermissionOkListener(this, dialog));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 with RESULT_OK is the tree picker result.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            // Grants and then persists read and write access to the chosen tree, so the permission
            // outlives the process and findDocumentFile can use it on later runs.
            grantUriPermission(getApplication().getPackageName(), treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            final SharedPreferences share = getSharedPreferences("Mypress", MODE_PRIVATE);
            SharedPreferences.Editor editor = share.edit();
            // commit writes synchronously, and dataUri is then read back from the stored value.
            editor.putString("dataUri", treeUri.toString());
            editor.commit();
            this.dataUri = share.getString("dataUri", "");
        }
    }

    /**
     * Picks the ad unit: 1 and 2 choose the first two ids, and any other value the third. Each
     * load failure increments it and retries while it is below 4, so failing on 1 tries 2, then 3,
     * and failing on 3 sets 4 and stops. Nothing here resets it.
     */
    public int adSlot = 1;

    public final void loadNativeAd() {
        String adUnitId = "";
        if (adSlot == 1) {
            adUnitId = "ca-app-pub-0000000000000000/0000000001";
        } else if (adSlot == 2) {
            adUnitId = "ca-app-pub-0000000000000000/0000000002";
        } else {
            adUnitId = "ca-app-pub-0000000000000000/0000000003";
        }
        // Initialization runs again on every attempt, including retries.
        MobileAds.initialize(this);
        AdLoader.Builder builder = new AdLoader.Builder(this, adUnitId);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Sets the template's main background color before the ad is bound.
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(Color.parseColor("#f1f1f1"))).build();
                TemplateView template = findViewById(R.id.my_template);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);

            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                adSlot++;
                if (adSlot < 4) {
                    loadNativeAd();
                }
            }
        });
        // apply the native ad options to the loader
        builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the paste bar when "is_showcopy" in "Mypress" is anything but "0"; a missing key
     * counts as "0". The bar lists the pending paths from "STR_PATH", textView50 dismisses it
     * through HideCopyListener, and textView51 pastes into the folder shown at the time of the
     * click.
     */
    public final void setupCopyBar() {
        final RelativeLayout copyBar = findViewById(R.id.re_copy_show);
        SharedPreferences share = getSharedPreferences("Mypress", MODE_PRIVATE);
        String copyMode = share.getString("is_showcopy", "0");
        if (copyMode.equals("0")) {
            copyBar.setVisibility(View.GONE);
        } else {
            copyBar.setVisibility(View.VISIBLE);
            findViewById(R.id.textView50).setOnClickListener(new HideCopyListener(share, copyBar));


            // STR_PATH must be stored whenever is_showcopy is not "0", since a missing set gives
            // null and the ArrayList copy then throws.
            Set<String> storedPaths = share.getStringSet("STR_PATH", null);
            final ArrayList<String> paths = new ArrayList<>(storedPaths);

            TextView pathsText = findViewById(R.id.textView49);
            // One path is shown in full; otherwise the bar shows the count, for example "3 item".
            if (paths.size() == 1) {
                pathsText.setText(paths.get(0));
            } else {
                pathsText.setText(paths.size() + " item");
            }
            findViewById(R.id.textView51).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // copyMode was read when the bar was set up, not at click time. A failure on
                    // one path is swallowed, and the loop goes on with the next.
                    for (int i = 0; i < paths.size(); i++) {
                        String from = paths.get(i);
                        try {
                            copyTo(from, currentPath);
                            // A Move ("2", set on either storage screen) removes the source once copied.
                            if (copyMode.equals("2")) N_InternalStorage.deleteRecursively(new File(from));
                        } catch (Exception exception) {
                        }
                    }
                    // Clears the pending state so the bar stays hidden next time, then reloads the
                    // current folder to show the pasted entries.
                    SharedPreferences share = getSharedPreferences("Mypress", MODE_PRIVATE);
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("is_showcopy", "0");
                    editor.commit();
                    copyBar.setVisibility(View.GONE);
                    loadFiles(new File(currentPath));
                    fileAdapter.notifyDataSetChanged();
                    Toast.makeText(N_SD_Card.this, "Paste", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
