package app.events;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where the crash reporter keeps its files: one directory per open session under root, finalized
 * reports, and priority reports (the reporter's own file store; not served).
 */
public final class FileStore {
    public final File root;
    public final File reportsDir;
    public final File priorityReportsDir;

    public FileStore(File baseDir) {
        this.root = new File(baseDir, "open-sessions");
        this.reportsDir = new File(baseDir, "reports");
        this.priorityReportsDir = new File(baseDir, "priority-reports");
    }

    /** Finalized reports. */
    public List<File> listCompleteFiles() {
        return toFileList(reportsDir.listFiles());
    }

    /** The directories of the sessions still open. */
    public List<File> listOpenFiles() {
        return toFileList(root.listFiles());
    }

    public List<File> listPriorityFiles() {
        return toFileList(priorityReportsDir.listFiles());
    }

    /** The session's directory, created when missing. */
    public File getSessionDir(String sessionId) {
        File dir = new File(root, sessionId);
        dir.mkdirs();
        return dir;
    }

    public File getEventFile(String sessionId, String name) {
        return new File(getSessionDir(sessionId), name);
    }

    /** A modifiable list of the entries; null (a missing directory) gives an empty list. */
    public static <T> List<T> toFileList(T[] entries) {
        return entries == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(entries));
    }

    public static void deleteFile(File file) {
        file.delete();
    }
}
