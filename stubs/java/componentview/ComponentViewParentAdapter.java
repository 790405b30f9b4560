// Stand-in for the Facebook Audience Network SDK's ComponentViewParentAdapter.
package componentview;

import com.facebook.ads.internal.api.AdComponentView;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

/** Holds the AdComponentView it speaks for. */
public class ComponentViewParentAdapter implements AdComponentViewParentApi {
    public final AdComponentView view;

    public ComponentViewParentAdapter(AdComponentView view) {
        this.view = view;
    }
}
