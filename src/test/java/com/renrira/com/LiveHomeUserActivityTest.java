/*
 * Robolectric tests of the user home screen against the test server. They cover the profile
 * display, the follow and block toggles, the unknown-user and logged-out cases, the chat chooser,
 * and the routes from report, gift, message, header wall and album to their screens. Each test
 * signs in by writing uid to preferences before opening the screen, then waits on server or screen
 * state. The controller field holds the open screen so that the @After method can destroy it.
 */
package com.renrira.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.renrira.com.eventbus.FollowHomeEvent;
import com.renrira.com.ui.activity.BuyGlodActivity;
import com.renrira.com.ui.activity.ChatAudienceActivity;
import com.renrira.com.ui.activity.ChatRoomActivity;
import com.renrira.com.ui.activity.LiveHomeUserActivity;
import com.renrira.com.ui.activity.LiveReportActivity;
import com.renrira.com.ui.activity.PhotoDetailActivity;
import com.renrira.com.utils.ShareUitls;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LiveHomeUserActivityTest {
    /**
     * The signed-in uid used by most tests. The server keys follows and blocks as ME>target.
     */
    private static final String ME = "10003";

    /**
     * EventBus subscriber that keeps only the latest FollowHomeEvent; tests reset last to null
     * before waiting for a new one.
     */
    public static class Events {
        FollowHomeEvent last;

        @Subscribe
        public void onFollow(FollowHomeEvent event) {
            last = event;
        }
    }

    private ActivityController<LiveHomeUserActivity> controller;

    /** Closes the screen, so it no longer takes EventBus events meant for a later test's screen. */
    @After
    public void close() {
        controller.destroy();
    }

    /**
     * Opens the screen for uid and, when the server knows that user, waits until the profile has
     * loaded. An unknown uid never loads a profile, so there is nothing to wait for.
     */
    private LiveHomeUserActivity open(String uid) throws Exception {
        ApiServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, LiveHomeUserActivity.class).putExtra("uid", uid);
        // Stored in the field so that close can destroy this screen after the test.
        controller = Robolectric.buildActivity(LiveHomeUserActivity.class, intent).setup();
        LiveHomeUserActivity activity = controller.get();
        if (server.users.containsKey(uid)) {
            TestServer.waitFor(() -> activity.getUserObj() != null);
        }
        return activity;
    }

    private static String text(LiveHomeUserActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileAndFollowTogglesWithEvent() throws Exception {
        ApiServer server = TestServer.get();
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", ME);
        LiveHomeUserActivity activity = open("10002");
        assertEquals("Mia", text(activity, R.id.name));
        assertEquals("ID:10002", text(activity, R.id.id_val));
        // The fans line is the formatted resource filled with the server's own count, so the check
        // holds for any seeded value.
        assertEquals(activity.getString(R.string.user_home_fans, server.users.get("10002").get("fans")), text(activity, R.id.fans));
        assertEquals("Video: 60gold/min", text(activity, R.id.price_video));
        assertEquals("Voice: 30gold/min", text(activity, R.id.price_voice));
        // The home list is expected to have four pages.
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager_list)).getAdapter().getCount());

        Events events = new Events();
        // Registered only around the clicks and unregistered before the asserts.
        EventBus.getDefault().register(events);
        activity.findViewById(R.id.btn_follow).performClick();
        TestServer.waitFor(() -> events.last != null);
        // The first click follows: the event carries the target uid with isattent 1, and the
        // server stores ME>10002.
        assertEquals("10002", events.last.uid);
        assertEquals(1, events.last.isattent);
        assertTrue(server.follows.contains(ME + ">10002"));
        // Cleared so that the next wait ends only on the unfollow event, not on the one already
        // seen.
        events.last = null;
        activity.findViewById(R.id.btn_follow).performClick();
        TestServer.waitFor(() -> events.last != null);
        EventBus.getDefault().unregister(events);
        // The second click undoes the follow: isattent is 0 and the server entry is gone.
        assertEquals(0, events.last.isattent);
        assertFalse(server.follows.contains(ME + ">10002"));
    }

    @Test
    public void blackFromMoreMenuFlipsIsblack() throws Exception {
        ApiServer server = TestServer.get();
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", ME);
        LiveHomeUserActivity activity = open("10001");
        activity.findViewById(R.id.btn_more).performClick();
        // Taps the menu row whose label is the black string.
        PhotoDetailActivityTest.tapRow(ShadowDialog.getLatestDialog(), activity.getString(R.string.black));
        // Blocking sets isblack to 1 on the loaded profile and adds ME>10001 on the server.
        TestServer.waitFor(() -> activity.getUserObj().getIsblack() == 1);
        assertTrue(server.blacks.contains(ME + ">10001"));
        assertEquals(activity.getString(R.string.updateSuccess), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_more).performClick();
        // Once the user is blocked, the same row is labelled black_ing, and tapping it unblocks.
        PhotoDetailActivityTest.tapRow(ShadowDialog.getLatestDialog(), activity.getString(R.string.black_ing));
        TestServer.waitFor(() -> activity.getUserObj().getIsblack() == 0);
        assertFalse(server.blacks.contains(ME + ">10001"));
    }

    @Test
    public void unknownUserLeavesNoProfileAndSaysSo() throws Exception {
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", ME);
        // 99999 is absent from server.users, so open returns without waiting for a profile.
        LiveHomeUserActivity activity = open("99999");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This user does not exist", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getUserObj());
        // With no profile loaded, the name stays empty.
        assertEquals("", text(activity, R.id.name));
        activity.findViewById(R.id.btn_msg).performClick();
        // Runs posted main-thread work so that any screen the message button starts is recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loggedOutFollowAsksForLoginAndSendsNothing() throws Exception {
        ApiServer server = TestServer.get();
        // An empty uid counts as logged out.
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", "");
        LiveHomeUserActivity activity = open("10002");
        int requests = server.requests.size();
        activity.findViewById(R.id.btn_follow).performClick();
        // The login prompt appears at once, during the click.
        assertEquals(activity.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        // The sleep and the idle give any request that did leave time to reach the server before
        // the counts are compared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.requests.size());
    }

    @Test
    public void chatChooserOpensAudienceCallForChosenType() throws Exception {
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", ME);
        // Granting camera, audio and phone state in advance lets the permission check pass without
        // a dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        LiveHomeUserActivity activity = open("10002");
        activity.findViewById(R.id.btn_chat).performClick();
        // The chat button opens a popup, and its video button picks type 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_video).performClick();
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatAudienceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("touid"));
        // Type 1 is video; 0 is only the default for a missing extra.
        assertEquals(1, intent.getIntExtra("type", 0));
    }

    @Test
    public void reportGiftMessageHeaderAndAlbumReachTheirScreens() throws Exception {
        ApiServer server = TestServer.get();
        ShareUitls.putString(RuntimeEnvironment.getApplication(), "uid", ME);
        LiveHomeUserActivity activity = open("10001");

        activity.findViewById(R.id.btn_more).performClick();
        PhotoDetailActivityTest.tapRow(ShadowDialog.getLatestDialog(), activity.getString(R.string.report));
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveReportActivity.class.getName(), report.getComponent().getClassName());
        // Submitting the report is expected to close its screen and append the report to
        // server.reports.
        LiveReportActivity reportActivity = Robolectric.buildActivity(LiveReportActivity.class, report).setup().get();
        ((EditText) reportActivity.findViewById(R.id.content)).setText("spam");
        reportActivity.findViewById(R.id.btn_submit).performClick();
        TestServer.waitFor(reportActivity::isFinishing);
        assertEquals("spam", server.reports.get(server.reports.size() - 1).get("content"));

        // The coin balance before sending, stored on the server as an Integer.
        int coin = (int) server.users.get(ME).get("coin");
        activity.findViewById(R.id.btn_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The gift dialog is found by the tag it was shown with.
        DialogFragment gifts = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ChatGiftDialogFragment");
        ViewGroup list = gifts.requireView().findViewById(R.id.gift_list);
        // Waits until the three gifts have loaded from the server.
        TestServer.waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(0).performClick();
        TestServer.waitFor(() -> activity.getString(R.string.gift_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The first gift costs 10 gold, so the balance drops from coin to coin - 10.
        assertEquals(coin - 10, server.users.get(ME).get("coin"));
        list.getChildAt(2).performClick();
        // The third gift costs more than the remaining balance, and the server's message is shown.
        TestServer.waitFor(() -> "Not enough gold".equals(ShadowToast.getTextOfLatestToast()));
        gifts.requireView().findViewById(R.id.btn_charge).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyGlodActivity.class.getName(), buy.getComponent().getClassName());
        Robolectric.buildActivity(BuyGlodActivity.class, buy).setup().get().findViewById(R.id.btn_buy).performClick();
        // Here the buy button only reaches the unpaid message.
        assertEquals(activity.getString(R.string.buy_unpaid), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.btn_msg).performClick();
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // User 10001 is Lily, and her nickname is passed to the chat room.
        assertEquals("Lily", room.getStringExtra("nickname"));

        ViewPager wall = activity.findViewById(R.id.fl_head).findViewById(R.id.viewPager);
        // Tapping the first wall page opens the full-screen viewer.
        wall.getChildAt(0).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ShowHomeDialogFragment") != null);
        DialogFragment full = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShowHomeDialogFragment");
        // The dialog's view exists only after the dialog is created, so the test waits for it
        // before use.
        TestServer.waitFor(() -> full.getView() != null);
        ViewPager pages = full.requireView().findViewById(R.id.viewPager);
        // The viewer has one page for each photo in the profile.
        assertEquals(activity.getUserObj().getPhotos_list().size(), pages.getAdapter().getCount());

        // The album fragment is found among the screen's fragments by its simple class name.
        ViewGroup album = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals("UserHomeAlbumFragment")).findFirst().get()
                .requireView().findViewById(R.id.list);
        TestServer.waitFor(() -> album.getChildCount() > 0);
        album.getChildAt(0).performClick();
        Intent photo = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoDetailActivity.class.getName(), photo.getComponent().getClassName());
        // The default of true makes a missing extra fail the check; the album opens photos with
        // showmore set to false.
        assertFalse(photo.getBooleanExtra("showmore", true));
    }
}
