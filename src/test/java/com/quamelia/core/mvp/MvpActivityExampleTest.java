package com.quamelia.core.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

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
        private NoticeView view;

        public NoticePresenter(NoticeView view) {
            this.view = view;
        }

        @Override
        public void start() {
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
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initView() {
            presenter.start();
        }

        @Override
        public void showNotice(String text) {
            ((TextView) findViewById(android.R.id.text1)).setText(text);
        }
    }

    @Test
    public void thePresenterFillsThePageAndLetsGoWhenItCloses() {
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class).setup();
        NoticeActivity page = controller.get();
        assertEquals("今日无预约", ((TextView) page.findViewById(android.R.id.text1)).getText().toString());
        controller.destroy();
        assertNull(page.presenter.view);
    }
}
