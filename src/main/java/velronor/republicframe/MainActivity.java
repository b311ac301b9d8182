package velronor.republicframe;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen that SplashActivity opens: one button each for the frame list, My Creation and the
 * web page.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        openOnClick(R.id.start, ListFrameActivity.class);
        openOnClick(R.id.my_creation, MyCreation.class);
        openOnClick(R.id.web, WebviewActivity.class);
    }

    /**
     * screen must be an activity declared in the manifest. This screen stays on the back stack, so
     * Back returns here.
     */
    private void openOnClick(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }
}
