package app.livedata;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultValueLiveDataTest {
    @Test
    public void readsItsDefaultUntilAValueIsSetAndAgainAfterNull() {
        DefaultValueLiveData clickedItem = new DefaultValueLiveData("");
        assertEquals("", clickedItem.getValue());

        clickedItem.setValue("com.game");
        assertEquals("com.game", clickedItem.getValue());

        clickedItem.setValue(null);
        assertEquals("", clickedItem.getValue());
    }
}
