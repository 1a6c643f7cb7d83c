// Stand-in for the unserved Android-PickerView 4.x: a dialog with one wheel per non-empty list;
// confirming passes the chosen index of each wheel to the listener.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Builds its own AlertDialog of system NumberPicker wheels instead of the library's wheel popup,
 * so none of the builder's look settings can reach it.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final LinearLayout row;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setNPicker(List<T> options1, List<T> options2, List<T> options3) {
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < 3; i++) {
            if (lists[i] == null || lists[i].isEmpty()) {
                pickers[i].setVisibility(NumberPicker.GONE);
                continue;
            }
            String[] values = new String[lists[i].size()];
            for (int j = 0; j < values.length; j++) {
                values[j] = String.valueOf(lists[i].get(j));
            }
            pickers[i].setMaxValue(values.length - 1);
            pickers[i].setDisplayedValues(values);
        }
    }

    /** NumberPicker keeps each index within its list. */
    public void setSelectOptions(int option1, int option2, int option3) {
        pickers[0].setValue(option1);
        pickers[1].setValue(option2);
        pickers[2].setValue(option3);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), row);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
