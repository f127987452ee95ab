/*
 * Checks the ProvinceAdapter grid of 40 cells. Positions 0 to 30 hold province labels, 31 to 38
 * are invisible blanks, and 39 is a visible delete key with a background. It also checks that the
 * selection listener hears clicks on provinces and on delete but not on blanks.
 */
package com.lanlatro.epark.activity.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProvinceAdapterTest {
    /**
     * Written only by the listener, so it stays null until a cell's click reaches it.
     */
    private View selected;

    @Test
    public void gridHoldsProvincesBlanksAndDeleteKey() {
        ProvinceAdapter adapter = new ProvinceAdapter(RuntimeEnvironment.getApplication());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        adapter.setListener(new ProvinceAdapter.ProvinceSelectListener() {
            @Override
            public void onSelected(View v) {
                selected = v;
            }
        });
        assertEquals(40, adapter.getCount());
        TextView first = (TextView) adapter.getView(0, null, parent);
        assertEquals("京", first.getText().toString());
        assertEquals("藏", ((TextView) adapter.getView(30, null, parent)).getText().toString());
        for (int i = 31; i < 39; i++) {
            assertEquals(View.INVISIBLE, adapter.getView(i, null, parent).getVisibility());
        }
        View delete = adapter.getView(39, null, parent);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertNotNull(delete.getBackground());

        // Clicking a blank cell must not reach the listener, so selected is still null afterwards.
        adapter.getView(35, null, parent).performClick();
        assertNull(selected);
        first.performClick();
        // Checked by identity: the listener receives the very view that was clicked, not a copy or
        // its position.
        assertSame(first, selected);
        delete.performClick();
        assertSame(delete, selected);
    }
}
