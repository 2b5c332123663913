/*
 * Connects the settings screen to its model for profile and image updates. Profile edits go to the
 * model. On success the presenter notifies the view, then saves the new first name, last name and
 * phone in Movie4MePrefrence, while failures reach only the view. Image bytes go to the model, and
 * the returned image URL is passed to the view without being stored here.
 */
package app.moviebox.nsol.movieboxx.presenter;

import app.moviebox.nsol.movieboxx.contract.SettingFragmentContract;
import app.moviebox.nsol.movieboxx.model.SettingFragmentModel;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

public class SettingFragmentPresenter implements SettingFragmentContract.Presenter {
    private SettingFragmentContract.View mView;
    private SettingFragmentContract.Model mModel;

    public SettingFragmentPresenter(SettingFragmentContract.View view) {
        mView=view;
        mModel=new SettingFragmentModel(this);
    }


    @Override
    public void onCreate() {
        if (mView!=null){
            mView.initView();
        }
    }

    @Override
    public void onClickUpdate(String userId, String firstname, String lastname, String phoneNumber) {
        mModel.onClickUpdate(userId,firstname,lastname,phoneNumber);
    }

    @Override
    public void onUpdateSuccess(String message,String firstname,String lastname,String phonenumber) {
        // The view is told first, then the preferences are written. The names and phone saved are
        // the ones echoed by this callback, not the ones sent in onClickUpdate.
        mView.updateSuccessful(message);
        Movie4MePrefrence.setUserFirstName(firstname);
        Movie4MePrefrence.setUserLastName(lastname);
        Movie4MePrefrence.setUserPhone(phonenumber);
    }

    @Override
    public void errUpdate(String message) {
        mView.errupdate(message);
    }

    @Override
    public void uploadImage(byte[] imgbyte) {
        mModel.uploadimage(imgbyte);
    }

    @Override
    public void onUpdateSuccessImg(String message, String image_url) {
        mView.updateSuccess(message,image_url);
    }

    @Override
    public void onDestroy() {
        // The model is shut down before both references are cleared.
        mModel.onDestroy();
        mView=null;
        mModel=null;
    }
}
