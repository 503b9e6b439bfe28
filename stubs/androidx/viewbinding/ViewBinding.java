/*
 * STAND-IN for androidx.viewbinding (not served by the registries here): a binding hands back
 * the root view of its layout.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
