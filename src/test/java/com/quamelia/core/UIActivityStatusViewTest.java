/*
 * Checks UIActivity's status switching on StatusPage, whose content view is a MultipleStatusView
 * with id status_view around one text, built in code instead of inflated from a layout. shownTexts
 * and shownView walk only the visible part of the view tree from the page root. With them the
 * tests check four things: each state's text appears alone, tapping the error or no-network view
 * calls reload(), a state switch closes the loading dialog, and title icons are given bounds.
 */
package com.quamelia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quamelia.core.customview.MultipleStatusView;
import com.quamelia.core.util.LoadingDialog;
import com.quamelia.core.util.TitleHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UIActivityStatusViewTest {

    /** A page whose layout is a status view around one text, built in code. */
    public static class StatusPage extends UIActivity {
        int reloads;

        @Override
        public int setLayout() {
            // The returned id is never inflated, because setContentView(int) is overridden below
            // and ignores its argument.
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            MultipleStatusView statusView = new MultipleStatusView(this);
            statusView.setId(R.id.status_view);
            TextView content = new TextView(this);
            content.setText("内容");
            statusView.addView(content);
            // This is the View overload of setContentView, so it does not call back into the int
            // override above.
            setContentView(statusView);
        }

        @Override
        public void initView() {
        }

        @Override
        protected void reload() {
            // Counts reload() calls so that the tapping test can assert how many taps reached it.
            reloads++;
        }
    }

    private StatusPage page;

    @Before
    public void setUp() {
        page = Robolectric.buildActivity(StatusPage.class).setup().get();
    }

    @Test
    public void eachStateShowsAloneAndContentComesBack() {
        // Before any switch, only the page's own content text is visible.
        assertEquals(Collections.singletonList("内容"), shownTexts());

        page.showLoading();
        assertEquals(Collections.singletonList("加载中..."), shownTexts());

        page.showEmpty();
        assertEquals(Collections.singletonList("暂无数据"), shownTexts());

        // showError with a message shows that text; without an argument it falls back to a default
        // text.
        page.showError("服务器错误");
        assertEquals(Collections.singletonList("服务器错误"), shownTexts());
        page.showError();
        assertEquals(Collections.singletonList("加载失败，点击重试"), shownTexts());

        page.showNetWork();
        assertEquals(Collections.singletonList("网络不可用，点击重试"), shownTexts());

        page.showContent();
        assertEquals(Collections.singletonList("内容"), shownTexts());
    }

    @Test
    public void tappingErrorOrNoNetworkReloadsThePage() {
        page.showError();
        // shownView returns the first visible TextView, which here is the error text; tapping it
        // must call reload().
        shownView().performClick();
        page.showNetWork();
        shownView().performClick();
        assertEquals(2, page.reloads);

        // Tapping the empty view must not reload, so the count stays at the two from the taps
        // above.
        page.showEmpty();
        shownView().performClick();
        assertEquals(2, page.reloads);
    }

    @Test
    public void aStateSwitchClosesTheLoadingDialog() {
        LoadingDialog.CustomDialog dialog = page.showLoadingDialog("提交中");
        assertTrue(dialog.isShowing());
        // Calling showLoadingDialog with no text returns the dialog already showing rather than a
        // new one.
        assertTrue(page.showLoadingDialog() == dialog);

        page.showEmpty();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTitleBarsRightIconIsDrawn() {
        TextView right = new TextView(page);
        right.setId(R.id.tv_title_right);
        // The page gets a view with id tv_title_right so that setTitle can find it and set its
        // icon.
        page.addContentView(right, new ViewGroup.LayoutParams(100, 40));

        page.setTitle("详情", com.zh.law_oa_app.R.drawable.face_verify_dialog_wait, null);
        // Index 0 is the left compound drawable; non-empty bounds show that it was sized before
        // being set.
        assertFalse(right.getCompoundDrawables()[0].getBounds().isEmpty());

        TitleHelper.setRightIcon(right, com.zh.law_oa_app.R.drawable.face_verify_dialog_fail);
        assertFalse(right.getCompoundDrawables()[0].getBounds().isEmpty());
    }

    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        collect(page.getRootView(), texts, null);
        return texts;
    }

    private View shownView() {
        List<View> views = new ArrayList<>();
        collect(page.getRootView(), new ArrayList<String>(), views);
        return views.get(0);
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        // Hidden subtrees are skipped, so views of inactive states never appear in the lists.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            // The views list is optional; shownTexts passes null and collects texts only.
            if (views != null) {
                views.add(view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}
