// Stand-in for Firebase Storage's object reference (see FirebaseStorage): getDownloadUrl asks the
// storage server, off the main thread, whether it holds the object.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class StorageReference {
    private final String serverUrl;
    private final String path;

    StorageReference(String serverUrl, String path) {
        this.serverUrl = serverUrl;
        this.path = path;
    }

    public StorageReference child(String name) {
        return new StorageReference(serverUrl, path.isEmpty() ? name : path + "/" + name);
    }

    /** Completes with the object's https download URL, or fails when the server lacks it or none answers. */
    public Task<Uri> getDownloadUrl() {
        TaskCompletionSource<Uri> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                if (serverUrl == null) {
                    throw new IOException("No storage server: set " + FirebaseStorage.URL_PROPERTY);
                }
                String url = serverUrl + "/o/" + Uri.encode(path, "/");
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("HEAD");
                int code = connection.getResponseCode();
                connection.disconnect();
                if (code != HttpURLConnection.HTTP_OK) {
                    throw new IOException("Object " + path + " not found (HTTP " + code + ")");
                }
                source.setResult(Uri.parse(url));
            } catch (IOException e) {
                source.setException(e);
            }
        }).start();
        return source.getTask();
    }
}
