package app.moviebox.nsol.movieboxx.contract;

public interface SettingFragmentContract {

    interface Model{

        void onClickUpdate(String name, String email, String phone, String userId);

        /**
         * Despite the name imageString, the image arrives as a byte array.
         */
        void uploadimage(byte[] imageString);

        void onDestroy();
    }
    interface View{
        void initView();

        void updateSuccess(String description, String title);

        void errupdate(String message);

        void updateSuccessful(String message);

    }
    interface Presenter{
        void uploadImage(byte[] imageString);

        void onClickUpdate(String name, String email, String phone, String userId);

        void onCreate();

        void onUpdateSuccessImg(String description, String title);

        /**
         * Receives type and name as well, but View.updateSuccess gets only description and title.
         */
        void onUpdateSuccess(String description, String title, String type, String name);

        void errUpdate(String message);

        void onDestroy();
    }

}
