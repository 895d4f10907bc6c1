/*
 * Shows every key of GeometryFactory.shapeClasses in a sorted list. A tap turns the key into a
 * preset name, builds that geometry through the factory, and passes the name and geometry to the
 * listener. The dialog closes on every tap, whether or not a geometry came back.
 */
package com.lanrobex.office.word.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrobex.office.word.WordResourceIds.StringIds;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.GeometryFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the preset shapes by name; the chosen one is built by GeometryFactory and handed to the
 * listener.
 */
public class ShapeDialog extends BaseDialog {

    public interface ShapeListener {
        void onShapeCreated(String type, Geometry path);
    }

    public ShapeDialog(Context context, final ShapeListener listener) {
        super(context);
        setTitle(StringIds.word_insert_pregeometry);
        // One sorted list feeds both the adapter and the click handler, so a clicked position
        // indexes the name that was shown.
        final List<String> names = new ArrayList<String>(GeometryFactory.shapeClasses.keySet());
        Collections.sort(names);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the keys are capitalised; preset names start in lower case ("roundRect")
                String name = names.get(position);
                // Only the first character is lowered; the rest of the key is kept as it is.
                name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
                Geometry geometry = GeometryFactory.createGeometry(name);
                dismiss();
                // A null from the factory leaves the listener uncalled, but the dialog has already
                // been dismissed.
                if (geometry != null) {
                    listener.onShapeCreated(name, geometry);
                }
            }
        });
        setContentView(list);
        setNegativeButton(StringIds.word_cancel, this);
    }
}
