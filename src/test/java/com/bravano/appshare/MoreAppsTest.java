/*
 * Checks that ImageTextAdapter fills a grid cell with the label and drawable for a position. It
 * also checks that a cell passed back as convertView is reused as the same view and given the new
 * position's content.
 */
package com.bravano.appshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The more-apps grid's cells. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Test
    public void cellsShowTheirPositionsLabelAndImageAndRecycledCellsAreRefilled() {
        Context context = RuntimeEnvironment.getApplication();
        String[] labels = {"Draw app.", "Meme Gen."};
        int[] images = {R.drawable.draw, R.drawable.meme};
        ImageTextAdapter adapter = new ImageTextAdapter(context, labels, images);
        GridView parent = new GridView(context);

        assertEquals(2, adapter.getCount());
        View cell = adapter.getView(0, null, parent);
        assertCell(cell, "Draw app.", R.drawable.draw);

        // The same view object must come back and be refilled, or it would still show position 0's
        // label and image.
        assertSame(cell, adapter.getView(1, cell, parent));
        assertCell(cell, "Meme Gen.", R.drawable.meme);
    }

    private static void assertCell(View cell, String label, int image) {
        assertEquals(label, ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
        ImageView imageView = (ImageView) cell.findViewById(R.id.grid_image);
        // getCreatedFromResId gives the resource id the drawable was loaded from, so the image is
        // matched by id rather than by pixels.
        assertEquals(image, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }
}
