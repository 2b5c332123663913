/*
 * Lists the user's movie downloads and shows each row's live status by querying the system
 * DownloadManager with the row's stored download id on every bind. Row taps and delete taps both
 * go through the holder to the adapter's onClick, which chooses by view id. A tap on a completed
 * row opens the file in an external video player. A confirmed delete removes the DownloadManager
 * entry, the database record and the list item, then gives the shortened list to the host. The
 * host Context must implement OnDownloadAdapterChanged, because the constructor casts it.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.Download.DatabaseHandler;
import app.moviebox.nsol.movieboxx.Download.MovieDownload;
import app.moviebox.nsol.movieboxx.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.MyViewHolder> {

    private Context mContext;
    private List<MovieDownload> moviesList;
    /**
     * Taken from the Context in the constructor and told of the remaining list after each
     * successful delete.
     */
    private OnDownloadAdapterChanged mOnDownloadAdapterChanged;

    public DownloadAdapter(Context mContext, ArrayList<MovieDownload> moviesList) {
        this.moviesList = moviesList;
        this.mContext = mContext;
        // Throws ClassCastException unless the Context passed in implements
        // OnDownloadAdapterChanged, so the adapter has to be created from such a host.
        this.mOnDownloadAdapterChanged= (OnDownloadAdapterChanged) mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.download_list, parent, false);

        return new MyViewHolder(this, itemView);


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        MovieDownload movie = moviesList.get(position);
        holder.title.setText(movie.getMOVIENAME());
        // Status text, progress and clickability come from a fresh DownloadManager query on every
        // bind, so a rebind shows the download's current state.
        setInitialdata(movie.getDownloadId(),holder.progress, holder.prg, holder.mLinearLayoutDownload, holder.btnDelete);
        Glide.with(mContext).load(movie.getMOVIEIMAGE()).into(holder.img);
    }

    // Returns the download status for known states, otherwise the bytes downloaded so far.
    private long setInitialdata(String downloadId,ProgressBar progress, TextView prg,
                                LinearLayout linearLayoutDownload, ImageView btnDelete) {
        // Starts at 0, so the catch path returns 0; the known-status branches overwrite it with a
        // STATUS_ constant, and only the final else returns the real byte count.
        long bytes_downloaded=0;
        try {

            DownloadManager downloadManager=(DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query q = new DownloadManager.Query();
            // downloadId must be a numeric string; anything else throws NumberFormatException,
            // which is caught below like a missing download.
            q.setFilterById(Long.parseLong(downloadId));
            Cursor cursor = downloadManager.query(q);
            // With no matching download, moveToFirst returns false and the getLong below throws;
            // the catch logs it, shows the row as failed and returns 0.
            cursor.moveToFirst();
             bytes_downloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long bytes_total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Multiplying before dividing keeps the percentage from truncating to 0, e.g.
                // 25000000 * 100 / 100000000 = 25. An unknown total of -1 or a zero total gives 0
                // instead of a negative value or a division by zero.
                long dl_progress = bytes_total > 0 ? (bytes_downloaded * 100) / bytes_total : 0;
                if (cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                    progress.setProgress((int) dl_progress);
                    prg.setText("Completed");
                    // Only a successful download makes the row tappable, and a row tap is what
                    // opens the file in onClick.
                    linearLayoutDownload.setClickable(true);
                    // From here on the return value is the status code, not a byte count.
                    bytes_downloaded=DownloadManager.STATUS_SUCCESSFUL;
                } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    progress.setProgress((int) dl_progress);
                    prg.setText("Failed");
                    linearLayoutDownload.setClickable(false);
                    btnDelete.setClickable(true);
                    bytes_downloaded=DownloadManager.STATUS_FAILED;

                } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PENDING) {
                    progress.setProgress((int) dl_progress);
                    prg.setText("Pending");
                    linearLayoutDownload.setClickable(false);
                    btnDelete.setClickable(true);
                    bytes_downloaded=DownloadManager.STATUS_PENDING;

                } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_RUNNING) {
                    progress.setProgress((int) dl_progress);
                    prg.setText(String.valueOf(dl_progress) + " / 100");
                    linearLayoutDownload.setClickable(false);
                    btnDelete.setClickable(true);
                    bytes_downloaded=DownloadManager.STATUS_RUNNING;

                } else {
                    progress.setProgress((int) dl_progress);
                    prg.setText("Paused");
                    linearLayoutDownload.setClickable(false);
                    btnDelete.setClickable(true);
                }
                cursor.close();
        } catch(Exception e){
            e.printStackTrace();
            progress.setProgress(0);
            prg.setText("Failed");
            linearLayoutDownload.setClickable(false);
            btnDelete.setClickable(true);
        }
        return bytes_downloaded;
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }

    /**
     * Finds the row's views and sends both row taps and delete taps to the adapter's onClick,
     * together with the position the holder has at the moment of the tap.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, year,prg;
        private DownloadAdapter mDownloadAdapter;
        private ImageView img;
        private ProgressBar progress;
        private ImageView  btnDelete;
        private LinearLayout mLinearLayoutDownload;

        public MyViewHolder(DownloadAdapter downloadAdapter, View view) {
            super(view);
            mDownloadAdapter = downloadAdapter;
            title = view.findViewById(R.id.tv_name_download);
            img = view.findViewById(R.id.img_download);
            progress = view.findViewById(R.id.progressbar_download);
            prg = view.findViewById(R.id.tv_progress);
            btnDelete = view.findViewById(R.id.btn_delete);
            mLinearLayoutDownload = view.findViewById(R.id.ll_download);
            mLinearLayoutDownload.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mDownloadAdapter.onClick(view,getAdapterPosition());
                }
            });
            btnDelete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    mDownloadAdapter.onClick(view,getAdapterPosition());
                }
            });
        }
    }
    /**
     * Scans the list in order and matches ids ignoring case. Only the first match is updated, and
     * an unknown id changes nothing.
     */
    public void updateProgress(String  downloadId, String downloadProgress) {
        for (int i=0;i<moviesList.size();i++) {
            MovieDownload movieDownload=moviesList.get(i);
            if (movieDownload.getDownloadId().equalsIgnoreCase(downloadId)) {
                movieDownload.setProgress(downloadProgress);
                moviesList.set(i,movieDownload);
                // Rebinding the row runs onBindViewHolder, which queries DownloadManager again.
                notifyItemChanged(i);
                break;
            }

        }
    }
    /**
     * The row layout plays the file. Any other view id, which here can only be the delete button,
     * opens the delete confirmation.
     */
    private void onClick(View view, int adapterPosition) {
        if(view.getId()==R.id.ll_download){
            MovieDownload movieDownload=moviesList.get(adapterPosition);
            File file=new File(movieDownload.getMOVIEPATH());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri videoUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext()
                        .getPackageName() + ".provider", file);
                intent.setDataAndType(videoUri, "video/*");
                // Lets the receiving player read the content Uri without holding storage
                // permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.setDataAndType(Uri.fromFile(file), "video/*");
            }
            mContext.startActivity(intent);
        }else{
            AlertDialog deleteDialog = new AlertDialog.Builder(view.getContext())
                    .setTitle(R.string.delete)
                    .setMessage(R.string.sure_to_delete)
                    .setIcon(R.drawable.ic_delete)
                    .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Uses the position captured when the delete button was tapped, not
                            // one read when the dialog is confirmed.
                            MovieDownload movieDownload=moviesList.get(adapterPosition);
                            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                            if (downloadManager != null) {
                                // Cancels the download and deletes its file, and returns how many
                                // entries were removed. Long.valueOf throws NumberFormatException
                                // if the stored id is not numeric.
                                int removedCount = downloadManager.remove(Long.valueOf(movieDownload.getDownloadId()));

                                // If DownloadManager removed nothing, the database record and the
                                // list row are kept and the dialog simply closes.
                                if (removedCount > 0) {
                                    DatabaseHandler db = new DatabaseHandler(view.getContext());
                                    db.deleteMovie(movieDownload.getMovieId());
                                    moviesList.remove(adapterPosition);
                                    notifyItemRemoved(adapterPosition);
                                    if(mOnDownloadAdapterChanged!=null){
                                        // Passes the same list instance this adapter holds, so the
                                        // host and the adapter share it.
                                        mOnDownloadAdapterChanged.updateAdapter(moviesList);
                                    }

                                }

                            }

                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            deleteDialog.show();

        }
    }
    /**
     * Implemented by the host Context so it hears about the list that is left after a delete.
     */
    public interface OnDownloadAdapterChanged{
        void updateAdapter(List<MovieDownload> movies);
    }
}
