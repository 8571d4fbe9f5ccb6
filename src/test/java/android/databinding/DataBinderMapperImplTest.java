/*
 * Checks under Robolectric that the data-binding mapper links each layout, its root tag and its
 * binding class in both directions. It also checks that views with no tag, or with another
 * layout's tag, are turned away.
 */
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.ri.apinkpianogamethenewgeneration.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.RuntimeEnvironment.getApplication;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void eachLayoutMapsToItsBindingAndBackByItsRootTag() {
        int[] layouts = {R.layout.activity_game, R.layout.activity_main, R.layout.activity_single,
                R.layout.dialog_finish, R.layout.dialog_promo, R.layout.dialog_quit,
                R.layout.dialog_update, R.layout.holder_item, R.layout.popup_update};
        for (int layout : layouts) {
            View root = LayoutInflater.from(getApplication()).inflate(layout, null);
            String name = getApplication().getResources().getResourceEntryName(layout);
            // Example: the root of holder_item carries the tag layout/holder_item_0.
            assertEquals("layout/" + name + "_0", root.getTag());
            assertEquals(layout, mapper.getLayoutId((String) root.getTag()));
            String binding = mapper.getDataBinder(null, root, layout).getClass().getSimpleName();
            // Example: dialog_finish becomes dialogfinish, and DialogFinishBinding becomes
            // DialogFinish, which lower-cases to dialogfinish.
            assertEquals(name.replace("_", ""), binding.replace("Binding", "").toLowerCase());
        }
        // popup_loading is not a binding layout, so the mapper returns null for it.
        assertNull(mapper.getDataBinder(null, new View(getApplication()), R.layout.popup_loading));
        assertEquals(0, mapper.getLayoutId(null));
        // Only the _0 tag suffix is known; a tag ending in _1 maps to layout id 0.
        assertEquals(0, mapper.getLayoutId("layout/holder_item_1"));
        assertEquals("_all", mapper.convertBrIdToString(0));
        assertNull(mapper.convertBrIdToString(1));
    }

    @Test
    public void aMissingOrWrongTagIsRefused() {
        View view = new View(getApplication());
        // A view with no tag throws. A view tagged for dialog_quit but asked for as holder_item is
        // refused with IllegalArgumentException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.holder_item));
        view.setTag("layout/dialog_quit_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.holder_item));
    }
}
