/*
 * Lists a show's episodes in a RecyclerView and turns play and download taps into presenter calls.
 * Each row shows the episode image, "Ep" plus its number, the description and the release date.
 * The buttons change with the episode's download status. Both buttons reach the adapter's private
 * onClick through the holder, which tells them apart by view id, and for download also by the
 * button's current text. updateEpisodeStatus lets outside code push a new download state for one
 * episode and rebinds only that row. The category, fixed at construction, decides in each new
 * holder whether download is shown disabled.
 */
package app.moviebox.nsol.movieboxx.Adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.moviebox.nsol.movieboxx.R;
import app.moviebox.nsol.movieboxx.api.model.Episode;
import app.moviebox.nsol.movieboxx.contract.MovieDetailContract;
import app.moviebox.nsol.movieboxx.util.ConnectionDetecter;
import app.moviebox.nsol.movieboxx.util.Utility;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MoviesDetailAdapter extends RecyclerView.Adapter<MoviesDetailAdapter.MyViewHolder> {

  /**
   * Held by reference: appendData and updateEpisodeStatus change it in place, and getEpisodeList
   * hands out this same list.
   */
  private List<Episode> mEpisodeList;

  private Context mContext;
  /**
   * Assigned by every holder constructor to the adapter passed in, which is this adapter, so
   * holders reach onClick through it.
   */
  private MoviesDetailAdapter mMoviesAdapter;
  private String mMovieTitle;
  private MovieDetailContract.Presenter mPresenter;
  private String mMovieCategory;

  public MoviesDetailAdapter(Context mContext, List<Episode> episodeList, String title,
      MovieDetailContract.Presenter presenter, String category) {
    this.mEpisodeList = episodeList;
    this.mContext = mContext;
    mMovieTitle = title;
    mPresenter = presenter;
    mMovieCategory = category;
  }

  /**
   * On download, the text "Watch Offline" plays the stored file. Any other text starts a download:
   * the episode id is first reported with the value from Utility.getMacAddress, then the id, link,
   * a name such as "Title Ep 3", avatar and subtitle are passed on. Play sends the episode, the
   * title and the link read from the button's tag.
   */
  private void onClick(int adapterPosition, View view) {
    if (view.getId() == R.id.btn_download) {
      String btnText = ((Button) view).getText().toString();
      // The case-insensitive match against this literal must agree with the text onBindViewHolder
      // sets for finished downloads.
      if (btnText.equalsIgnoreCase("Watch Offline")) {
        Episode episode = mEpisodeList.get(adapterPosition);
        mPresenter.playOffline(episode.getDownloadFilePath());
      } else {
        Episode episode = mEpisodeList.get(adapterPosition);
        mPresenter.onClickDownloadTvShow(episode.getEpisodeId(), Utility.getMacAddress(mContext));
        mPresenter.onClickEpisodeDownload(episode.getEpisodeId(), episode.getLinkUrl(),
            mMovieTitle + " Ep " + episode.getEpisodeNumber(), episode.getEpisodeAvatar(),
            episode.getSubTitle());
      }
    } else if (view.getId() == R.id.btn_play) {
      // The tag holds the episode's link url, set in onBindViewHolder.
      String linkUrl = (String) view.getTag();

      Episode episode = mEpisodeList.get(adapterPosition);
      mPresenter.ClickPlay(episode, mMovieTitle, linkUrl, Utility.getMacAddress(mContext));
    }
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.tv_episode, parent, false);
    return new MoviesDetailAdapter.MyViewHolder(this, v);
  }

  /**
   * The download statuses "8" and "1" change the buttons here. Any other status shows them as the
   * layout does, so a recycled holder keeps nothing from the episode it showed before.
   */
  @Override public void onBindViewHolder(MoviesDetailAdapter.MyViewHolder holder, int position) {
    Episode episode = mEpisodeList.get(position);
    Glide.with(mContext).load(episode.getEpisodeAvatar()).into(holder.mImgTvshowEpisode);
    holder.mTextViewEpisodeName.setText("Ep " + episode.getEpisodeNumber());
    holder.mTextViewEpisodeDesc.setText(episode.getDescription());
    holder.mTextViewEpisodeReleaseDate.setText(episode.getReleaseDate());

    // status 8: download finished, status 1: download in progress
    if (episode.getDownloadStatus() != null && episode.getDownloadStatus()
        .equalsIgnoreCase(String.valueOf(DownloadManager.STATUS_SUCCESSFUL))) {
      holder.mButtonPlay.setVisibility(View.INVISIBLE);
      holder.mButtonDownload.setText("Watch Offline");
      holder.mButtonDownload.setEnabled(true);
    } else if (episode.getDownloadStatus() != null && episode.getDownloadStatus()
        .equalsIgnoreCase(String.valueOf(DownloadManager.STATUS_PENDING))) {
      holder.mButtonPlay.setVisibility(View.INVISIBLE);
      holder.mButtonDownload.setText(R.string.downloading);
      holder.mButtonDownload.setEnabled(false);
    } else {
      holder.mButtonPlay.setVisibility(View.VISIBLE);
      holder.mButtonDownload.setText(R.string.download);
      holder.mButtonDownload.setEnabled(true);
    }
    // Tags are set on every bind, so a recycled row carries the link of the episode it now shows.
    holder.mButtonDownload.setTag(episode.getLinkUrl());
    holder.mButtonPlay.setTag(episode.getLinkUrl());
  }

  @Override public int getItemCount() {
    return mEpisodeList.size();
  }

  public void appendData(ArrayList<Episode> movielist) {
    mEpisodeList.addAll(movielist);
    this.notifyDataSetChanged();
  }

  /**
   * Matches by episode id, ignoring case, and updates only the first match. It copies the status,
   * download id and file path onto the stored episode, then rebinds that one row. If no id
   * matches, nothing changes. Every stored episode needs a non-null id, since equalsIgnoreCase is
   * called on it.
   */
  public void updateEpisodeStatus(Episode episodeDownload) {
    for (int i = 0; i < mEpisodeList.size(); i++) {
      Episode episode = mEpisodeList.get(i);
      if (episode.getEpisodeId().equalsIgnoreCase(episodeDownload.getEpisodeId())) {
        episode.setDownloadStatus(episodeDownload.getDownloadStatus());
        episode.setDownloadId(episodeDownload.getDownloadId());
        episode.setDownloadFilePath(episodeDownload.getDownloadFilePath());
        mEpisodeList.set(i, episode);
        // Redraws only row i, e.g. status "8" on the third episode turns only that row's download
        // button into "Watch Offline".
        this.notifyItemChanged(i);
        break;
      }
    }
  }

  public List<Episode> getEpisodeList() {
    return mEpisodeList;
  }

  public class MyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_tvshow_episode) ImageView mImgTvshowEpisode;
    @BindView(R.id.tv_episode_name) TextView mTextViewEpisodeName;
    @BindView(R.id.tv_episode_releasedate) TextView mTextViewEpisodeReleaseDate;
    @BindView(R.id.tv_episode_desc) TextView mTextViewEpisodeDesc;
    @BindView(R.id.btn_play) Button mButtonPlay;
    @BindView(R.id.btn_download) Button mButtonDownload;

    public MyViewHolder(MoviesDetailAdapter moviesadapter, View view) {
      super(view);
      ButterKnife.bind(this, view);
      mMoviesAdapter = moviesadapter;

      // Runs once per holder at creation, with the category given to the adapter, and matches
      // "Comming Soon" as spelled, ignoring case. The button is made unclickable, with the
      // disabled background and the main text color, and onBindViewHolder does not touch these
      // three settings.
      if (mMovieCategory.equalsIgnoreCase("Comming Soon")) {
        mButtonDownload.setClickable(false);
        mButtonDownload.setBackground(
            mContext.getResources().getDrawable(R.drawable.boarderdisable));
        mButtonDownload.setTextColor(mContext.getResources().getColor(R.color.main));
      }
    }

    /**
     * Both click handlers check connectivity first and only then forward to onClick with the
     * holder's current adapter position.
     */
    @OnClick(R.id.btn_download) public void onClickDownload(View view) {
      if (!ConnectionDetecter.isConnectingToInternet(mContext)) {
        Utility.openInternetConnectionDialog(mContext);
      } else {
        mMoviesAdapter.onClick(getAdapterPosition(), view);
      }
    }

    @OnClick(R.id.btn_play) public void onClickplay(View view) {
      if (!ConnectionDetecter.isConnectingToInternet(mContext)) {
        Utility.openInternetConnectionDialog(mContext);
      } else {
        mMoviesAdapter.onClick(getAdapterPosition(), view);
      }
    }
  }
}
