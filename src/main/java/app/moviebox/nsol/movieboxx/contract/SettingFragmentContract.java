/*
 * Defines the profile settings screen's Model, View and Presenter. The image upload passes raw
 * bytes from Presenter.uploadImage to Model.uploadimage, and its results carry an imageUrl. The
 * profile update passes userId, firstName, lastName and phone in the same order on Model and
 * Presenter.
 */
package app.moviebox.nsol.movieboxx.contract;

public interface SettingFragmentContract {

    interface Model{

        void onClickUpdate(String userId, String firstName, String lastName, String phone);

        void uploadimage(byte[] imageBytes);

        void onDestroy();
    }
    interface View{
        void initView();

        /**
         * Pairs a message with imageUrl and matches Presenter.onUpdateSuccessImg.
         * updateSuccessful, by contrast, carries only a message.
         */
        void updateSuccess(String message, String imageUrl);

        void errupdate(String message);

        void updateSuccessful(String message);

    }
    interface Presenter{
        /**
         * Takes the same byte array parameter as Model.uploadimage.
         */
        void uploadImage(byte[] imageBytes);

        void onClickUpdate(String userId, String firstName, String lastName, String phone);

        void onCreate();

        void onUpdateSuccessImg(String message, String imageUrl);

        /**
         * Also receives firstName, lastName and phone; View.updateSuccessful gets only message.
         */
        void onUpdateSuccess(String message, String firstName, String lastName, String phone);

        void errUpdate(String message);

        void onDestroy();
    }

}
