/*
 * Launcher activity that immediately starts AcMain and finishes itself, so it never remains on the
 * back stack.
 */
package me.round.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import me.round.app.activity.AcMain;

public class AcStart extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(AcStart.this, AcMain.class));
        finish();
    }
}
