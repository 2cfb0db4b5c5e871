/*
 * Checks DbManager's asynchronous callbacks: recording a User and updating it each report that
 * very instance through onSucc. Reading user 1 afterwards reports error 401 with "user is empty".
 * Each call is awaited with TestBackend.waitFor before the next one starts, so the entries in got
 * appear in a fixed order.
 */
package com.norranex.personauth.factory.database.greendb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.norranex.personauth.TestBackend;
import com.norranex.personauth.factory.bean.User;
import com.norranex.personauth.factory.database.DataDBBeanContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    /** Notes each answer as it reaches the main thread. */
    static class Answers extends DataDBBeanContext<User> {
        /**
         * Both outcomes go into one list in arrival order; errors are stored as "code msg" strings
         * so one equality check covers both parts.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onSucc(User user) {
            got.add(user);
        }

        @Override
        public void onError(int code, String msg, String url) {
            got.add(code + " " + msg);
        }
    }

    @Test
    public void aUserIsRecordedAndUpdatedButNoneIsReadBack() throws Exception {
        DbManager db = DbManager.getInstance(RuntimeEnvironment.getApplication());
        User user = new User();
        Answers answers = new Answers();
        db.recordUserData(user, answers);
        TestBackend.waitFor(() -> answers.got.size() == 1);
        db.recordUpdateUserData(user, answers);
        TestBackend.waitFor(() -> answers.got.size() == 2);
        assertSame(user, answers.got.get(0));
        assertSame(user, answers.got.get(1));

        // Even after a user has been recorded and updated, asking for id 1 reports an error rather
        // than a user.
        db.getUserInfo(1, answers);
        TestBackend.waitFor(() -> answers.got.size() == 3);
        assertEquals("401 user is empty", answers.got.get(2));
    }
}
