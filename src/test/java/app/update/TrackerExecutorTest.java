package app.update;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerExecutorTest {
    @Test
    public void updateCheckAnswerGivesResultCodeUrlAndVersion() throws Exception {
        UpdateInfo info = TrackerExecutor.parse("<result><appId>a</appId><resultCode>2</resultCode>"
                + "<versionCode>42</versionCode><downloadURI>https://host.example/a.apk</downloadURI></result>");
        assertEquals("2", info.version);
        assertEquals("42", info.tag);
        assertEquals("https://host.example/a.apk", info.url);
    }
}
