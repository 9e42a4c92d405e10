/*
 * The same interaction style, pointed at the SD card screen. Each test builds a removable volume
 * in Robolectric's temp directory and registers the CardDocuments provider. The card is listed
 * straight from the file system, while changes are checked on disk after the screen holds the tree
 * URI. That URI is either saved ahead of time in shared preferences or returned through the folder
 * picker.
 */
package com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121;

import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.click;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.list;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.names;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.select;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.tap;
import static com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.update101121.N_InternalStorageTest.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.widget.EditText;

import com.Zennora.lte5g.lte4g.lte3g.speedtest.Internetspeed.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Path;
import java.util.Arrays;

import host.Host;
import standin.CardDocuments;

@RunWith(RobolectricTestRunner.class)
public class N_SD_CardTest {
    /**
     * The tree URI that open(true) saves and that the picker test returns as its result.
     */
    static final Uri TREE = DocumentsContract.buildTreeDocumentUri(CardDocuments.AUTHORITY, "1234-ABCD:");
    File card;

    /** The host's removable volume 1234-ABCD beside the emulated one, and its documents provider. */
    @Before
    public void setUp() throws Exception {
        Host.prepare();
        // The card, emulated/0 and self all sit under one storage directory, which becomes the
        // host's storage directory below.
        Path storage = RuntimeEnvironment.getTempDirectory().create("storage");
        card = new File(storage.toFile(), "1234-ABCD");
        write(new File(card, "Photos/p.jpg"), 50);
        write(new File(card, "notes.txt"), 5);
        new File(card, "Backup").mkdirs();
        new File(storage.toFile(), "emulated/0").mkdirs();
        new File(storage.toFile(), "self").mkdirs();
        ShadowEnvironment.setStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageRemovable(card, true);
        // Registers block counts for the card: 1,000,000 in total, with 400,000 free and 400,000
        // available.
        ShadowStatFs.registerStats(card, 1_000_000, 400_000, 400_000);
        // Creating the provider with its info lets content calls for CardDocuments.AUTHORITY reach
        // it.
        Robolectric.buildContentProvider(CardDocuments.class).create(CardDocuments.info());
    }

    N_SD_Card open(boolean granted) {
        // The URI is committed synchronously under "dataUri" in "Mypress" before the screen is
        // built, so the screen can read it as it starts.
        if (granted) {
            Host.context().getSharedPreferences("Mypress", Context.MODE_PRIVATE).edit().putString("dataUri", TREE.toString()).commit();
        }
        return N_InternalStorageTest.fromHome(R.id.re_sdcard, N_SD_Card.class);
    }

    @Test
    public void asksForTheTreeThenBrowsesTheCardAndPastesThroughIt() {
        N_SD_Card sd = open(false);
        // The card is listed even before any grant.
        assertEquals(Arrays.asList("Backup", "Photos", "notes.txt"), names(sd.files));
        // textView59 on the dialog that was shown starts the picker.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textView59).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(sd).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The activity result stores the returned tree in the screen's dataUri.
        shadowOf(sd).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(TREE));
        assertEquals(TREE.toString(), sd.dataUri);

        select(sd, "Photos", "notes.txt");
        click(sd, R.id.re_copy);
        tap(sd, "Backup");
        click(sd, R.id.textView51);
        // The copy goes into Backup, where the 50-byte p.jpg keeps its size and the original
        // Photos stays in place.
        assertArrayEquals(new String[]{"Photos", "notes.txt"}, list(new File(card, "Backup")));
        assertEquals(50, new File(card, "Backup/Photos/p.jpg").length());
        assertEquals(Arrays.asList("Photos", "notes.txt"), names(sd.files));
        assertArrayEquals(new String[]{"p.jpg"}, list(new File(card, "Photos")));
    }

    @Test
    public void aCardFolderThatCannotBeListedLeavesTheRestListed() {
        N_SD_Card sd = open(true);
        // With Backup unreadable, all three entries are still listed.
        sd.loadFiles(N_InternalStorageTest.unreadableIn(card, "Backup"));
        assertEquals(Arrays.asList("Backup", "Photos", "notes.txt"), names(sd.files));
    }

    @Test
    public void renamesAndDeletesOnTheCard() {
        N_SD_Card sd = open(true);
        select(sd, "notes.txt");
        click(sd, R.id.re_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("todo.txt");
        dialog.findViewById(R.id.textView24).performClick();
        assertArrayEquals(new String[]{"Backup", "Photos", "todo.txt"}, list(card));

        // Deletes a folder that has contents together with a file.
        select(sd, "Photos", "todo.txt");
        click(sd, R.id.re_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new String[]{"Backup"}, list(card));
        assertEquals(Arrays.asList("Backup"), names(sd.files));
    }

    @Test
    public void aMoveFromInternalStoragePastedOnTheCardRemovesTheSource() throws Exception {
        File internal = Environment.getExternalStorageDirectory();
        write(new File(internal, "Docs/a.txt"), 10);
        N_InternalStorage s = N_InternalStorageTest.fromHome(R.id.re_internalstorage, N_InternalStorage.class);
        select(s, "Docs");
        // Move is chosen on the internal screen but pasted on the card screen. The pending move
        // must therefore survive into another activity.
        click(s, R.id.re_move);

        N_SD_Card sd = open(true);
        click(sd, R.id.textView51);
        assertArrayEquals(new String[]{"a.txt"}, list(new File(card, "Docs")));
        assertEquals(10, new File(card, "Docs/a.txt").length());
        // The whole source folder is removed once the copy on the card exists.
        assertFalse(new File(internal, "Docs").exists());
    }
}
