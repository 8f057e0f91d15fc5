package app.tasks;

import com.samsung.android.game.dalrovel.common.stub.PlugInStubResponse;
import com.samsung.android.game.dalrovel.common.stub.PluginStubAppInfo;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One plug-in stub request: the URL that app.events.MultiTask kind 13 fetches, and the reader of
 * the store's XML answer (the tags the older toolkit's PlugInStubSimpleTask read).
 */
public final class PlugInStubSimpleTask {
    public String url;
    /** The plug-in manager the answer goes back to (FeatureImpl sets it); UiEventHandler kind 16 posts nothing while it is null. */
    public Object holder;

    /**
     * Numbers that are missing or not numeric keep their defaults (-1 for resultCode, 0 for the
     * rest). Each appInfo is added when its closing tag is reached; text that is no XML throws.
     */
    public static PlugInStubResponse parse(String xml) throws XmlPullParserException, java.io.IOException {
        PlugInStubResponse response = new PlugInStubResponse();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        PluginStubAppInfo appInfo = new PluginStubAppInfo();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.END_TAG && "appInfo".equals(parser.getName())) {
                response.getAppInfoList().add(appInfo);
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            switch (parser.getName()) {
                case "resultCode": response.setResultCode(toInt(parser.nextText(), -1)); break;
                case "resultMsg": response.setResultMsg(parser.nextText()); break;
                case "startNum": response.setStartNum(toInt(parser.nextText(), 0)); break;
                case "endNum": response.setEndNum(toInt(parser.nextText(), 0)); break;
                case "serverType": response.setServerType(parser.nextText()); break;
                case "appInfo": appInfo = new PluginStubAppInfo(); break;
                case "productName": appInfo.setProductName(parser.nextText()); break;
                case "productID": appInfo.setProductId(parser.nextText()); break;
                case "appId": appInfo.setAppId(parser.nextText()); break;
                case "versionCode": appInfo.setVersionCode(parser.nextText()); break;
                case "versionName": appInfo.setVersionName(parser.nextText()); break;
                case "realContentSize": appInfo.setRealContentSize(parser.nextText()); break;
                default: break;
            }
        }
        return response;
    }

    private static int toInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
