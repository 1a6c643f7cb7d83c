/*
 * Opens a full-screen Dialog with no title bar whose only content is an ImageView of the given
 * bitmap; the click listener holds the dialog, so a tap anywhere on the image dismisses it.
 */
package com.zentetra.shualianbao.biz.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows a picture full screen; a tap closes it.
 */
public class ShowImageDialog {

    public static void Show(Context context, Bitmap bitmap) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }
}
