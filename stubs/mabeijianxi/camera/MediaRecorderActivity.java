// Stand-in for the mabeijianxi recorder screen: there is no camera device here, so it closes at once with RESULT_CANCELED and no video.
package mabeijianxi.camera;

import android.app.Activity;
import android.os.Bundle;

public class MediaRecorderActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
