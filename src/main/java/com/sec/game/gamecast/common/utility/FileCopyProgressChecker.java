/*
 * Background task that watches a list of files being copied elsewhere and reports their combined
 * progress by polling file sizes. Callers register each file and its expected final size with
 * addNewFile, and set a listener, before execute runs. doInBackground walks the list in order,
 * sleeps 33 ms between polls, and moves to the next file once the current one reaches its
 * registered size. Progress is the registered bytes of finished files plus the current file's
 * length, divided by the total, and it reaches the listener on the UI thread. onProgressCompleted
 * fires once the loop ends, unless the task was cancelled.
 */
package com.sec.game.gamecast.common.utility;

import android.os.AsyncTask;

import com.sec.game.gamecast.common.logger.TLog;

import java.io.File;
import java.util.ArrayList;

public class FileCopyProgressChecker extends AsyncTask<Void, Integer, Void> {

    /**
     * index and prevSizeSum are written by the worker thread and read by onProgressUpdate and
     * getFilePercentage. files and totalFileSize grow only through addNewFile.
     */
    ArrayList<Node> files;
    int      index;
    long    prevSizeSum;
    long    totalFileSize;
    ProgressCheckerListener listener = null;

    public FileCopyProgressChecker(){
        TLog.i("SaveToGallery FileCopyProgressChecker:constructor");

        files           = null;
        files           = new ArrayList<>();
        index           = 0;
        prevSizeSum     = 0;
        totalFileSize   = 0;
        listener        = null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    public void setProgressCheckerListener(ProgressCheckerListener _listener) {
        TLog.i("SaveToGallery FileCopyProgressChecker:setProgressCheckerListener");
        this.listener = _listener;
    }

    public void addNewFile(String fileName, long fileSize) {
        files.add(new Node(fileName, fileSize));
        totalFileSize += fileSize;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);

        // The update may run on the UI thread after the loop has already set index to
        // files.size(), so the bounds check prevents a get past the end.
        if(index >= 0 && index < files.size()) {
            listener.onProgressChanged(files.get(index).fileName,
                    index,
                    files.size(),
                    values[0]);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        TLog.i("SaveToGallery FileCopyProgressChecker:doInBackground");

        for(index = 0; index < files.size(); index++) {

            File currentFile = new File(files.get(index).fileName);

            // Poll the file until it reaches its expected size or the task is cancelled
            while(isCancelled() == false) {

                try {
                    Thread.sleep(33);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if(listener != null) {
                    int percentage = getFilePercentage(currentFile);
                    publishProgress(percentage);
                }

                // Completion needs the length to equal the registered size exactly.
                if(isFileCopyCompleted(currentFile, files.get(index).fileSize) == true)
                    break;
            }

            // The registered size is added, not the size measured on disk.
            prevSizeSum += files.get(index).fileSize;
        }

        return null;
    }

    @Override
    protected void onCancelled() {
        TLog.i("SaveToGallery FileCopyProgressChecker:onCancelled");
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        TLog.i("SaveToGallery FileCopyProgressChecker:onPostExecute");
        super.onPostExecute(aVoid);

        if(listener != null)
            listener.onProgressCompleted();
    }

    int getFilePercentage(File file) {
        int progress = 0;

        if(file.exists()) {
            // Uses float division: with a total of 300, 100 bytes already finished, and 50 bytes
            // of the current file on disk, the result is (50 + 100) / 300 × 100 = 50. A file that
            // does not exist yet reports 0.
            progress = (int)(((float)(file.length() + prevSizeSum) / (float)totalFileSize) * 100);
        }

        return progress;
    }

    boolean isFileCopyCompleted(File file, long originSize) {

        if(file.exists() && file.length() == originSize) {
            return true;
        }

        return false;
    }

    static class Node {

        public String   fileName;
        public long     fileSize;

        public Node(String _filename, long _filesize) {
            this.fileName = _filename;
            this.fileSize = _filesize;
        }
    }

    public interface ProgressCheckerListener {
        void onProgressChanged(String filename, int fileIndex, int totalFile, int progress);
        void onProgressCompleted();
    }
}
