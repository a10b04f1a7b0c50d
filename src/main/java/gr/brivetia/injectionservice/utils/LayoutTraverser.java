/*
 * Walks the view tree depth-first from a group and recolours it from Utils.getSettings(): toolbars
 * get the primary colour as their background, and buttons get a tint and a text colour. Every
 * ViewGroup child is entered after its own check, so views inside a Toolbar are reached as well.
 */
package gr.brivetia.injectionservice.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

/**
 * Colours every toolbar and button below a layout from the settings in Utils.
 */
public class LayoutTraverser {

    public static void traverse(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Toolbar) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so a bad colour in the settings stops the walk.
                child.setBackgroundColor(Color.parseColor(Utils.getSettings().getColorPrimary()));
            } else if (child instanceof Button) {
                child.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utils.getSettings().getColorButton())));
                ((Button) child).setTextColor(Color.parseColor(Utils.getSettings().getColorButtonText()));
            }
            if (child instanceof ViewGroup) {
                traverse((ViewGroup) child);
            }
        }
    }
}
