// Stand-in for the unserved image picker library's picking screen: asks the system for one image,
// copies it into the cache folder and returns RESULT_OK with its path in the extra "selectItems"
// (an ArrayList<String>). A cancelled pick returns RESULT_CANCELED without data.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImagePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
                ArrayList<String> paths = new ArrayList<>();
                paths.add(file.getPath());
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectItems", paths));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
