package app.checkmd.provider.common.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.checkmd.provider.R;
import app.checkmd.provider.common.utils.AppUtils;
import app.checkmd.provider.common.utils.Constants;

/**
 * Hosts the log-in screens in R.id.fragment_container: LoginFragment first, then OTPFragment,
 * which LoginFragment opens through AppUtils.loginFragment. Takes Constants.EXTRA_USER_TYPE_ID and
 * hands it on to LoginFragment's arguments.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // After a configuration change the fragment manager restores the current screen itself.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(Constants.EXTRA_USER_TYPE_ID,
                    getIntent().getIntExtra(Constants.EXTRA_USER_TYPE_ID, Constants.DOC_USER_TYPE_ID));
            AppUtils.loginFragment(this, new LoginFragment(), bundle, false);
        }
    }
}
