/*
 * Looks up one DownloadManager entry by the id passed in the start intent and turns its byte
 * counts into a whole-number percentage. It then records the status, file path and progress
 * through DatabaseHandler and broadcasts the same values inside the app. As an IntentService it
 * handles start intents one at a time on a worker thread, so the fields are overwritten on each
 * request and cleared in onDestroy. Only successful, failed, pending and running statuses can lead
 * to a database update or broadcast. Any other status, a missing row or an empty id does nothing,
 * and exceptions are only printed.
 */
package app.moviebox.nsol.movieboxx.util;

import android.app.DownloadManager;
import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;

import java.io.File;

public class DownloadProgressService extends IntentService {
    /**
     * The last computed percentage, from 0 to 100 while downloaded bytes do not exceed the total.
     * It is written and read within a single onHandleIntent call.
     */
    private long mDownloadProgress;
    /**
     * Kept as the string from the extras: it is parsed to long only for the query, and the string
     * itself goes to the database and the broadcast.
     */
    String mDownloadId;
    private DownloadManager mDownloadManager;


    /**
     * IntentService needs a no-argument constructor; the name passed to super names its worker
     * thread.
     */
    public DownloadProgressService() {
        super("Download Progress Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Defaults to "" when the extra is absent, so the check below skips all work. A
                // non-numeric id makes Long.parseLong throw, and the outer catch handles it.
                mDownloadId = bundle.getString(Constant.DOWNLOAD_ID, "");
                if (!mDownloadId.equalsIgnoreCase("")) {
                    mDownloadManager = (DownloadManager) getApplicationContext().getSystemService(DOWNLOAD_SERVICE);
                    DownloadManager.Query downQuery = new DownloadManager.Query();
                    downQuery.setFilterById(Long.parseLong(mDownloadId));
                    Cursor c = mDownloadManager.query(downQuery);
                    // An unknown or removed id leaves the cursor empty, so nothing is recorded or
                    // broadcast.
                    if (c.moveToFirst()) {
                        String filePath = null;
                        int localUriIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        // getColumnIndex returns -1 for an absent column; in that case no status
                        // branch runs.
                        if (localUriIndex != -1) {
                            String localUri = c.getString(localUriIndex);
                            // The local URI can be null before the file exists. filePath then
                            // stays null, which skips the database update but still broadcasts a
                            // null path.
                            if (localUri != null) {
                                Uri uri = Uri.parse(localUri);
                                File file = new File(uri.getPath());
                                filePath = file.getAbsolutePath();
                            }
                            // On success the database gets the fixed string "100", while the
                            // broadcast carries the percentage computed from the byte counts.
                            if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                                long bytesDownloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                // Multiplying before dividing keeps integer precision: 45,000,000
                                // of 90,000,000 bytes gives 4,500,000,000 / 90,000,000 = 50. A
                                // total of -1 or 0, as when the size is unknown, takes the guard
                                // and yields 0 instead of a negative value or a division by zero.
                                mDownloadProgress = totalSize > 0 ? 100 * bytesDownloaded / totalSize : 0;
                                if (filePath != null) {
                                    DatabaseHandler database = new DatabaseHandler(getApplicationContext());
                                    database.updateMovieRecord(DownloadManager.STATUS_SUCCESSFUL, mDownloadId, filePath, "100");
                                    database.close();
                                }
                                c.close();
                                sendIntent(mDownloadId, String.valueOf(mDownloadProgress), String.valueOf(DownloadManager.STATUS_SUCCESSFUL), filePath);
                            } else if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                                long bytesDownloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                mDownloadProgress = totalSize > 0 ? 100 * bytesDownloaded / totalSize : 0;
                                if (filePath != null) {
                                    DatabaseHandler database = new DatabaseHandler(getApplicationContext());
                                    database.updateMovieRecord(DownloadManager.STATUS_FAILED, mDownloadId, filePath, String.valueOf(mDownloadProgress));
                                    database.close();
                                }
                                c.close();
                                sendIntent(mDownloadId, String.valueOf(mDownloadProgress), String.valueOf(DownloadManager.STATUS_FAILED), filePath);
                            } else if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PENDING) {
                                long bytesDownloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                mDownloadProgress = totalSize > 0 ? 100 * bytesDownloaded / totalSize : 0;
                                if (filePath != null) {
                                    DatabaseHandler database = new DatabaseHandler(getApplicationContext());
                                    database.updateMovieRecord(DownloadManager.STATUS_PENDING, mDownloadId, filePath, String.valueOf(mDownloadProgress));
                                    database.close();
                                }
                                c.close();
                                sendIntent(mDownloadId, String.valueOf(mDownloadProgress), String.valueOf(DownloadManager.STATUS_PENDING), filePath);
                            } else if (c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
                                long bytesDownloaded = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                                long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                                mDownloadProgress = totalSize > 0 ? 100 * bytesDownloaded / totalSize : 0;
                                if (filePath != null) {
                                    DatabaseHandler database = new DatabaseHandler(getApplicationContext());
                                    database.updateMovieRecord(DownloadManager.STATUS_RUNNING, mDownloadId, filePath, String.valueOf(mDownloadProgress));
                                    database.close();
                                }
                                c.close();
                                sendIntent(mDownloadId, String.valueOf(mDownloadProgress), String.valueOf(DownloadManager.STATUS_RUNNING), filePath);

                            }
                        }
                    }
                    c.close();
                }
            }
        } catch (Exception e) {
            // After an exception no broadcast is sent, so listeners get no update for that
            // request.
            e.printStackTrace();
        }
    }

    /**
     * LocalBroadcastManager delivers only to receivers registered in this app's process for
     * SERVICE_PROGRESS. Every value is sent as a string, so a receiver must parse progress and
     * status if it needs numbers.
     */
    private void sendIntent(String downloadId, String progress, String status, String filePath) {
        Intent intent = new Intent(Constant.SERVICE_PROGRESS);
        intent.putExtra(Constant.DOWNLOAD_ID, downloadId);
        intent.putExtra(Constant.PROGRESS, progress);
        intent.putExtra(Constant.DOWNLOAD_STATUS, status);
        intent.putExtra(Constant.DOWNLOAD_FILE_PATH, filePath);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Empty override: removing the app's task runs no extra handling here.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDownloadId = null;
        mDownloadManager = null;
        mDownloadProgress = 0;
    }
}
