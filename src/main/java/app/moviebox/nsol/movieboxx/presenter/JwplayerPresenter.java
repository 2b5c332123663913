/*
 * Feeds the player screen from the launching Bundle. onCreate reads the movie id, title, URL, type
 * and the subtitle name and URL lists, and passes all of them except the type to the view. The id
 * and type are kept in fields because onClosePlayer later sends them, with the device address, to
 * the model. The model's ipCheck callback is shown as a dialog.
 */
package app.moviebox.nsol.movieboxx.presenter;

import android.os.Bundle;

import app.moviebox.nsol.movieboxx.contract.JwplayerViewContract;
import app.moviebox.nsol.movieboxx.model.JwplayerModel;

import java.util.ArrayList;

public class JwplayerPresenter implements JwplayerViewContract.Presenter {
    private JwplayerViewContract.View mView;
    private JwplayerViewContract.Model mModel;
    private Bundle mBundle;
    /**
     * Set only in onCreate. They stay null when no Bundle was given, and onClosePlayer passes them
     * on as they are.
     */
    private String movieId,type;


    public JwplayerPresenter(JwplayerViewContract.View view, Bundle data) {
        this.mView = view;
        this.mModel = new JwplayerModel(this);
        this.mBundle = data;
    }

    @Override
    public void onCreate() {
        if(mView != null){
            mView.initView();
            if(mBundle != null){
              movieId = mBundle.getString("movie_id" , "");
                String movieTitle = mBundle.getString("movie_title" , "");
                String movieUrl = mBundle.getString("movie_url" , "");
                type = mBundle.getString("type" , "");
                // These lists are null when their keys are missing, and they are passed to the
                // view unchanged.
                ArrayList<String> movieSubTitleName = mBundle.getStringArrayList("movie_subtitle_name");
                ArrayList<String> movieSubTitleurl = mBundle.getStringArrayList("movie_subtitle_url");

                mView.setInitData(movieId,movieTitle , movieUrl , movieSubTitleName ,movieSubTitleurl);
            }
        }
    }

    /**
     * Clears the Bundle's contents, not just the reference, before dropping it. The model is not
     * released here.
     */
    @Override
    public void onDestroy() {
        mView = null;
        if (mBundle != null) {
            mBundle.clear();
        }
        mBundle = null;
    }

    @Override
    public void onClosePlayer(String macAddress) {
        mModel.onClosePlayer(movieId,type,macAddress);
    }

    @Override
    public void ipCheck(String message) {

        mView.ipDialog(message);
    }


}
