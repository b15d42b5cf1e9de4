/*
 * Keeps a persistent registry of download tasks in Hawk storage: tasks by game id with an ordered
 * id list, and tasks by package name with an ordered list of packages registered for install. All
 * state is static and shared; getInstance loads it from storage once, and each change updates
 * memory and then writes the affected collections back under the four keys.
 */
package com.quavizo.lhhgame.download;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DownloadManager {

    /**
     * Loads the four collections once per process, with the current empty ones as defaults when
     * nothing is stored, then creates the shared instance on first use.
     */
    public static DownloadManager getInstance(Context context) {
        if (!isInit) {
            tasks = Hawk.get(HASKMAPKEY, tasks);
            keys = Hawk.get(ARRAYKEY, keys);
            pkgs = Hawk.get(HASKMAPPKGKEY, pkgs);
            pkg = Hawk.get(ARRAYPKGKEY, pkg);
            isInit = true;
        }
        if (manager == null) {
            manager = new DownloadManager();
        }
        return manager;
    }

    private static DownloadManager manager = null;

    /**
     * Game id to its latest Task; keys holds the same ids in the order they were first added,
     * which getTaskList follows.
     */
    private static HashMap<String, Task> tasks = new HashMap<>();
    private static ArrayList<String> keys = new ArrayList<>();
    /**
     * Package name to Task, filled only for tasks with a package; pkg lists packages registered
     * through addInstallTask, in registration order.
     */
    private static HashMap<String, Task> pkgs = new HashMap<>();
    private static ArrayList<String> pkg = new ArrayList<>();
    public static final String HASKMAPKEY = "hash_map_key";
    public static final String ARRAYKEY = "array_key";
    public static final String HASKMAPPKGKEY = "hash_map_pkg_key";
    public static final String ARRAYPKGKEY = "array_pkg_key";
    private static boolean isInit = false;

    public void logPkgs() {
        if (pkg != null) {
            Logger.e(pkg.toString());
        }
    }

    /**
     * Adds the game id to keys only once, so re-saving a task replaces its map entry without
     * moving it in the list.
     */
    private void saveTaskToHawk(Task task) {
        synchronized (this) {
            if (!keys.contains(task.getGameId())) {
                keys.add(task.getGameId());
                Hawk.put(ARRAYKEY, keys);
            }
            tasks.put(task.getGameId(), task);
            // A task whose package is not known yet (a browser download) is not mapped by package.
            if (task.getPackageName() != null) {
                pkgs.put(task.getPackageName(), task);
            }
            Hawk.put(HASKMAPKEY, tasks);
            Hawk.put(HASKMAPPKGKEY, pkgs);
        }
    }

    public void addTask(Task task) {
        saveTaskToHawk(task);
    }

    private void taskOver(Task task) {
        task.setState(DownloadState.FINISH);
        saveTaskToHawk(task);
    }

    public void addInstallTask(String pkgn) {
        synchronized (this) {
            if (!pkg.contains(pkgn)) {
                pkg.add(pkgn);
                Hawk.put(ARRAYPKGKEY, pkg);
            }
            // Only a task already mapped by this package switches to INSTALL; otherwise just the
            // package is recorded.
            if (pkgs.containsKey(pkgn)) {
                Task task = pkgs.get(pkgn);
                task.setState(DownloadState.INSTALL);
                saveTaskToHawk(task);
            }
        }
    }

    public void removeInstallTask(String pkgn) {
        synchronized (this) {
            // Unknown packages are ignored; for a known one with a mapped task, a missing file
            // sends the task to deleteTask, which drops it from every collection.
            if (pkg.contains(pkgn)) {
                pkg.remove(pkgn);
                if (pkgs.containsKey(pkgn)) {
                    Task task = pkgs.get(pkgn);
                    // Keep the task as finished if its downloaded file is still there
                    if (checkTask(task.getPath())) {
                        task.setState(DownloadState.FINISH);
                        addTask(task);
                    } else {
                        deleteTask(task);
                    }
                }
                Hawk.put(ARRAYPKGKEY, pkg);
            }
        }
    }

    /**
     * Path must be non-null, since the File constructor throws on null.
     */
    private boolean checkTask(String path) {
        File file = new File(path);
        return file.exists();
    }

    public boolean requestInstall(String pkgn) {
        synchronized (this) {
            return pkg.contains(pkgn);
        }
    }

    public void pauseTask(Task task) {
        task.setState(DownloadState.PAUSE);
        saveTaskToHawk(task);
    }

    /**
     * Removes the id from keys and tasks and the package from pkgs and pkg, then rewrites all four
     * stored entries even if nothing changed.
     */
    public void deleteTask(Task task) {
        synchronized (this) {
            if (keys.contains(task.getGameId())) {
                if (tasks.containsKey(task.getGameId())) {
                    tasks.remove(task.getGameId());
                }
                keys.remove(task.getGameId());
            }
            // The pkgs entry goes with the task, so a later install cannot bring it back.
            if (pkgs.containsKey(task.getPackageName())) {
                pkgs.remove(task.getPackageName());
            }
            if (pkg.contains(task.getPackageName())) {
                pkg.remove(task.getPackageName());
            }
            Hawk.put(ARRAYKEY, keys);
            Hawk.put(ARRAYPKGKEY, pkg);
            Hawk.put(HASKMAPKEY, tasks);
            Hawk.put(HASKMAPPKGKEY, pkgs);
        }
    }

    /**
     * Returns a new list in keys order, skipping ids with no task; e.g. keys [a, b] with only b
     * stored yields [task b]; the Task objects themselves are shared, not copied.
     */
    public ArrayList<Task> getTaskList() {
        synchronized (this) {
            ArrayList<Task> result = new ArrayList<>();
            for (String key : keys) {
                if (tasks.containsKey(key)) {
                    result.add(tasks.get(key));
                }
            }
            return result;
        }
    }

    /**
     * Same pattern over pkg, giving only registered packages that have a mapped task.
     */
    public ArrayList<Task> getGameList() {
        synchronized (this) {
            ArrayList<Task> result = new ArrayList<>();
            if (pkg != null) {
                for (String s : pkg) {
                    if (pkgs.containsKey(s)) {
                        result.add(pkgs.get(s));
                    }
                }
            }
            return result;
        }
    }

    /**
     * Deletes only the stored copies; the static collections keep their entries, so any later save
     * writes them back.
     */
    public static void clear() {
        Hawk.delete(HASKMAPPKGKEY);
        Hawk.delete(ARRAYPKGKEY);
        Hawk.delete(ARRAYKEY);
        Hawk.delete(HASKMAPKEY);
    }

    /**
     * True while the id stays in keys, that is after addTask and before deleteTask.
     */
    public boolean isAddTask(String gameid) {
        return keys.contains(gameid);
    }
}
