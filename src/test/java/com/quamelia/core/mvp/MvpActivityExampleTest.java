/*
 * Runs a small presenter and view pair on MvpActivity and MvpFragment. NoticeActivity gets its
 * presenter from initPresenter and starts it in initView, so the notice fills the single-text
 * layout; destroying the activity must end in detach, which nulls the presenter's view reference.
 * The fragment test detaches and reattaches a fragment with commitNow, as a pager does, and
 * requires that its presenter still holds a view afterwards.
 */
package com.quamelia.core.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Runs the example of README.md ("A screen on MvpActivity"), whose code is copied here. */
@RunWith(RobolectricTestRunner.class)
public class MvpActivityExampleTest {

    public interface NoticeView extends BaseView {
        void showNotice(String text);
    }

    public static class NoticePresenter implements BasePresenter {
        /**
         * The screen this presenter writes to; it is nulled by detach, and the tests read it
         * directly to see whether it was let go.
         */
        private NoticeView view;

        public NoticePresenter(NoticeView view) {
            this.view = view;
        }

        @Override
        public void start() {
            // start dereferences view, so it must run before detach.
            view.showNotice("今日无预约");
        }

        @Override
        public void detach() {
            view = null;
        }
    }

    public static class NoticeActivity extends MvpActivity<NoticePresenter> implements NoticeView {
        @Override
        public NoticePresenter initPresenter() {
            return new NoticePresenter(this);
        }

        @Override
        public int setLayout() {
            // A platform layout whose one TextView, android.R.id.text1, is where showNotice
            // writes.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
            // The presenter field is already set here, as the first activity assertion requires,
            // so initPresenter has run before initView.
            presenter.start();
        }

        @Override
        public void showNotice(String text) {
            ((TextView) findViewById(android.R.id.text1)).setText(text);
        }
    }

    /** The same presenter on a fragment, as a pager shows it. */
    public static class NoticeFragment extends MvpFragment<NoticePresenter> implements NoticeView {
        @Override
        public NoticePresenter initPresenter() {
            return new NoticePresenter(this);
        }

        @Override
        public int setLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
        }

        @Override
        public void showNotice(String text) {
        }
    }

    @Test
    public void aFragmentsNewViewGetsAPresenterThatIsNotLetGo() {
        FragmentManager pager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        NoticeFragment fragment = new NoticeFragment();
        pager.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A true visible hint marks the fragment as the page being shown, as a pager does for its
        // current page.
        fragment.setUserVisibleHint(true);
        // the pager destroys the view and keeps the fragment, then shows it again
        pager.beginTransaction().detach(fragment).commitNow();
        pager.beginTransaction().attach(fragment).commitNow();
        // After reattachment the fragment has a new view, and marking it visible again must leave
        // the presenter attached to a view.
        fragment.setUserVisibleHint(true);
        assertNotNull(fragment.presenter.view);
    }

    @Test
    public void thePresenterFillsThePageAndLetsGoWhenItCloses() {
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        NoticeActivity page = controller.get();
        assertEquals("今日无预约", ((TextView) page.findViewById(android.R.id.text1)).getText().toString());
        // destroy drives the activity to onDestroy, after which the presenter's view must be null.
        controller.destroy();
        assertNull(page.presenter.view);
    }
}
