package app.auth.token;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by AppAuth when the sign-in page has redirected back: hands the result to the token
 * service, which exchanges the code and broadcasts the outcome.
 */
public class TokenRedirectActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new TokenService().handleIntent(this, getIntent());
        finish();
    }
}
