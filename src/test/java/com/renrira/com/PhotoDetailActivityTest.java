/*
 * Robolectric tests drive PhotoDetailActivity against the API server from TestServer. Each test
 * opens one photo of user UID, presses the more button, picks a row in the dialog that appears by
 * matching its text, and then waits on the main looper until the server or the activity shows the
 * result. The delete test also listens on the default EventBus for the RefreshPhoto the screen
 * posts. The long-press test checks saving with storage permission refused and then granted.
 */
package com.renrira.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.Gson;
import com.renrira.com.eventbus.RefreshPhoto;
import com.renrira.com.model.AlbumBean;
import com.renrira.com.ui.activity.PhotoDetailActivity;
import com.renrira.com.utils.ShareUitls;

import java.io.File;
import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    /**
     * Stored as the "uid" preference before each launch, and used as the key into both
     * server.photos and server.users.
     */
    private static final String UID = "10001";

    public static class Events {
        RefreshPhoto last;

        @Subscribe
        public void onRefresh(RefreshPhoto event) {
            last = event;
        }
    }

    /**
     * Finds the photo by id in the server's list; get() throws NoSuchElementException if it is
     * absent. The Gson round trip turns the server's map into an AlbumBean.Photo. setup() then
     * takes the activity through create, start and resume.
     */
    private PhotoDetailActivity open(ApiServer server, String photoId, int position) {
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", UID);
        Map<String, Object> photo = server.photos.get(UID).stream().filter(p -> p.get("id").equals(photoId)).findFirst().get();
        Gson gson = new Gson();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoDetailActivity.class)
                .putExtra("photo", gson.fromJson(gson.toJson(photo), AlbumBean.Photo.class))
                .putExtra("position", position)
                .putExtra("showmore", true);
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
    }

    /**
     * Expects the dialog content's first child to be a ViewGroup whose children are all TextViews;
     * any other child type throws ClassCastException. Only the first row whose text matches
     * exactly is clicked.
     */
    static void tapRow(Dialog dialog, String text) {
        ViewGroup rows = (ViewGroup) dialog.findViewById(android.R.id.content);
        rows = (ViewGroup) rows.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().equals(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static boolean hasPhoto(ApiServer server, String id) {
        return server.photos.get(UID).stream().anyMatch(p -> p.get("id").equals(id));
    }

    /**
     * The photo "3" is opened as if at list position 4. The assertions check that the screen posts
     * code 2 with that same position and removes the photo on the server.
     */
    @Test
    public void deletePostsRefreshWithPositionAndCloses() throws Exception {
        ApiServer server = TestServer.get();
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            PhotoDetailActivity activity = open(server, "3", 4);
            activity.findViewById(R.id.btn_more).performClick();
            tapRow(ShadowDialog.getLatestDialog(), activity.getString(R.string.ReadHistoryFragment_shangchu));
            TestServer.waitFor(activity::isFinishing);
            assertFalse(hasPhoto(server, "3"));
            assertEquals(2, events.last.code);
            assertEquals(4, events.last.position);
        } finally {
            // Unregistering in finally keeps the subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }

    @Test
    public void setPublicAfterConfirmFlipsPhotoOnServer() throws Exception {
        ApiServer server = TestServer.get();
        PhotoDetailActivity activity = open(server, "2", 1);
        // Index 1 is taken to be photo "2". It is the server's own map, so reading it after the
        // call shows the change the server made.
        Map<String, Object> photo = server.photos.get(UID).get(1);
        assertEquals(1, photo.get("isprivate"));
        activity.findViewById(R.id.btn_more).performClick();
        tapRow(ShadowDialog.getLatestDialog(), activity.getString(R.string.photo_set_public));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals(0, photo.get("isprivate"));
        assertTrue(hasPhoto(server, "2"));
    }

    @Test
    public void setCoverTakesOnlyReviewedPhoto() throws Exception {
        ApiServer server = TestServer.get();
        PhotoDetailActivity activity = open(server, "1", 0);
        activity.findViewById(R.id.btn_more).performClick();
        tapRow(ShadowDialog.getLatestDialog(), activity.getString(R.string.photo_set_cover));
        // The cover must become the thumb of photo "1" (index 0), and the screen must stay open,
        // unlike delete and set-public.
        TestServer.waitFor(() -> server.users.get(UID).get("cover") != null);
        assertEquals(server.photos.get(UID).get(0).get("thumb"), server.users.get(UID).get("cover"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void longPressSavesOnlyWithStoragePermission() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        PhotoDetailActivity refused = open(TestServer.get(), "1", 0);
        refused.findViewById(R.id.img).performLongClick();
        // Idling runs the posted work, so the tip fragment is committed before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = (DialogFragment) refused.getSupportFragmentManager().findFragmentByTag("PhotoDetailActivity");
        assertNotNull(tip);
        ((AlertDialog) tip.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(refused).getNextStartedActivity().getAction());
        // This passes both when the Pictures folder does not exist yet and when it exists but is
        // empty.
        assertFalse(pictures.exists() && pictures.list().length > 0);

        // Granting through the shadow application changes what checkSelfPermission reports, so a
        // freshly opened activity sees both permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PhotoDetailActivity granted = open(TestServer.get(), "1", 0);
        View image = granted.findViewById(R.id.img);
        image.performLongClick();
        tapRow(ShadowDialog.getLatestDialog(), granted.getString(R.string.save));
        // Expects exactly one file, which holds only if the refused pass above saved nothing.
        assertEquals(1, pictures.list().length);
    }
}
