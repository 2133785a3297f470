package net.tellarix.logika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsFirstPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(main.findViewById(R.id.play1));
        assertNotNull(main.findViewById(R.id.help1));
        assertEquals(main.getString(R.string.currentHigh_No), ((TextView) main.findViewById(R.id.high1)).getText().toString());
    }
}
