package com.norranex.personauth;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.norranex.personauth.factory.DataFactory;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test rule for the screens: the back-end stand-in on 127.0.0.1 with the app pointed at it, as
 * MainActivity points it at the server the Flutter side names; and a wait that runs the main
 * looper until the app's asynchronous work has landed.
 */
public class TestBackend extends ExternalResource {
    public static final String TOKEN = "token-of-a-notary";
    /**
     * A relative path, resolved against the directory the tests run in.
     */
    public static final File REGISTRY = new File("stubs/backend/registry");

    private final TemporaryFolder mTemp = new TemporaryFolder();
    public BackendServer server;

    @Override
    protected void before() throws Throwable {
        mTemp.create();
        // Port 0 lets the server pick a free port. The token list holds the one token the app
        // uses, and each test gets an empty data folder.
        server = new BackendServer(0, Collections.singletonList(TOKEN), mTemp.newFolder("data"), REGISTRY);
        // Set before initFactory; the tests run initFactory again after they change BASE_URL.
        GlobalContext.BASE_URL = server.baseUrl();
        GlobalContext.IMAGE_BASE_URL = server.baseUrl();
        DataFactory.getInstance().initFactory(RuntimeEnvironment.getApplication());
        GlobalContext.setUserToken(TOKEN);
        // Otherwise sticky events from an earlier test would reach this test's screens.
        EventBus.getDefault().removeAllStickyEvents();
        // FileProvider keeps the roots of the first test's data folder: each test has its own
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Override
    protected void after() {
        // lets ButterKnife take clicks again in the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped before its data folder is deleted.
        server.stop();
        mTemp.delete();
    }

    /** Runs the main looper until done answers true, for at most 30 seconds. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // The deadline is checked only after each idle, so a long idle can run past 30 s before
        // the failure.
        long end = System.currentTimeMillis() + 30000;
        while (!done.call()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Gives background threads time to deliver before the next idle.
            Thread.sleep(10);
        }
    }

    public static byte[] registryFile(String name) throws Exception {
        return Files.readAllBytes(new File(REGISTRY, name).toPath());
    }
}
