package app.tasks;

import static org.junit.Assert.assertEquals;

import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlugInStubSimpleTaskTest {
    @Test
    public void stubAnswerListsEachClosedAppInfoAndKeepsDefaultsForBadNumbers() throws Exception {
        PlugInStubResponse response = PlugInStubSimpleTask.parse("<result><resultCode>x</resultCode><resultMsg>ok</resultMsg>"
                + "<appInfo><appId>a.b</appId><versionCode>7</versionCode></appInfo>"
                + "<appInfo><appId>c.d</appId></appInfo><endNum>2</endNum></result>");
        assertEquals(-1, response.getResultCode());
        assertEquals(2, response.getEndNum());
        assertEquals(2, response.getAppInfoList().size());
        assertEquals("7", response.getAppInfoList().get(0).getVersionCode());
        assertEquals("0", response.getAppInfoList().get(1).getVersionCode());
    }
}
