/*
 * Robolectric tests of the auth record list screen and its detail screen, run against the local
 * back end that TestBackend starts fresh for each test. call turns one asynchronous DataFactory
 * request into a blocking call that fails the test on error. store uses call to create a person
 * and a face check whose score decides pass or fail, which is the data the screens then load. tab
 * switches pages the way a tap does and waits until the page's refresh ends, so assertions read
 * loaded content.
 */
package com.norranex.personauth.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.norranex.personauth.GlobalContext;
import com.norranex.personauth.TestBackend;
import com.norranex.personauth.adapter.FragmentViewAdapter;
import com.norranex.personauth.adapter.VerifyRecordAdapter;
import com.norranex.personauth.factory.DataFactory;
import com.norranex.personauth.factory.RequestContext;
import com.norranex.personauth.factory.bean.AuthRecordDetailBean;
import com.norranex.personauth.factory.bean.RecordPageBean;
import com.norranex.personauth.factory.bean.RecordRequestInfo;
import com.norranex.personauth.factory.bean.UpdateIdCardInfoRequest;
import com.norranex.personauth.factory.bean.UploadVerifyRecordRequest;
import com.zh.law_oa_app.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AuthRecordListActivityTest {
    /**
     * before() gives each test a new temporary data folder for the server, so records stored in
     * one test do not appear in another.
     */
    @Rule
    public TestBackend backend = new TestBackend();

    /** Runs one DataFactory call and waits for its success. */
    @SuppressWarnings("unchecked")
    static <T> T call(Consumer<RequestContext<T>> request) throws Exception {
        // out[0] holds the result and out[1] the status. A non-null status means the request has
        // finished, and waitFor runs the main looper until then, for at most 30 seconds.
        final Object[] out = new Object[2];
        request.accept(new RequestContext<T>() {
            @Override
            public void onSucc(T result) {
                out[0] = result;
                out[1] = "ok";
            }

            @Override
            public void onError(int code, String msg, String result) {
                out[1] = msg + " " + result;
            }
        });
        TestBackend.waitFor(() -> out[1] != null);
        // On failure the status is the server's msg and result text, so the failed assert shows
        // why the request failed.
        assertEquals("ok", out[1]);
        return (T) out[0];
    }

    /** A person saved and face-checked, as the card and face screens store them. */
    static void store(String name, String sex, int score) throws Exception {
        DataFactory factory = DataFactory.getInstance();
        // The business code from generateBiz links the person record to its verify record.
        String code = call(c -> factory.generateBiz(c));
        UpdateIdCardInfoRequest person = new UpdateIdCardInfoRequest();
        person.setUniqCode(code);
        person.setName(name);
        person.setIdCard("110101198804120010");
        person.setSex(sex);
        person.setBirthDay("1988-04-12");
        person.setNation("汉");
        person.setAddress("北京市东城区");
        person.setOrganization("北京市公安局东城分局");
        person.setExpiryDateStart("2016.05.20");
        person.setExpiryDateEnd("2036.05.20");
        person.setPhone("13800138000");
        AuthRecordListActivityTest.<Void>call(c -> factory.uploadPersonInfo(person, c));
        UploadVerifyRecordRequest check = new UploadVerifyRecordRequest();
        check.setBusinessId(code);
        check.setFileUrl(GlobalContext.IMAGE_BASE_URL + "files/face.jpg");
        check.setType(3);
        // The result follows a threshold of 70: a score of 88 gives 1 (pass), and 40 gives 0
        // (fail).
        check.setResult(score >= 70 ? 1 : 0);
        UploadVerifyRecordRequest.KSVerifyScore data = new UploadVerifyRecordRequest.KSVerifyScore();
        data.setScore(new BigDecimal(score));
        check.setResultData(data);
        AuthRecordListActivityTest.<Void>call(c -> factory.uploadVerifyRecord(check, c));
    }

    private AuthRecordListActivity open() {
        // setup() takes the activity through create, start and resume, so its views are in place.
        return Robolectric.buildActivity(AuthRecordListActivity.class).setup().get();
    }

    /** Shows the tab as a tap on its title does, and waits for its first page. */
    private View tab(AuthRecordListActivity activity, int index) throws Exception {
        SlidingTabLayout tabs = activity.findViewById(R.id.auth_record_list_tab);
        ((View) tabs.getTitleView(index).getParent()).performClick();
        ViewPager pager = activity.findViewById(R.id.auth_record_list_vp);
        // The tab's page is the root view of the adapter's fragment at that index.
        View page = ((FragmentViewAdapter) pager.getAdapter()).getItem(index).getView();
        // The swipe spinner stops once the first page has loaded or failed.
        TestBackend.waitFor(() -> !((SwipeRefreshLayout) page.findViewById(R.id.auth_record_swipe_refresh_layout)).isRefreshing());
        return page;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The decor view lets the same lookup search the whole window.
        return text(activity.getWindow().getDecorView(), id);
    }

    @Test
    public void recordsShowInTheirTabAndTheNextPageLoadsAtTheEnd() throws Exception {
        // Eleven records scoring 88 pass and one scoring 40 fails: 12 in the first tab, 11 in the
        // second, 1 in the third.
        for (int i = 0; i < 11; i++) {
            store("张伟" + i, "男", 88);
        }
        store("李娜", "女", 40);
        AuthRecordListActivity activity = open();
        SlidingTabLayout tabs = activity.findViewById(R.id.auth_record_list_tab);
        assertEquals("全部 通过 未通过", tabs.getTitleView(0).getText() + " " + tabs.getTitleView(1).getText()
                + " " + tabs.getTitleView(2).getText());

        View failed = tab(activity, 2);
        assertEquals("共 1 条", text(failed, R.id.auth_record_count));
        RecyclerView failedList = failed.findViewById(R.id.auth_record_list_rv);
        assertEquals("李娜", text(failedList.getChildAt(0), R.id.auth_record_parties_name));
        assertEquals("未通过", text(failedList.getChildAt(0), R.id.auth_record_parties_result));

        assertEquals("共 11 条", text(tab(activity, 1), R.id.auth_record_count));

        View all = tab(activity, 0);
        assertEquals("共 12 条", text(all, R.id.auth_record_count));
        RecyclerView list = all.findViewById(R.id.auth_record_list_rv);
        // A page of 10 and the footer; scrolling to the end loads the rest, and then the footer's end
        assertEquals(11, list.getAdapter().getItemCount());
        // a next page that fails stops the spinner and is asked for again at the next end
        String server = GlobalContext.BASE_URL;
        // Nothing listens on port 1 of the loopback address, so the next-page request fails.
        // initFactory is called again after each change of BASE_URL.
        GlobalContext.BASE_URL = "http://127.0.0.1:1/";
        DataFactory.getInstance().initFactory(activity);
        list.smoothScrollToPosition(10);
        TestBackend.waitFor(() -> "加载更多失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((SwipeRefreshLayout) all.findViewById(R.id.auth_record_swipe_refresh_layout)).isRefreshing());
        GlobalContext.BASE_URL = server;
        DataFactory.getInstance().initFactory(activity);
        // The list returns to the top and the looper is idled, so the next scroll reaches the end
        // again and asks for the page once more.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollToPosition(10);
        // The 12 records plus the footer make 13 items.
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the footer; with no more pages it shows its end view.
        list.smoothScrollToPosition(12);
        TestBackend.waitFor(() -> list.findViewById(R.id.ll_end) != null && list.findViewById(R.id.ll_end).isShown());
    }

    @Test
    public void anEmptyTabShowsItsEmptyNoteUntilAPullRefreshesIt() throws Exception {
        // No record is stored first, so the tab loads zero records.
        View all = tab(open(), 0);
        assertEquals("共 0 条", text(all, R.id.auth_record_count));
        assertEquals(View.VISIBLE, all.findViewById(R.id.auth_record_data_empty_tv).getVisibility());

        store("李娜", "女", 91);
        SwipeRefreshLayout swipe = all.findViewById(R.id.auth_record_swipe_refresh_layout);
        // the listener a finished pull gesture calls
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        TestBackend.waitFor(() -> !swipe.isRefreshing());
        assertEquals("共 1 条", text(all, R.id.auth_record_count));
        // The empty note is hidden as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, all.findViewById(R.id.auth_record_data_empty_tv).getVisibility());
    }

    @Test
    public void anAdapterGivenTheRecordsAsAListBindsThem() throws Exception {
        store("李娜", "女", 91);
        RecordRequestInfo page = new RecordRequestInfo();
        page.setSize(10);
        RecordPageBean<AuthRecordDetailBean> records = call(c -> DataFactory.getInstance().getRecordList(page, c));
        // The activity serves as the context for a RecyclerView built outside its layout.
        RecyclerView list = new RecyclerView(open());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new VerifyRecordAdapter(records.getRecords()));
        // Without measure and layout the RecyclerView creates no children, and getChildAt(0) would
        // be null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("李娜", text(list.getChildAt(0), R.id.auth_record_parties_name));
    }

    @Test
    public void anItemOpensItsDetailWhosePhoneButtonDials() throws Exception {
        BioAuthActivityTest.host();
        store("李娜", "女", 91);
        AuthRecordListActivity list = open();
        // The second tab holds passing records; a score of 91 is a pass.
        RecyclerView records = tab(list, 1).findViewById(R.id.auth_record_list_rv);
        records.getChildAt(0).findViewById(R.id.auth_record_item_container).performClick();
        // This intent is kept and used again to open a second detail screen with the same record.
        Intent intent = shadowOf(list).getNextStartedActivity();

        AuthRecordDetailActivity detail = Robolectric.buildActivity(AuthRecordDetailActivity.class, intent).setup().get();
        // The fields come from store; the two expiry dates are joined by "-".
        assertEquals("李娜 女 汉 110101198804120010 通过 2016.05.20-2036.05.20",
                String.join(" ", text(detail, R.id.person_auth_id_card_name), text(detail, R.id.person_auth_id_card_gender),
                        text(detail, R.id.person_auth_id_card_nation), text(detail, R.id.person_auth_id_card_number),
                        text(detail, R.id.person_auth_state), text(detail, R.id.person_auth_id_card_date)));
        RecyclerView pictures = detail.findViewById(R.id.record_detail_pic_list);
        // The one picture is the face file named in the stored check.
        assertEquals(1, pictures.getAdapter().getItemCount());

        detail.findViewById(R.id.person_auth_phone_number).performClick();
        // ButterKnife takes clicks again once the main looper runs
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap asks for CALL_PHONE instead of dialing.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The permission is granted both in the shadow application and in the result passed to the
        // activity.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        // The number is the phone set by store.
        assertEquals("tel:13800138000", dial.getDataString());

        shadowOf(detail.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        // A new detail screen is opened after the denial, so its tap asks for the permission
        // again.
        AuthRecordDetailActivity refusing = Robolectric.buildActivity(AuthRecordDetailActivity.class, intent).setup().get();
        refusing.findViewById(R.id.person_auth_phone_number).performClick();
        ShadowActivity.PermissionsRequest refused = shadowOf(refusing).getLastRequestedPermission();
        refusing.onRequestPermissionsResult(refused.requestCode, refused.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有获取电话权限", ShadowToast.getTextOfLatestToast());
        // the system's permission screens only
        for (Intent started; (started = shadowOf(refusing).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_CALL, started.getAction());
        }
    }
}
