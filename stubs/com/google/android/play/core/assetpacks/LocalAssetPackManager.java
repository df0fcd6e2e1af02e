// Stand-in for Play Asset Delivery (com.google.android.play:asset-delivery, not served): the
// AssetPackManager behind the factory. No store delivers packs here: each pack is served from the
// app's own assets (assets/<pack>/...). fetch copies them to <files>/assetpacks/<pack>/assets on a
// worker thread, then reports COMPLETED to the listeners on the main looper; getPackLocation
// points at the copy until removePack deletes it.
package com.google.android.play.core.assetpacks;

import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class LocalAssetPackManager implements AssetPackManager {
    /** -2 is the library's PACK_UNAVAILABLE error code. */
    private static final int PACK_UNAVAILABLE = -2;

    private final Context context;
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    LocalAssetPackManager(Context context) {
        this.context = context;
    }

    private File packDir(String pack) {
        return new File(new File(context.getFilesDir(), "assetpacks"), pack);
    }

    /** The marker is written last, so a half-made copy never counts as unpacked. */
    private File doneMarker(String pack) {
        return new File(packDir(pack), ".complete");
    }

    @Override
    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    @Override
    public Task<AssetPackStates> fetch(final List<String> packNames) {
        final TaskCompletionSource<AssetPackStates> result = new TaskCompletionSource<>();
        worker.execute(() -> {
            Map<String, AssetPackState> states = new LinkedHashMap<>();
            Exception failure = null;
            for (String pack : packNames) {
                AssetPackState state;
                try {
                    long bytes = doneMarker(pack).exists() ? sizeOf(new File(packDir(pack), "assets")) : unpack(pack);
                    state = AssetPackState.of(pack, AssetPackStatus.COMPLETED, 0, bytes);
                } catch (IOException e) {
                    state = AssetPackState.of(pack, AssetPackStatus.FAILED, PACK_UNAVAILABLE, 0);
                    failure = e;
                }
                states.put(pack, state);
            }
            final Exception error = failure;
            final AssetPackStates all = AssetPackStates.of(states);
            // Listeners hear one final state per pack, COMPLETED or FAILED, and none of the
            // PENDING, DOWNLOADING or TRANSFERRING updates the library sends.
            main.post(() -> {
                for (AssetPackState state : all.packStates().values()) {
                    for (AssetPackStateUpdateListener l : listeners) l.onStateUpdate(state);
                }
                // The task fails with a plain IOException, while the library fails it with an
                // AssetPackException.
                if (error != null) result.setException(error);
                else result.setResult(all);
            });
        });
        return result.getTask();
    }

    @Override
    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        Map<String, AssetPackState> states = new LinkedHashMap<>();
        for (String pack : packNames) {
            boolean done = doneMarker(pack).exists();
            states.put(pack, AssetPackState.of(pack, done ? AssetPackStatus.COMPLETED : AssetPackStatus.NOT_INSTALLED, 0,
                    done ? sizeOf(new File(packDir(pack), "assets")) : 0));
        }
        return Tasks.forResult(AssetPackStates.of(states));
    }

    @Override
    public AssetPackLocation getPackLocation(String packName) {
        if (!doneMarker(packName).exists()) return null;
        File dir = packDir(packName);
        return AssetPackLocation.ofFiles(dir.getAbsolutePath(), new File(dir, "assets").getAbsolutePath());
    }

    @Override
    public Task<Void> removePack(String packName) {
        // The copy is deleted at once on the caller's thread, with no request to a store.
        deleteTree(packDir(packName));
        return Tasks.forResult(null);
    }

    private long unpack(String pack) throws IOException {
        AssetManager assets = context.getAssets();
        String[] top = assets.list(pack);
        if (top == null || top.length == 0) throw new IOException("Asset pack " + pack + " is not in the app's assets");
        File dir = packDir(pack);
        deleteTree(dir);
        long bytes = copy(assets, pack, new File(dir, "assets"));
        if (!doneMarker(pack).createNewFile()) throw new IOException("Cannot finish " + doneMarker(pack));
        return bytes;
    }

    /** Copies the asset file or folder at path to target and returns the bytes copied. */
    private static long copy(AssetManager assets, String path, File target) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            if (!target.isDirectory() && !target.mkdirs()) throw new IOException("Cannot make " + target);
            long bytes = 0;
            for (String child : children) bytes += copy(assets, path + "/" + child, new File(target, child));
            return bytes;
        }
        long bytes = 0;
        // Some asset managers list nested files by their relative path ("dir/file"), not by
        // folder, so the file's folder may not exist yet.
        target.getParentFile().mkdirs();
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; bytes += n) out.write(buffer, 0, n);
        }
        return bytes;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) return file.length();
        long bytes = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) bytes += sizeOf(child);
        return bytes;
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }
}
