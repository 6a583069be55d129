/*
 * Declares a single abstract hook that subclasses implement to build one Android View.
 */
package app.ui.view;

import android.view.View;

public abstract class ViewFactory
{
    public abstract View createView();
}
