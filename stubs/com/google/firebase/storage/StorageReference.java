// Stand-in for Firebase Storage's reference to a path (see FirebaseStorage).
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new StorageReference(storage, joined);
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public UploadTask putBytes(byte[] bytes) {
        synchronized (storage) {
            storage.files.put(path, bytes.clone());
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot()));
    }

    /** Fails when nothing is stored at this path. */
    public FileDownloadTask getFile(File destination) {
        byte[] bytes;
        synchronized (storage) {
            bytes = storage.files.get(path);
        }
        try {
            if (bytes == null) {
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            Files.write(destination.toPath(), bytes);
            return new FileDownloadTask(Tasks.forResult(new FileDownloadTask.TaskSnapshot()));
        } catch (IOException e) {
            return new FileDownloadTask(Tasks.<FileDownloadTask.TaskSnapshot>forException(e));
        }
    }

    /** The files directly in this folder. */
    public Task<ListResult> listAll() {
        List<StorageReference> items = new ArrayList<>();
        String prefix = path.isEmpty() ? "" : path + "/";
        synchronized (storage) {
            for (String file : storage.files.keySet()) {
                if (file.startsWith(prefix) && file.indexOf('/', prefix.length()) < 0) {
                    items.add(new StorageReference(storage, file));
                }
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Void> delete() {
        synchronized (storage) {
            if (storage.files.remove(path) == null) {
                // The failure here is a FileNotFoundException, while the real client fails with a
                // StorageException whose code is ERROR_OBJECT_NOT_FOUND, and the same holds for
                // getFile.
                return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
            }
        }
        return Tasks.forResult(null);
    }
}
