/*
 * Robolectric checks on the generated bindings and two custom widgets. View and data bindings must
 * inflate their layouts with every public view field set, and data bindings must come from the
 * app's mapper and run a pending rebind on the main looper. Two bindings without an inflate method
 * must build by constructor, and the two widgets must size as laid out. A plain Activity supplies
 * the inflater, so no app screen is involved.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.hjq.http.R;
import com.hjq.ui.widget.TagFlowLayout;

import me.grantland.widget.AutofitTextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private Activity activity;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Every public view field of the binding is set.
     */
    private static void assertAllViews(Object binding) throws IllegalAccessException {
        int views = 0;
        // Walks from the binding's class up to Object, so view fields declared in a generated base
        // class count along with those of its Impl subclass.
        for (Class<?> c = binding.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Only public fields of a View type count; any other field is skipped.
                if (Modifier.isPublic(field.getModifiers()) && View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(field.getName(), field.get(binding));
                    views++;
                }
            }
        }
        // At least one view field is required, so a binding with none cannot pass by checking
        // nothing.
        assertTrue(views > 0);
    }

    @Test
    public void viewBindingsInflateTheirLayouts() throws Exception {
        // Inflated with no parent and attachToParent false, so each root stands on its own.
        ViewBinding[] bindings = {
                FragmentWithdrawBinding.inflate(inflater, null, false),
                GiftCardDialogBinding.inflate(inflater, null, false),
                RewardDialogBinding.inflate(inflater, null, false),
                WithdrawHistoryItemBinding.inflate(inflater, null, false)};
        for (ViewBinding binding : bindings) {
            assertAllViews(binding);
            assertNotNull(binding.getRoot());
        }
        FrameLayout parent = new FrameLayout(activity);
        // With attachToParent true the root is added to the parent, which then has exactly one
        // child.
        GiftCardDialogBinding.inflate(inflater, parent, true);
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void dataBindingsComeFromTheAppMapper() throws Exception {
        WithDrawInfoActivityBinding info = WithDrawInfoActivityBinding.inflate(inflater);
        RiskHeaderBinding risk = RiskHeaderBinding.inflate(inflater);
        // The inflate calls must return the generated Impl subclasses, which shows the app's
        // binding mapper supplied them.
        assertTrue(info instanceof WithDrawInfoActivityBindingImpl);
        assertTrue(risk instanceof RiskHeaderBindingImpl);
        assertAllViews(info);
        assertAllViews(risk);
        assertEquals(risk.getRoot(), risk.riskRoot);
        // A fresh data binding has a rebind pending. Idling the main looper lets it run, after
        // which none is left.
        assertTrue(info.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the requested rebind ran", info.hasPendingBindings());
    }

    @Test
    public void bindingsWithoutANamedLayoutBindByConstructor() throws Exception {
        // Built straight from an inflated layout through the constructor, since these bindings are
        // not reached through an inflate method.
        assertAllViews(new SearchBinding(null, inflater.inflate(R.layout.layout_search, null)));
        VpnStatusBinding vpn = new VpnStatusBinding(null, inflater.inflate(R.layout.layout_vpn_status, null));
        assertAllViews(vpn);
    }

    @Test
    public void autofitTextShrinksToItsWidthAndTagsWrapIntoRows() {
        AutofitTextView text = (AutofitTextView) FragmentWithdrawBinding.inflate(inflater, null, false).coinNum;
        // Thirty digits cannot fit in 20 px at the starting size, so after measure and layout the
        // text size must have shrunk.
        text.setText("123456789012345678901234567890");
        float size = text.getTextSize();
        text.measure(MeasureSpec.makeMeasureSpec(20, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        text.layout(0, 0, 20, text.getMeasuredHeight());
        assertTrue(text.getTextSize() < size);

        TagFlowLayout tags = RiskHeaderBinding.inflate(inflater).riskTagView;
        // Three 80 x 30 tags in a 200 px row: two fit side by side (160 px) and the third wraps.
        // That gives two rows of 30 px, a height of 60, and the third tag's top at 30.
        for (int i = 0; i < 3; i++) {
            TextView tag = new TextView(activity);
            tag.setLayoutParams(new android.view.ViewGroup.LayoutParams(80, 30));
            tags.addView(tag);
        }
        tags.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        tags.layout(0, 0, 200, tags.getMeasuredHeight());
        assertEquals(60, tags.getMeasuredHeight());
        assertEquals(30, tags.getChildAt(2).getTop());
    }
}
