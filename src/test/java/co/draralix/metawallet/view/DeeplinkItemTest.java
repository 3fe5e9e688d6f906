package co.draralix.metawallet.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The deep-link entry row: each entry type shows its own panel and hides the one shown before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeeplinkItemTest {

    @Test
    public void eachStateShowsItsPanelOnly() {
        DeeplinkItem item = new DeeplinkItem(RuntimeEnvironment.getApplication(), null);

        // A token entry (state 5) shows the token panel under its label.
        item.updateState(5, "Amount");
        assertEquals(View.VISIBLE, item.binding.failedView.getVisibility());
        assertEquals(View.VISIBLE, item.binding.labelView.getVisibility());
        assertEquals("Amount", item.binding.labelView.getText().toString());

        // A line entry (state 11) hides the label and the token panel shown before.
        item.updateState(11, "LINE");
        assertEquals(View.GONE, item.binding.failedView.getVisibility());
        assertEquals(View.GONE, item.binding.labelView.getVisibility());
        assertEquals(View.VISIBLE, item.binding.pendingView.getVisibility());
        assertEquals(View.VISIBLE, item.binding.sentView.getVisibility());

        // setLabel (state 3) leaves only the label.
        item.setLabel("Title");
        assertEquals(View.VISIBLE, item.binding.labelView.getVisibility());
        assertEquals(View.GONE, item.binding.pendingView.getVisibility());
        assertEquals(View.GONE, item.binding.sentView.getVisibility());
        assertEquals(View.GONE, item.binding.idleView.getVisibility());
    }
}
