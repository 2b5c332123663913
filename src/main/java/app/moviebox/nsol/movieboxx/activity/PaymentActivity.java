package app.moviebox.nsol.movieboxx.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import app.moviebox.nsol.movieboxx.R;

/**
 * Tells the user that a paid plan is needed to watch, with a button back to the previous screen.
 * No billing happens here.
 */
public class PaymentActivity extends AppCompatActivity {

    public static Intent start(Context context) {
        return new Intent(context, PaymentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        findViewById(R.id.btn_back_payment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
