/*
 * A value stored with putMNO under a key reads back unchanged through getMNO on the shared
 * CommonPreference instance.
 */
package com.norranex.personauth.factory.utils.preference;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonPreferenceTest {

    @Test
    public void aSavedMnoReadsBack() {
        CommonPreference.getInstance().putMNO("mno", "46000");
        assertEquals("46000", CommonPreference.getInstance().getMNO("mno"));
    }
}
