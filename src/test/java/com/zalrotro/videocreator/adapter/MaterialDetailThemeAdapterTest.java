/*
 * Checks that MaterialDetailThemeAdapter's view holder finds its picture and title views when a
 * row is inflated into a FrameLayout, using an empty list, so no data is needed.
 */
package com.zalrotro.videocreator.adapter;

import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MaterialDetailThemeAdapterTest {

    @Test
    public void aRowHoldsItsPictureAndTitle() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The parent provides the context and the layout the row inflates against; view type 0 is
        // passed.
        MaterialDetailThemeAdapter.ViewHolder row = new MaterialDetailThemeAdapter(parent.getContext(), new ArrayList<>()).onCreateViewHolder(parent, 0);
        assertNotNull(row.iv_make_theme);
        assertNotNull(row.tv_make_title);
    }
}
