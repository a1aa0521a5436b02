// Stand-in for Firebase Storage, which no registry here serves: it talks to the storage server in
// stubs/server, whose address the system property firebase.storage.url names (on this machine).
package com.google.firebase.storage;

public class FirebaseStorage {
    public static final String URL_PROPERTY = "firebase.storage.url";

    private final String serverUrl;

    private FirebaseStorage(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(System.getProperty(URL_PROPERTY));
    }

    public StorageReference getReference() {
        return new StorageReference(serverUrl, "");
    }
}
