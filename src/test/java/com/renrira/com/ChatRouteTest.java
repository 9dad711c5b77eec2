/*
 * Exercises both sides of a call against the test server. The first test routes straight to the
 * callee's screen for a call seeded into server.calls, then answers and hangs up. The second
 * starts a call through CheckChatPresenter and follows it into the caller's screen. The last shows
 * a refused call. Each state change is read back from the server's call maps.
 */
package com.renrira.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.renrira.com.model.UserBean;
import com.renrira.com.ui.activity.ChatAnchorActivity;
import com.renrira.com.ui.activity.ChatAudienceActivity;
import com.renrira.com.utils.CheckChatPresenter;
import com.renrira.com.utils.ShareUitls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChatRouteTest {

    @Test
    public void anchorRouteOpensCalledSideAndAnswerReachesServer() throws Exception {
        ApiServer server = TestServer.get();
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("showid", "anchor-1");
        call.put("state", "calling");
        // Seeds a call that the server already holds as calling, so the anchor screen has a call
        // to answer.
        server.calls.put("anchor-1", call);
        Application app = RuntimeEnvironment.getApplication();
        // Routed with the same greenChannel navigation the presenter uses; type 2 is voice.
        ARouter.getInstance().build("/main/ChatAnchorActivity").withString("nickname", "Mia")
                .withInt("type", 2).withString("showid", "anchor-1").greenChannel().navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatAnchorActivity.class.getName(), intent.getComponent().getClassName());

        ChatAnchorActivity activity = Robolectric.buildActivity(ChatAnchorActivity.class, intent).setup().get();
        // Type 2 makes the screen show the voice invitation text.
        assertEquals(app.getString(R.string.chat_invite_voice), ((TextView) activity.findViewById(R.id.call_state)).getText().toString());
        activity.findViewById(R.id.btn_answer).performClick();
        // Answering moves the server's call to talking; hanging up then ends it and closes the
        // screen.
        TestServer.waitFor(() -> "talking".equals(call.get("state")));
        activity.findViewById(R.id.btn_hangup).performClick();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("ended", call.get("state"));
    }

    @Test
    public void presenterOpensAudienceRouteForCalleeAndHangUpEndsCall() throws Exception {
        ApiServer server = TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        // Signs in as 10003, the caller whose uid the server is expected to record on the new
        // call.
        ShareUitls.putString(app, "uid", "10003");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserBean mia = new Gson().fromJson("{\"uid\":\"10002\",\"nickname\":\"Mia\"}", UserBean.class);
        int before = server.calls.size();
        new CheckChatPresenter(host).chatAudToAncStart("10002", 1, mia);
        // The call exists on the server before the route opens, because the presenter navigates
        // only from the server's response.
        TestServer.waitFor(() -> server.calls.size() > before);
        TestServer.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ChatAudienceActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("10002", intent.getStringExtra("touid"));

        ChatAudienceActivity activity = Robolectric.buildActivity(ChatAudienceActivity.class, intent).setup().get();
        assertEquals("Mia", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        // Type 1 shows the outgoing video text.
        assertEquals(app.getString(R.string.chat_calling_video), ((TextView) activity.findViewById(R.id.call_state)).getText().toString());
        activity.findViewById(R.id.btn_hangup).performClick();
        TestServer.waitFor(activity::isFinishing);
        // The showid in the intent came from the server's reply, so it is the key of the call just
        // created.
        Map<String, Object> call = server.calls.get(intent.getStringExtra("showid"));
        assertEquals("10003", call.get("uid"));
        assertEquals("ended", call.get("state"));
    }

    @Test
    public void calleeWithoutCallsOpensNothing() throws Exception {
        ApiServer server = TestServer.get();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int calls = server.calls.size();
        // In the server's data 10003 takes no voice calls, so the request fails and its message is
        // shown as a toast.
        new CheckChatPresenter(host).chatAudToAncStart("10003", 2, new Gson().fromJson("{\"uid\":\"10003\"}", UserBean.class));
        TestServer.waitFor(() -> "this user takes no such calls".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal creates no call and starts no screen.
        assertEquals(calls, server.calls.size());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
