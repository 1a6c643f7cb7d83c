// Stand-in for the unserved com.hb.dialog library: a titled list of choices with a cancel button;
// tapping a choice calls its listener with the choice's index and closes the dialog.
package com.hb.dialog.myDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {

    private final AlertDialog.Builder builder;
    private final List<String> texts = new ArrayList<>();
    private final List<OnSheetItemClickListener> listeners = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** The colour is not used. */
    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        texts.add(text);
        listeners.add(listener);
        return this;
    }

    public void show() {
        builder.setItems(texts.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listeners.get(which).onClick(which);
            }
        }).setNegativeButton("取消", null).show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public enum SheetItemColor {
        Blue, Red
    }
}
