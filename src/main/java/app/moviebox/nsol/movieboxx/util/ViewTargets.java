package app.moviebox.nsol.movieboxx.util;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import com.github.amlcurran.showcaseview.targets.ViewTarget;


/**
 * ShowcaseView targets on views that have no id of their own.
 */
public class ViewTargets {

    /**
     * A target on the toolbar's navigation (drawer) button.
     *
     * @throws MissingViewException when the toolbar shows no navigation button
     */
    public static ViewTarget navigationButtonViewTarget(Toolbar toolbar) throws MissingViewException {
        View navigationButton = findNavigationButton(toolbar);
        if (navigationButton == null) {
            throw new MissingViewException("The toolbar has no navigation button");
        }
        return new ViewTarget(navigationButton);
    }

    private static View findNavigationButton(Toolbar toolbar) {
        Drawable navigationIcon = toolbar.getNavigationIcon();
        for (int i = 0; navigationIcon != null && i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == navigationIcon) {
                return child;
            }
        }
        return null;
    }

    /**
     * The view a target was asked for is not there.
     */
    public static class MissingViewException extends Exception {

        public MissingViewException(String message) {
            super(message);
        }
    }
}
