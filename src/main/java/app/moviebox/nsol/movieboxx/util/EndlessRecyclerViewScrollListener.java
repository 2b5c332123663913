package app.moviebox.nsol.movieboxx.util;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a grid is scrolled near its end. Pages are counted from 1: the
 * first call of onLoadMore carries 1, the next 2, and so on. A new call comes only after the list
 * has grown since the previous one, so each page is asked for once; a list that shrinks (new
 * content) starts the count again.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible item when the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD_ROWS = 5;

    private final GridLayoutManager mLayoutManager;
    private final int mVisibleThreshold;

    /**
     * The page last asked for; 0 until the first call.
     */
    private int mCurrentPage = 0;
    /**
     * Item count seen after the last load.
     */
    private int mPreviousTotalItemCount = 0;
    /**
     * True while waiting for the items of the last page (or of the caller's own first page).
     */
    private boolean mLoading = true;

    public EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = VISIBLE_THRESHOLD_ROWS * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
        int totalItemCount = mLayoutManager.getItemCount();

        // The list was replaced by a shorter one: count pages again from the start.
        if (totalItemCount < mPreviousTotalItemCount) {
            mCurrentPage = 0;
            mPreviousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                mLoading = true;
            }
        }

        // The awaited page has arrived.
        if (mLoading && totalItemCount > mPreviousTotalItemCount) {
            mLoading = false;
            mPreviousTotalItemCount = totalItemCount;
        }

        if (!mLoading && lastVisibleItemPosition + mVisibleThreshold > totalItemCount) {
            mCurrentPage++;
            mLoading = true;
            onLoadMore(mCurrentPage, totalItemCount, view);
        }
    }

    /**
     * Called once per new page.
     *
     * @param page            the page number, 1 on the first call
     * @param totalItemsCount the number of items in the list now
     * @param view            the scrolled list
     */
    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);
}
