package app.update;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * One update check: the request URL, the listener that hears the answer, and the mode the answer
 * is read in (1: the update check, 2: a download), as UiEventHandler case 18 reports it.
 */
public final class TrackerExecutor {
    public int mode;
    public String url;
    public UpdateListener listener;

    /**
     * Reads the store's update-check answer (the XML tags the older toolkit read): resultCode
     * becomes version, versionCode url (the listeners read url as the server's version code) and
     * appId tag. Text that is no XML throws.
     */
    public static UpdateInfo parse(String xml) throws XmlPullParserException, java.io.IOException {
        UpdateInfo info = new UpdateInfo();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(new StringReader(xml));
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equalsIgnoreCase("resultCode")) {
                info.version = parser.nextText();
            } else if (name.equalsIgnoreCase("versionCode")) {
                info.url = parser.nextText();
            } else if (name.equalsIgnoreCase("appId")) {
                // tag is the offered package, as the game-pad listener opens its store page
                info.tag = parser.nextText();
            }
        }
        return info;
    }
}
