/*
 * Static factories that wrap the file and network steps of the offline sync as
 * ServiceInstructions; each reports a task type and returns a result code from execute. Downloads
 * and model writes go to a temporary sibling, which is then renamed over the target. The entity
 * list is read and written through retry loops that sleep 50 ms between tries, and the delete
 * helper treats a missing path as done. copyFolder seeds a sync folder from the entity folder, and
 * replaceFolder later swaps it in.
 */
package me.round.app.offline;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.round.app.model.IdentityList;
import me.round.app.model.offline.BasicOfflineEntity;
import me.round.app.model.offline.ClusterInstruction;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.model.offline.ServiceInstruction;
import me.round.app.model.offline.Synchronizable;
import me.round.app.modules.Dagger;
import me.round.app.service.ExecutionContext;
import me.round.app.utils.FileUtils;

/**
 * Builds the ServiceInstructions the offline sync is made of: downloads and model files written
 * into an entity's sync folder, erases, list saves and the storage clean-up.
 */
public final class InstructionFactory {

    /**
     * Tells cleanUpStorage which top-level entries of the offline root to keep.
     */
    public interface ExcludeStrategy {
        /**
         * Returning true keeps the entry; it is asked once for each top-level file or folder in
         * the root.
         */
        boolean exclude(File file);
    }

    /**
     * Attempts for a list read or write that finds the list busy, 50 ms apart.
     */
    static final int LIST_ATTEMPTS = 100;
    /**
     * 16 KiB per read. Each chunk written is followed by an onInstructionStep call, so this size
     * also sets how often a pause can take hold.
     */
    private static final int BUFFER_SIZE = 16 * 1024;

    /**
     * Built on first use by getHttpClient, then shared by every download.
     */
    private static OkHttpClient httpClient;

    private InstructionFactory() {
    }

    /**
     * Downloads url into file. The bytes go to a temporary sibling first, so a broken download
     * never leaves a partial file under the final name. A null or empty url has nothing to fetch.
     */
    public static ServiceInstruction writeResToFile(@Nullable final String url, final File file) {
        return new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.HEAVY;
            }

            @Override
            public int execute(ExecutionContext context) {
                // Checked before any file work, so an empty url leaves the target untouched and
                // does not even create its folder.
                if (TextUtils.isEmpty(url)) {
                    return CODE_SUCCESS;
                }
                // The temp name is the target's full path plus TMP_SUFFIX, so it sits in the same
                // folder and the final rename stays inside one directory.
                File tmp = new File(file.getPath() + BasicOfflineStorage.TMP_SUFFIX);
                if (!ensureParent(file)) {
                    return CODE_IO_EXCEPTION;
                }
                InputStream in;
                Response response = null;
                try {
                    // Only http and https go through OkHttp, where a status outside 2xx fails the
                    // step. Any other scheme, such as file:, is opened with URL.openStream.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        response = getHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                        if (!response.isSuccessful()) {
                            // The failed body is closed here to release the connection; a
                            // successful body is closed later through its stream.
                            response.body().close();
                            return CODE_NETWORK_EXCEPTION;
                        }
                        in = response.body().byteStream();
                    } else {
                        in = new URL(url).openStream();
                    }
                } catch (IOException e) {
                    // Any IOException while opening counts as a network failure, including a
                    // malformed URL in the non-HTTP branch.
                    return CODE_NETWORK_EXCEPTION;
                }

                int result = CODE_SUCCESS;
                OutputStream out = null;
                try {
                    out = new FileOutputStream(tmp);
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        // Checked after a read but before writing it, so a stop drops the chunk in
                        // hand, and the partial temp file is deleted below.
                        if (context.isStopped()) {
                            result = CODE_STOPPED;
                            break;
                        }
                        out.write(buffer, 0, read);
                        // Lets a scheduled pause take effect between chunks.
                        context.onInstructionStep(this);
                    }
                } catch (IOException e) {
                    result = CODE_IO_EXCEPTION;
                } finally {
                    // Both streams are closed on every path. close skips null, which covers out
                    // when FileOutputStream could not open the temp file.
                    close(in);
                    close(out);
                }

                if (result == CODE_SUCCESS) {
                    // The old file is deleted first because File.renameTo onto an existing file
                    // depends on the platform. The condition groups as (exists and delete failed)
                    // or rename failed, so the rename is not tried once the delete fails.
                    if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                        result = CODE_IO_EXCEPTION;
                    }
                }
                if (result != CODE_SUCCESS) {
                    // Every non-success outcome ends here, stops and failed renames included, and
                    // tries to remove the temp file.
                    tmp.delete();
                }
                return result;
            }

            @Override
            public String toString() {
                return "Download(" + url + " -> " + file.getName() + ")";
            }
        };
    }

    /**
     * Writes model as JSON into file with the app's Gson, the one the local models read with.
     * Without overwrite an existing file is kept.
     */
    public static ServiceInstruction writeModelToFile(final Object model, final File file, final boolean overwrite) {
        return new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext context) {
                // Checked first, so with overwrite false an existing file is neither rewritten nor
                // is its folder checked.
                if (file.exists() && !overwrite) {
                    return CODE_SUCCESS;
                }
                if (!ensureParent(file)) {
                    return CODE_IO_EXCEPTION;
                }
                File tmp = new File(file.getPath() + BasicOfflineStorage.TMP_SUFFIX);
                try {
                    // The GsonUtils helper and the Gson instance are both taken from the Dagger
                    // component when the step runs, not when it is built.
                    Dagger.component().getGsonUtils().toFile(model, tmp, Dagger.component().getGson());
                } catch (IOException e) {
                    tmp.delete();
                    return CODE_IO_EXCEPTION;
                }
                if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                    tmp.delete();
                    return CODE_IO_EXCEPTION;
                }
                return CODE_SUCCESS;
            }

            @Override
            public String toString() {
                return "WriteModel(" + file.getName() + ")";
            }
        };
    }

    /**
     * Deletes a file or a whole folder. Nothing to delete counts as success.
     */
    public static ServiceInstruction erase(final File file) {
        return new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext context) {
                // The delete helper returns true for a missing path, so erasing the same file
                // twice succeeds.
                return delete(file) ? CODE_SUCCESS : CODE_IO_EXCEPTION;
            }

            @Override
            public String toString() {
                return "Erase(" + file.getName() + ")";
            }
        };
    }

    /**
     * Pairs the items of both lists by identity: each new item brings its own sync instruction
     * (against its old version, or null when it is new), each old item that is gone its delete
     * instruction. Null lists count as empty.
     */
    @NonNull
    public static <T extends Synchronizable<T>> List<ServiceInstruction> compareLists(@Nullable List<T> newList,
                                                                                     @Nullable List<T> oldList,
                                                                                     OfflineEntity entity,
                                                                                     OfflineStorage storage) {
        // Replaced with empty lists so both loops run without null checks; for example, a null
        // oldList makes every new item sync against null.
        if (newList == null) {
            newList = Collections.emptyList();
        }
        if (oldList == null) {
            oldList = Collections.emptyList();
        }
        List<ServiceInstruction> result = new ArrayList<>();
        for (T item : newList) {
            // A null from find means no old version matches. A null instruction means the item
            // needs nothing and is skipped.
            ServiceInstruction instruction = item.getSyncInstruction(IdentityList.find(oldList, item), entity, storage);
            if (instruction != null) {
                result.add(instruction);
            }
        }
        // Old items still present in the new list get no delete here. For new [A, B] and old [B,
        // C], A syncs against null, B against the old B, and C gets its delete instruction.
        for (T old : oldList) {
            if (IdentityList.find(newList, old) == null) {
                ServiceInstruction instruction = old.getDeleteInstruction(entity, storage);
                if (instruction != null) {
                    result.add(instruction);
                }
            }
        }
        return result;
    }

    /**
     * Removes everything the entity has on disk, then drops it from its provider, which saves the
     * shorter list.
     */
    public static <T extends Synchronizable<T>> ServiceInstruction eraseEntity(final BasicOfflineEntity<T> entity,
                                                                               final OfflineStorage storage,
                                                                               final OfflineEntityProvider<T> provider,
                                                                               @Nullable T local) {
        // Listed in this order: the item's own delete if it has one, then erasing the sync folder,
        // then the entity folder, and last the forget step.
        List<ServiceInstruction> list = new ArrayList<>();
        if (local != null) {
            ServiceInstruction delete = local.getDeleteInstruction(entity, storage);
            if (delete != null) {
                list.add(delete);
            }
        }
        list.add(erase(storage.getEntitySyncPath(entity.getIdentity())));
        list.add(erase(storage.getEntityPath(entity.getIdentity())));
        list.add(new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext context) {
                // Size 0, progress 0 and UNKNOWN are set before removal, so anyone still holding
                // this entity object sees it reset.
                entity.getState().setSize(0);
                entity.getState().setProgress(0f);
                entity.getState().setState(OfflineState.State.UNKNOWN);
                // With a null provider the state is still reset, and nothing is removed from any
                // list.
                if (provider != null) {
                    provider.removeEntity(entity);
                }
                return CODE_SUCCESS;
            }

            @Override
            public String toString() {
                return "Forget(" + entity.getIdentity() + ")";
            }
        });
        return ClusterInstruction.create(list);
    }

    /**
     * Writes the entity list, waiting while another read or write holds it.
     */
    public static ServiceInstruction saveLocalEntities(final List<LocalEntityImpl> entities, final OfflineStorage storage) {
        // Copied when the instruction is built, so later changes to the caller's list do not
        // change what gets written.
        final List<LocalEntityImpl> copy = new ArrayList<>(entities);
        return new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext context) {
                try {
                    // writeList gives false once its retries run out or the thread is interrupted;
                    // an IOException from the storage also ends here. All of these become
                    // CODE_IO_EXCEPTION.
                    return writeList(storage, copy) ? CODE_SUCCESS : CODE_IO_EXCEPTION;
                } catch (IOException e) {
                    return CODE_IO_EXCEPTION;
                }
            }

            @Override
            public String toString() {
                return "SaveList(" + copy.size() + ")";
            }
        };
    }

    /**
     * Deletes every top-level entry of the offline root that the strategy does not keep.
     */
    public static ServiceInstruction cleanUpStorage(final Context context, final ExcludeStrategy strategy) {
        return new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext executionContext) {
                int result = CODE_SUCCESS;
                // listFiles returns null when the root is missing or cannot be read; that case
                // counts as success with nothing to clean.
                File[] files = BasicOfflineStorage.getRootFolder(context).listFiles();
                if (files != null) {
                    for (File file : files) {
                        // A failed delete marks the result but the loop goes on, so one stuck
                        // entry does not keep the others from being removed.
                        if (!strategy.exclude(file) && !delete(file)) {
                            result = CODE_IO_EXCEPTION;
                        }
                    }
                }
                return result;
            }

            @Override
            public String toString() {
                return "CleanUp(" + strategy + ")";
            }
        };
    }

    /**
     * Starts a sync folder as a copy of what is on the device, so the changes written into it
     * make up the whole new version. A left-over sync folder is dropped first.
     */
    static ServiceInstruction copyFolder(final File from, final File to) {
        return new ServiceInstruction() {
            @Override
            public TaskType describeTaskType() {
                return TaskType.LIGHT;
            }

            @Override
            public int execute(ExecutionContext context) {
                // delete returns true for a missing folder, so a first sync passes this step.
                if (!delete(to)) {
                    return CODE_IO_EXCEPTION;
                }
                try {
                    // With no entity folder yet, an empty sync folder is made instead of a copy.
                    if (from.exists()) {
                        FileUtils.copyDirectory(from, to);
                    } else if (!to.mkdirs()) {
                        return CODE_IO_EXCEPTION;
                    }
                } catch (IOException e) {
                    return CODE_IO_EXCEPTION;
                }
                return CODE_SUCCESS;
            }

            @Override
            public String toString() {
                return "Copy(" + from.getName() + " -> " + to.getName() + ")";
            }
        };
    }

    /**
     * Puts the finished sync folder in place of the entity folder.
     */
    static boolean replaceFolder(File from, File to) {
        // An absent sync folder is first created empty, so the entity folder is then replaced by
        // an empty one.
        if (!from.exists() && !from.mkdirs()) {
            return false;
        }
        // The rename is tried only after the old folder is fully removed; a folder that was
        // removed only in part is not restored.
        return delete(to) && from.renameTo(to);
    }

    /**
     * Reads the entity list, waiting while another read or write holds it.
     */
    @Nullable
    static List<LocalEntityImpl> readList(OfflineStorage storage) throws IOException {
        // This loop treats a null from readEntityList as busy. With 100 tries 50 ms apart it waits
        // about five seconds before returning null.
        for (int i = 0; i < LIST_ATTEMPTS; i++) {
            List<LocalEntityImpl> list = storage.readEntityList();
            if (list != null) {
                return list;
            }
            // An interrupt ends the wait at once, and null is returned.
            if (!sleep()) {
                break;
            }
        }
        return null;
    }

    /**
     * Same retry as readList: up to 100 tries 50 ms apart, about five seconds. False means no
     * write succeeded or the thread was interrupted. An IOException from the storage ends the loop
     * and reaches the caller.
     */
    static boolean writeList(OfflineStorage storage, List<LocalEntityImpl> list) throws IOException {
        for (int i = 0; i < LIST_ATTEMPTS; i++) {
            if (storage.writeEntityList(list)) {
                return true;
            }
            if (!sleep()) {
                break;
            }
        }
        return false;
    }

    private static boolean sleep() {
        try {
            // An interrupt comes back as false, which both retry loops take as a signal to stop
            // trying.
            Thread.sleep(50);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    private static boolean delete(File file) {
        if (!file.exists()) {
            return true;
        }
        return file.isDirectory() ? FileUtils.deleteDirectory(file) : file.delete();
    }

    private static boolean ensureParent(File file) {
        File parent = file.getParentFile();
        // A path with no parent passes. Otherwise the folder must exist or be created, so a parent
        // that is a plain file fails.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    private static void close(@Nullable java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * synchronized so that concurrent downloads build only one client. It allows 30 s to connect
     * and 60 s per read.
     */
    private static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(30, TimeUnit.SECONDS);
            httpClient.setReadTimeout(60, TimeUnit.SECONDS);
        }
        return httpClient;
    }
}
