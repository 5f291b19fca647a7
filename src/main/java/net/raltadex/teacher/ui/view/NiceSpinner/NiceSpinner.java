/*
 * Shows the chosen string as its own text, with a down arrow. attachDataSource fills a modal
 * ListPopupWindow and picks the first item, and a tap opens the popup anchored under the view. A
 * row click stores the index, shows that row's text, closes the popup and passes the click to the
 * item-selected listener. The click handler indexes dataset with the popup's position, so the
 * adapter and dataset must come from the same list.
 */
package net.raltadex.teacher.ui.view.NiceSpinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down chooser: shows the chosen item; a tap opens the list of items below it, and picking
 * one shows it and tells the item-selected listener.
 */
public class NiceSpinner extends TextView {

    private final ListPopupWindow popup;
    private List<String> dataset;
    private int selectedIndex;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.arrow_down_float, 0);
        popup = new ListPopupWindow(context);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                setText(dataset.get(position));
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    // Passes on the popup list's parent, row view, position and id, not this view.
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no data, or before attachDataSource, a tap does nothing, so an empty popup
                // never opens.
                if (dataset != null && !dataset.isEmpty()) {
                    popup.setAnchorView(NiceSpinner.this);
                    popup.show();
                }
            }
        });
    }

    public void attachDataSource(List<String> dataset) {
        this.dataset = dataset;
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, dataset));
        // Each new list resets the choice to its first item; an empty list shows no text and
        // leaves the index at 0.
        selectedIndex = 0;
        setText(dataset.isEmpty() ? "" : dataset.get(0));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
