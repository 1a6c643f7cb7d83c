// Stand-in for the unserved app update library: Builder.create(url).build(context) downloads the file
// at the URL with OkHttp on a background thread into the app's external cache folder as update.apk,
// then hands it to the system installer through the app's FileProvider.
package me.shenfan.updateapp;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class UpdateService {

    public static class Builder {

        private final String url;

        private Builder(String url) {
            this.url = url;
        }

        public static Builder create(String url) {
            return new Builder(url);
        }

        public Builder build(Context context) {
            final Context app = context.getApplicationContext();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                        File file = new File(app.getExternalCacheDir(), "update.apk");
                        BufferedSink sink = Okio.buffer(Okio.sink(file));
                        sink.writeAll(response.body().source());
                        sink.close();
                        response.close();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(FileProvider.getUriForFile(app, "com.zentetra.shualianbao.biz", file),
                                "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        app.startActivity(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return this;
        }
    }
}
