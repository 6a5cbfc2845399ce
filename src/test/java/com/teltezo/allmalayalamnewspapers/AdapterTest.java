/*
 * Checks one row built by Adapter.getView. The title TextView shows the string at the requested
 * position in the bebas font from assets, and the icon view's background is the drawable at that
 * same position.
 */
package com.teltezo.allmalayalamnewspapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.teltezo.allmalayalamnewspapers.AdapterClass.Adapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    @Test
    public void rowShowsTitleInBebasAndIcon() {
        Application app = RuntimeEnvironment.getApplication();
        Adapter adapter = new Adapter(app, new String[]{"one", "two"},
                new Integer[]{R.drawable.logo1, R.drawable.kvartha});

        // Position 1 is asked for, so a mix-up with position 0 would show "one" and the other
        // drawable.
        View row = adapter.getView(1, null, new FrameLayout(app));

        TextView title = (TextView) row.findViewById(R.id.ltv1);
        assertEquals("two", title.getText().toString());
        assertEquals(Typeface.createFromAsset(app.getAssets(), "fonts/bebas.otf"), title.getTypeface());
        assertEquals(R.drawable.kvartha,
                shadowOf(row.findViewById(R.id.liv1).getBackground()).getCreatedFromResId());
    }
}
